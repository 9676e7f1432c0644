package app.res;

import com.obtaren.dealer.R;

/** The styles of the goods dialogs. */
public final class StyleRes {
    public static final int SelectGoodsSpecDialog = R.style.SelectGoodsSpecDialog;
    public static final int GoodsFootPrintDialog = R.style.GoodsFootPrintDialog;
}
