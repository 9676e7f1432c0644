/*
 * Dialog that applies the AppConfig locale to its context before super.onCreate, so the dialog is
 * built with that locale in place.
 */
package com.obtaren.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import app.util.LocaleUtils;

import com.obtaren.app.AppConfig;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LocaleUtils.setAppLocale(getContext(), AppConfig.locale(getContext()));
        super.onCreate(savedInstanceState);
    }
}
