/*
 * Stand-in for the Bluetooth receipt printer, a device: a paired device on Robolectric's Bluetooth
 * adapter whose serial link records every byte the app writes, so a run can read the receipt back.
 * Like an ESC/POS printer it answers the status queries (DLE EOT n, GS r n) with one byte: online,
 * paper present.
 */
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class BluetoothPrinter {
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private int taken;

    /**
     * Pairs a printer of this name and address with the (enabled) adapter and listens on the link
     * the app will open. Needs the BLUETOOTH_CONNECT grant, as the app does.
     */
    public static BluetoothPrinter pair(String name, String address) throws IOException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);
        BluetoothPrinter printer = new BluetoothPrinter();
        // Robolectric hands out one serial socket for every device: the one the app will connect.
        BluetoothSocket link = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        Thread thread = new Thread(() -> printer.listen(shadowOf(link).getOutputStreamSink(), shadowOf(link).getInputStreamFeeder()));
        thread.setDaemon(true);
        thread.start();
        return printer;
    }

    private void listen(InputStream fromApp, OutputStream toApp) {
        try {
            int previous = -1;
            for (int b; (b = fromApp.read()) >= 0; previous = b) {
                byte[] all;
                synchronized (received) {
                    received.write(b);
                    all = received.toByteArray();
                }
                int n = all.length;
                if ((previous == 0x04 && all[n - 3] == 0x10) || (previous == 0x72 && all[n - 3] == 0x1D)) {
                    toApp.write(all[n - 3] == 0x10 ? 0x12 : 0x00);
                    toApp.flush();
                }
                if (previous == 0x04 && all[n - 3] == 0x10) {
                    // DLE EOT is the app asking for the state, not part of a receipt
                    synchronized (received) {
                        received.reset();
                        received.write(all, 0, n - 3);
                    }
                }
            }
        } catch (IOException e) {
            // the link is gone
        }
    }

    public byte[] bytes() {
        synchronized (received) {
            return received.toByteArray();
        }
    }

    /**
     * Waits until the next receipt (bytes ending in the GS r status query that closes one) has come
     * in, and returns it.
     */
    public byte[] awaitReceipt() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            byte[] bytes = bytes();
            int n = bytes.length;
            if (n >= taken + 3 && bytes[n - 3] == 0x1D && bytes[n - 2] == 0x72) {
                byte[] receipt = Arrays.copyOfRange(bytes, taken, n);
                taken = n;
                return receipt;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no receipt came in");
    }

    /** The printed text of the bytes: the commands left out, the lines as the printer feeds them. */
    public static String text(byte[] bytes) {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i];
            if (b == 0x1B) {
                i += bytes[i + 1] == 0x40 ? 1 : bytes[i + 1] == 0x70 ? 4 : 2;
            } else if (b == 0x1D || b == 0x10) {
                i += 2;
            } else if (b != 0x0D) {
                text.write(b);
            }
        }
        return new String(text.toByteArray(), Charset.forName("GB2312"));
    }
}
