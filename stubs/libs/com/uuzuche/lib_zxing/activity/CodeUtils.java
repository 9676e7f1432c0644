/*
 * Stand-in for lib_zxing's CodeUtils (not served by the registry; the camera is a device): the
 * members the scan screen calls, written from its callers. The torch is the stand-in camera's
 * state, which a run can read.
 */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

public class CodeUtils {
    static final String LAYOUT_ID = "layout_id";
    private static boolean lightOn;

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap bitmap, Result result);

        void onAnalyzeFailed();
    }

    /** The layout the capture fragment shows over the camera preview. */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    public static void isLightEnable(boolean enable) {
        lightOn = enable;
    }

    public static boolean isLightOn() {
        return lightOn;
    }

    /** 1 for a one-dimensional bar code, 2 for a two-dimensional code such as a QR code. */
    public static int getCodeType(BarcodeFormat format) {
        switch (format) {
            case QR_CODE:
            case DATA_MATRIX:
            case AZTEC:
            case PDF_417:
            case MAXICODE:
                return 2;
            default:
                return 1;
        }
    }
}
