package com.obtaren.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;

import com.obtaren.base.BaseApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A receipt printer on a Bluetooth serial link, kept in one of the slots the screens share
 * (PrinterConnection.printerIndex picks the one they use). ConnectionConfig.build() puts a device in
 * its slot; connect() opens the link off the main thread and broadcasts each state as
 * "action_connect_state" with "state" and "id" (the slot): 0x90 disconnected, 0x120 connecting,
 * 0x240 failed, 0x480 connected. A printer that answers the ESC/POS status query when it connects
 * takes ESC commands.
 */
public class PrinterDevice {
    public static final String ACTION_CONNECT_STATE = "action_connect_state";
    public static final int STATE_DISCONNECT = 0x90;
    public static final int STATE_CONNECTING = 0x120;
    public static final int STATE_FAILED = 0x240;
    public static final int STATE_CONNECTED = 0x480;
    /** The serial port profile printers offer. */
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /** DLE EOT 2: an ESC/POS printer answers it with one status byte. */
    private static final byte[] STATUS_QUERY = {0x10, 0x04, 0x02};
    private static final long STATUS_TIMEOUT_MILLIS = 1000;
    private static final PrinterDevice[] devices = new PrinterDevice[4];

    private final int index;
    private final String address;
    /** One worker per device keeps the connect and the sends in order. */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private volatile BluetoothSocket socket;
    private volatile CommandMode commandMode;
    /** Set once build() has replaced this device in its slot. */
    private volatile boolean retired;

    public enum ConnectionType {
        BLUETOOTH
    }

    public static class ConnectionConfig {
        public int index;
        public ConnectionType type;
        public String address;

        /** Puts a device for the address in the slot, closing the one it held. */
        public void build() {
            if (devices[index] != null) {
                devices[index].retired = true;
                devices[index].close();
                devices[index].worker.shutdown();
            }
            devices[index] = new PrinterDevice(index, address);
        }
    }

    private PrinterDevice(int index, String address) {
        this.index = index;
        this.address = address;
    }

    public static PrinterDevice[] getDevices() {
        return devices;
    }

    public boolean isConnected() {
        return socket != null;
    }

    /** Null until the printer has answered in a known command language. */
    public CommandMode getCommandMode() {
        return commandMode;
    }

    public void connect() {
        sendState(STATE_CONNECTING);
        worker.execute(() -> {
            BluetoothSocket link = null;
            try {
                link = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
                        .createRfcommSocketToServiceRecord(SERIAL_PORT);
                link.connect();
                commandMode = answersStatusQuery(link) ? CommandMode.ESC : null;
                synchronized (this) {
                    if (retired) {
                        try {
                            link.close();
                        } catch (IOException ignored) {
                        }
                        return;
                    }
                    socket = link;
                }
                sendState(STATE_CONNECTED);
            } catch (IOException | RuntimeException e) {
                if (link != null) {
                    try {
                        link.close();
                    } catch (IOException ignored) {
                    }
                }
                sendState(STATE_FAILED);
            }
        });
    }

    private static boolean answersStatusQuery(BluetoothSocket link) throws IOException {
        InputStream in = link.getInputStream();
        link.getOutputStream().write(STATUS_QUERY);
        link.getOutputStream().flush();
        long end = System.currentTimeMillis() + STATUS_TIMEOUT_MILLIS;
        while (System.currentTimeMillis() < end) {
            if (in.available() > 0) {
                in.read();
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Writes the bytes to the printer; a broken link closes the port. */
    public void sendData(Vector<Byte> data) {
        byte[] bytes = new byte[data.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = data.get(i);
        }
        worker.execute(() -> {
            BluetoothSocket link = socket;
            if (link == null) {
                return;
            }
            try {
                link.getOutputStream().write(bytes);
                link.getOutputStream().flush();
            } catch (IOException e) {
                closePort(index);
            }
        });
    }

    /** Closes the link of the device in slot id and says so. */
    public void closePort(int id) {
        close();
        Intent intent = new Intent(ACTION_CONNECT_STATE);
        intent.putExtra("state", STATE_DISCONNECT);
        intent.putExtra("id", id);
        send(intent);
    }

    private void close() {
        BluetoothSocket link;
        synchronized (this) {
            link = socket;
            socket = null;
            commandMode = null;
        }
        if (link != null) {
            try {
                link.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void sendState(int state) {
        Intent intent = new Intent(ACTION_CONNECT_STATE);
        intent.putExtra("state", state);
        intent.putExtra("id", index);
        send(intent);
    }

    private static void send(Intent intent) {
        Context context = BaseApplication.getInstance();
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
