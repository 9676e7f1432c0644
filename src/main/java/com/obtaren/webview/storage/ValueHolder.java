/*
 * Keeps one static String, shared process-wide by its setter and getter; it is null until set.
 */
package com.obtaren.webview.storage;

public class ValueHolder {
    public static String getValue() {
        return value;
    }

    public static void setValue(String value) {
        ValueHolder.value = value;
    }

    private static String value;
}
