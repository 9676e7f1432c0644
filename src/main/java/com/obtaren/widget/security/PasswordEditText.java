package com.obtaren.widget.security;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 密码输入框: the typed password is masked by MaskingTransformation, and read back as typed.
 */
public class PasswordEditText extends AppCompatEditText {

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTransformationMethod(new MaskingTransformation());
    }

    public String getPassword() {
        return getText() == null ? "" : getText().toString();
    }
}
