/*
 * LinearLayout that wraps an AutoInputView and returns that view's EditText from getEditText, so
 * callers reach the same field the view's listeners watch. The input-finish listener interface
 * declares no methods.
 */
package com.obtaren.user.widget.autoinput;

import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 对输入的code进行分组
 */

public class AutoInputGroup extends LinearLayout {

    private AutoInputView inputView;

    protected AutoInputGroup() {
        super(null);
    }

    public EditText getEditText() {
        return inputView.getEtNum();
    }

    public void setOnInputFinishListener(OnInputFinishListener onInputFinishListener) {

    }

    public interface OnInputFinishListener {

    }
}
