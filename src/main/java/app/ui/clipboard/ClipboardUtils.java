/*
 * Puts a string on the system clipboard as a plain-text clip under a fixed label, replacing any
 * clip already there.
 */
package app.ui.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {
    public static void copyText(Context ctx, String text) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", text));
    }
}
