package com.obtaren.printer;

/**
 * The command language a connected printer answered in. Receipts are built in ESC/POS.
 */
public enum CommandMode {
    ESC
}
