/*
 * Text field that intercepts paste and rewrites the clipboard's text before the stock paste runs,
 * so pasted values arrive without hyphens or spaces. Every other context-menu action passes
 * straight to the superclass unchanged.
 */
package com.obtaren.recharge.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class PasteEditText extends AppCompatEditText {
    public PasteEditText(Context context) {
        super(context);
    }

    public PasteEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PasteEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //粘贴前去掉剪切板内容中的“-”和空格
    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null) {
                String trim = cmb.getText().toString().replace("-", "").replace(" ", "");
                ClipData clip = ClipData.newPlainText(null, trim);
                // The cleaned text replaces the system clipboard itself, so it stays stripped
                // after this paste too; for example "09-123 456" becomes "09123456".
                cmb.setPrimaryClip(clip);
            }
        }
        // Delegating afterwards lets the normal paste insert the rewritten clip.
        return super.onTextContextMenuItem(id);
    }
}
