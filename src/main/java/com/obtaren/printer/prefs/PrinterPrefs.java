package com.obtaren.printer.prefs;

import app.util.PrefsUtils;

public class PrinterPrefs {
    /**
     * Renaming this key loses previously stored addresses.
     */
    private static String macAddressKey = "bluetooth_macAddress";


    /**
     * Set string.
     *
     * @param macAddress The string to write.
     */
    public static void setMacAddress(String macAddress) {
        PrefsUtils.putString(macAddressKey, macAddress);
    }

    private static String connBluetoothKey = "is_conn_bluetooth";

    /**
     * Set boolean.
     *
     * @param isConnected The boolean to write.
     */
    public static void setConnected(boolean isConnected) {
        PrefsUtils.putBoolean(connBluetoothKey, isConnected);
    }

    /**
     * Returns false when nothing has been stored yet, so a fresh install counts as not connected.
     */
    public static boolean isConnected() {
        return PrefsUtils.getBoolean(connBluetoothKey, false);
    }
}
