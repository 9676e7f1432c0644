/*
 * Gathers the scan screens' layout ids from R.layout into constants, so scan code refers to them
 * through this one final class of static fields.
 */
package com.obtaren.scan;

import com.obtaren.dealer.R;

/**
 * The layouts of the scan screens.
 */
public final class LayoutRes {
    public static final int activity_scan = R.layout.activity_scan;
    public static final int template_camera = R.layout.template_camera;
    public static final int activity_scan_unkown_result = R.layout.activity_scan_unkown_result;
}
