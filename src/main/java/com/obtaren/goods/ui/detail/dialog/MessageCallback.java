/*
 * Single-method callback that hands a message string to whatever displays it.
 */
package com.obtaren.goods.ui.detail.dialog;

public interface MessageCallback {

    void showMessage(String msg);

}
