/*
 * Copies the pay widgets' view ids from R under the same names. Each value is assigned by the
 * build, so code compares against these fields and never against raw numbers.
 */
package app.core.res;

import com.obtaren.dealer.R;

/**
 * The ids of the pay widgets.
 */
public final class IdResources {
    public static final int btnConfirm = R.id.btnConfirm;
    public static final int greenView = R.id.greenView;
    public static final int iv_icon = R.id.iv_icon;
    /**
     * There are five separate ids, line1 to line5. Nothing groups them, so code that touches all
     * five must name each one.
     */
    public static final int line1 = R.id.line1;
    public static final int line2 = R.id.line2;
    public static final int line3 = R.id.line3;
    public static final int line4 = R.id.line4;
    public static final int line5 = R.id.line5;
    public static final int llContainer = R.id.llContainer;
    public static final int llDel = R.id.llDel;
    /**
     * There are ten ids, llNumber0 to llNumber9, each its own field with no array. Their suffixes
     * start at 0, while the line, llPoint and vPoint ids start at 1.
     */
    public static final int llNumber0 = R.id.llNumber0;
    public static final int llNumber1 = R.id.llNumber1;
    public static final int llNumber2 = R.id.llNumber2;
    public static final int llNumber3 = R.id.llNumber3;
    public static final int llNumber4 = R.id.llNumber4;
    public static final int llNumber5 = R.id.llNumber5;
    public static final int llNumber6 = R.id.llNumber6;
    public static final int llNumber7 = R.id.llNumber7;
    public static final int llNumber8 = R.id.llNumber8;
    public static final int llNumber9 = R.id.llNumber9;
    /**
     * There are six llPoint ids, 1 to 6, and the vPoint ids below use the same suffixes 1 to 6.
     */
    public static final int llPoint1 = R.id.llPoint1;
    public static final int llPoint2 = R.id.llPoint2;
    public static final int llPoint3 = R.id.llPoint3;
    public static final int llPoint4 = R.id.llPoint4;
    public static final int llPoint5 = R.id.llPoint5;
    public static final int llPoint6 = R.id.llPoint6;
    public static final int redView = R.id.redView;
    public static final int tvMsg = R.id.tvMsg;
    public static final int tv_message = R.id.tv_message;
    public static final int vPoint1 = R.id.vPoint1;
    public static final int vPoint2 = R.id.vPoint2;
    public static final int vPoint3 = R.id.vPoint3;
    public static final int vPoint4 = R.id.vPoint4;
    public static final int vPoint5 = R.id.vPoint5;
    public static final int vPoint6 = R.id.vPoint6;
}
