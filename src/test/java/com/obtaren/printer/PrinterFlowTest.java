/*
 * Exercises receipt printing against a paired Bluetooth printer in Robolectric. Before each test
 * the setup grants the Bluetooth and location permissions, pairs a printer and clears the shared
 * printer slot; tests then connect through the same config the device list uses and read back what
 * the printer received. Receipts are checked twice: as plain text through BluetoothPrinter.text
 * and as raw byte runs found with indexOf. The device array and the connection flag are static, so
 * they stay as a test leaves them until the next setup clears the slot.
 */
package com.obtaren.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtaren.api.ShopServerRule;
import com.obtaren.dealer.R;
import com.obtaren.printer.bean.MobileRechargePrintBean;
import com.obtaren.printer.util.PrinterConnection;
import com.obtaren.printer.util.ReceiptPrinter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util.PrefsUtils;
import stub.BluetoothPrinter;

@RunWith(RobolectricTestRunner.class)
public class PrinterFlowTest {
    /**
     * The 32-dash rule the receipts print between sections, with its newline.
     */
    private static final String RULE = "--------------------------------\n";
    private BluetoothPrinter printer;
    private Activity host;

    @Before
    public void pair() throws Exception {
        // Every Bluetooth and location permission is granted up front, so scanning and connecting
        // don't stop on a permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        printer = BluetoothPrinter.pair("BT-Printer58", "00:11:22:33:44:55");
        PrinterDevice.getDevices()[PrinterConnection.printerIndex] = null; // the slot outlives a test
        // A plain activity hosts the print calls, which toast from it and start the printer
        // chooser from it.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Connects the paired printer as the list screen does when it is tapped. */
    private static void connect() {
        // The config names the slot and the address; build() fills the shared device array at that
        // index, which the next line reads, so build must come first.
        PrinterDevice.ConnectionConfig config = new PrinterDevice.ConnectionConfig();
        config.index = PrinterConnection.printerIndex;
        config.type = PrinterDevice.ConnectionType.BLUETOOTH;
        config.address = "00:11:22:33:44:55";
        config.build();
        PrinterDevice.getDevices()[PrinterConnection.printerIndex].connect();
        // Waits for the connection flag, since connect can return before it turns true.
        ShopServerRule.await(PrinterConnection::isConnected);
    }

    /**
     * Blocks until the printer holds a receipt and returns it as text.
     */
    private String receipt() throws InterruptedException {
        return BluetoothPrinter.text(printer.awaitReceipt());
    }

    /**
     * A value of 1,000 bought 3 times, which gives the Ks3,000 total on the receipt.
     */
    private static MobileRechargePrintBean topUp() {
        MobileRechargePrintBean bean = new MobileRechargePrintBean();
        bean.setGoodsName("MPT top-up 1,000");
        bean.setOperator("MPT");
        bean.setOrderSn("E2001");
        bean.setCreateTime("2026-12-16 10:00");
        bean.setMobile("09420000001");
        bean.setValue(1000.0);
        bean.setBuyCount(3);
        return bean;
    }

    /**
     * Returns the first offset where the pattern starts, or -1. The pattern is written as ints so
     * bytes above 127 can be given as 0xFF, and each is narrowed with a cast before comparing.
     */
    private static int indexOf(byte[] bytes, int... pattern) {
        // The labelled continue moves on to the next start offset at the first byte that differs.
        outer:
        for (int i = 0; i + pattern.length <= bytes.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (bytes[i + j] != (byte) pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    @Test
    public void choosingAPrinterConnectsItAndHandsBackItsAddress() {
        Activity list = Robolectric.buildActivity(BluetoothDeviceListActivity.class).setup().visible().get();
        // The list screen binds its rows from the paired devices; idling lets that finish before
        // the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Paired devices", ((TextView) list.findViewById(R.id.tvPairedDevices)).getText().toString());
        RecyclerView paired = list.findViewById(R.id.recyclerViewPaired);
        assertEquals("BT-Printer58", ((TextView) paired.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());

        // Tapping the first row connects and then finishes the screen, so the wait is on
        // isFinishing.
        paired.getChildAt(0).performClick();
        ShopServerRule.await(list::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The address comes back both in the result intent and in saved preferences.
        assertEquals("00:11:22:33:44:55", shadowOf(list).getResultIntent().getStringExtra("address"));
        assertEquals("00:11:22:33:44:55", PrefsUtils.getString("bluetooth_macAddress", ""));
        assertTrue(PrinterConnection.isConnected());
        assertEquals("Printer connected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void printsAMobileTopUpReceipt() throws Exception {
        connect();
        ReceiptPrinter.printMobileRecharge(host, "Aung Mart", topUp());
        // The toast shows before any bytes reach the printer, so it is checked before waiting on
        // the receipt.
        assertEquals("Printing…", ShadowToast.getTextOfLatestToast());
        byte[] bytes = printer.awaitReceipt();
        // The receipt starts with this command run at offset 0, before any text.
        assertEquals(0, indexOf(bytes, 0x1B, 0x40, 0x1B, 0x64, 2, 0x1B, 0x61, 1, 0x1B, 0x21, 0x10)); // centred, tall title
        // 3 x 1,000 = Ks3,000 on the total line.
        assertEquals("Examplemart Recharge\n\nSeller:Aung Mart\nOID:E2001\n" + RULE + "E-LOAD\nDate:2026-12-16 10:00\n"
                + "Product:MPT top-up 1,000\nMobile:09420000001\n" + RULE + "Total:Ks3,000\n" + RULE, BluetoothPrinter.text(bytes));
        // The check is only that the run comes somewhere after the start.
        assertTrue(indexOf(bytes, 0x1B, 0x70, 1, 0xFF, 0xFF, 0x1B, 0x64, 5) > 0); // drawer pulse, then the feed
    }

    @Test
    public void printsAReceiptTheWebPageLaysOut() throws Exception {
        connect();
        // Type 0 takes the layout JSON: a title, then content rows of type text, dashed, enter or
        // image, each with a style and a bold flag.
        ReceiptPrinter.printByType(host, "Aung Mart", 0, "{\"title\":\"Order 3001\",\"content\":["
                + "{\"type\":\"text\",\"style\":\"left\",\"bold\":0,\"key\":\"Rice x2 \",\"value\":\"Ks9,000\"},"
                + "{\"type\":\"dashed\",\"style\":\"center\",\"bold\":0},"
                + "{\"type\":\"text\",\"style\":\"right\",\"bold\":1,\"key\":\"Total:\",\"value\":\"Ks9,000\"},"
                + "{\"type\":\"enter\",\"style\":\"left\",\"bold\":0},"
                + "{\"type\":\"image\",\"style\":\"middle\",\"bold\":0}]}");
        byte[] bytes = printer.awaitReceipt();
        // A text row prints its key then its value, dashed prints the 32-dash rule, enter prints
        // an empty line, and the image row adds no text.
        assertEquals("Order 3001\n\nRice x2 Ks9,000\n--------------------------------\nTotal:Ks9,000\n\n", BluetoothPrinter.text(bytes));
        // The total bold and to the right; an unknown style falls back to the left.
        assertTrue(indexOf(bytes, 0x1B, 0x45, 1, 0x1B, 0x61, 2, 'T') > 0);
        assertTrue(indexOf(bytes, 0x1B, 0x45, 0, 0x1B, 0x61, 0, 0x1B, 0x70) > 0);
    }

    @Test
    public void printingWithoutAPrinterAsksForOne() {
        // No connect here, so the printer slot is empty.
        ReceiptPrinter.printMobileRecharge(host, "Aung Mart", topUp());
        assertEquals("Connect a printer first", ShadowToast.getTextOfLatestToast());
        Intent chooser = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothDeviceListActivity.class.getName(), chooser.getComponent().getClassName());
        // Nothing reached the printer.
        assertEquals(0, printer.bytes().length);
    }

    @Test
    public void eachKindOfOrderHasItsReceipt() throws Exception {
        connect();
        // Type 1 reads the JSON as a mobile top-up.
        ReceiptPrinter.printByType(host, "Aung Mart", 1, "{\"goodsName\":\"Top-up\",\"operator\":\"Telenor\",\"orderSn\":\"E1\","
                + "\"createTime\":\"D\",\"mobile\":\"0971\",\"value\":500.9,\"buyCount\":2}");
        String mobile = receipt();
        // The product line shows the operator field rather than the goods name, and 500.9 x 2
        // prints as Ks1,000.
        assertTrue(mobile, mobile.contains("Product:Telenor\n") && mobile.contains("Total:Ks1,000\n"));

        ReceiptPrinter.printByType(host, "Aung Mart", 2, "{\"orderSn\":\"F1\",\"createTime\":\"D\",\"goodsName\":\"MPT data\","
                + "\"data\":\"1.5 GB\",\"desc\":\"30 days\",\"value\":2500.5,\"mobile\":\"0942\"}");
        String flow = receipt();
        // Type 2 prints the value as sent, 2500.5, and the total with two decimals, Ks2,500.50.
        assertTrue(flow, flow.contains("Data:1.5 GB\n30 days\nValue:2500.5\nMobile:0942\n") && flow.contains("Total:Ks2,500.50\n"));

        ReceiptPrinter.printByType(host, "Aung Mart", 3, "{\"memberName\":\"Ko Aung\",\"orderSn\":\"C1\",\"createTime\":\"D\","
                + "\"goodsName\":\"Game card\",\"value\":\"Ks5,000\",\"buyCount\":1,\"card\":\"[\\\"No:123;PIN:456\\\",\\\"No:789\\\"]\"}");
        String card = receipt();
        // The card receipt's rule has 31 dashes, one fewer than RULE.
        String rule = "-------------------------------\n";
        // The seller line shows the member name from the data rather than the store name passed
        // in; each card element is split on ';' into its own line, and each line is followed by
        // the rule.
        assertTrue(card, card.startsWith("Examplemart Recharge\n\nSeller:Ko Aung\nOID:C1\n")
                && card.contains("x1\n\n" + rule + "No:123\n" + rule + "PIN:456\n" + rule + "No:789\n" + rule + "Copyright"));

        // Type 4 has no receipt: the byte count stays the same.
        int before = printer.bytes().length;
        ReceiptPrinter.printByType(host, "Aung Mart", 4, "{}");
        assertEquals(before, printer.bytes().length);
    }

    @Test
    public void aDroppedLinkClosesThePrinter() {
        connect();
        // Once the main looper runs the receiver, the disconnect broadcast clears the connection
        // flag; the toast can come later, hence the wait, and String.valueOf turns a missing toast
        // into a string that fails to match instead of throwing.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PrinterConnection.isConnected());
        ShopServerRule.await(() -> "Printer disconnected".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
