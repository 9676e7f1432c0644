/*
 * Stand-in for RxErrorHandler (not served by the registry): the listener that receives errors.
 */
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable e);
}
