package app.res;

import com.obtaren.dealer.R;

/** The styles the take-out dialogs read. */
public final class ResourceIds {
    public static final int SelectGoodsSpecDialog = R.style.SelectGoodsSpecDialog;
}
