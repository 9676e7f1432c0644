/*
 * Holds the shared index of the selected printer slot and answers questions about that slot
 * through PrinterDevice.getDevices(). ReceiptPrinter and the broadcast receiver read the same
 * index.
 */
package com.obtaren.printer.util;

import android.app.Activity;
import android.content.Intent;

import com.obtaren.printer.BluetoothDeviceListActivity;
import com.obtaren.printer.CommandMode;
import com.obtaren.printer.PrinterDevice;

public class PrinterConnection {
    /**
     * Slot index into PrinterDevice.getDevices(). It starts at 0, and every method here reads this
     * one slot.
     */
    public static int printerIndex = 0;
    /**
     * 设备断开时调用
     */
    public static void reconnectSelected() {
        if (PrinterDevice.getDevices()[printerIndex] != null) {
            PrinterDevice.getDevices()[printerIndex].closePort(printerIndex);
        }
    }

    /**
     * 选择设备
     * @param activity
     */
    public static void chooseDevice(Activity activity) {
        Intent connectIntent = new Intent(activity, BluetoothDeviceListActivity.class);
        // Request code 1 identifies this pick in the calling activity's result callback.
        activity.startActivityForResult(connectIntent, 1);
    }
    public static boolean isEscMode(){
        return PrinterDevice.getDevices()[printerIndex].getCommandMode() == CommandMode.ESC;
    }

    /**
     * 是否链接上
     * @return true=>连接上
     */
    public static boolean isConnected() {
        return PrinterDevice.getDevices()[printerIndex] != null && PrinterDevice.getDevices()[printerIndex].isConnected();
    }
}
