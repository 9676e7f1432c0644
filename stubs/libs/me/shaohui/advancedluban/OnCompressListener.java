/*
 * Stand-in for AdvancedLuban (not served by the registry): the listener of one compression.
 */
package me.shaohui.advancedluban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
