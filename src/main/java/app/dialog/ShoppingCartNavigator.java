/*
 * Kotlin Function0 callback that opens /app/index with tab index 2 when invoked. The menu passed
 * to the constructor is not stored, and invoke returns null.
 */
package app.dialog;

import com.alibaba.android.arouter.launcher.ARouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class ShoppingCartNavigator implements Function0<Unit> {
  ShoppingCartNavigator(MoreMenu menu) {
  }

  @Override
  public Unit invoke() {
    ARouter.getInstance()
        .build("/app/index")
        .withInt("index", 2)
        .navigation();
    return null;
  }
}
