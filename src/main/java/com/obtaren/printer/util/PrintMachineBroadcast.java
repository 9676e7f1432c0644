/*
 * Reacts to printer broadcasts. A USB detach or a Bluetooth ACL disconnect closes the port of the
 * printer selected in PrinterConnection. A connection-state broadcast is turned into a toast.
 */
package com.obtaren.printer.util;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;

import app.util.ToastUtils;

import com.obtaren.printer.StringResourceIds;

/**
 打印机广播监听
 */
public class PrintMachineBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The switch is on the action string, and actions that are not listed do nothing.
        switch (intent.getAction()) {
            case UsbManager.ACTION_USB_DEVICE_DETACHED: // usb断开
            case BluetoothDevice.ACTION_ACL_DISCONNECTED: // 蓝牙断开
                // The called method only closes the port in the PrinterConnection.printerIndex
                // slot, if that slot is filled.
                PrinterConnection.reconnectSelected();
                break;
            case "action_connect_state": // 蓝牙连接状态
                // Missing extras default to -1, which matches no state case, so the method returns
                // with no toast.
                int state = intent.getIntExtra("state", -1);
                int id = intent.getIntExtra("id", -1);
                int strId;
                switch (state) {
                    case 0x90:
                        // The disconnect toast is shown only for the selected printer's id. The
                        // other states toast whatever the id is.
                        if(PrinterConnection.printerIndex != id){
                            return;
                        }
                        strId = StringResourceIds.str_conn_state_disconnect;
                        break;
                    case 0x120:
                        strId = StringResourceIds.str_conn_state_connecting;
                        break;
                    case 0x480:
                        strId = StringResourceIds.str_conn_state_connected;
                        break;
                    case 0x240:
                        strId = StringResourceIds.str_conn_fail;
                        break;
                    default:
                        return;
                }
                ToastUtils.showToast(context, context.getString(strId));
                break;
        }

    }

}
