/*
 * Callback that passes on a received page title and a changed URL.
 */
package com.obtaren.recharge.ui.web;

public interface WebCallback {
    void onTitleReceived(String title);
    void onUrlChanged(String url);
}
