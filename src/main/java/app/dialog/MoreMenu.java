/*
 * Builds a drop-down PopupWindow with four shortcuts. Home, category and mine go to /app/index
 * with tab index 0, 1 and 3, and the shopping cart goes to index 2 through a LoginInterceptor.
 * Each item navigates and then dismisses the popup. showDropDown creates a fresh menu on every
 * call and shows it below the anchor view.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;

import app.common.IdRes;
import app.common.LayoutIds;
import app.common.StyleIds;

import com.lazyee.login.interceptor.LoginInterceptor;

public class MoreMenu {
  private PopupWindow popupWindow;

  public MoreMenu(Activity activity) {
    View view = LayoutInflater.from(activity).inflate(LayoutIds.dialog_more, null);
    popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // A background drawable, even one with a null bitmap, is set together with outside-touchable
    // and focusable so that touches outside the popup dismiss it.
    popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
    popupWindow.setOutsideTouchable(true);
    popupWindow.setFocusable(true);
    popupWindow.setAnimationStyle(StyleIds.animMoreDialogStyle);
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // A touch that reaches the root view itself, outside any item, dismisses the popup and
        // clears the reference. Returning false leaves the event unconsumed.
        if(popupWindow!=null && popupWindow.isShowing()){
          popupWindow.dismiss();
          popupWindow = null;
        }
        return false;
      }
    });

    View llHome = view.findViewById(IdRes.llHome);
    llHome.setOnClickListener(v -> {
      ARouter.getInstance()
          .build("/app/index")
          .withInt("index",0)
          .navigation();
      popupWindow.dismiss();
    });

    View llCategory = view.findViewById(IdRes.llCategory);
    llCategory.setOnClickListener(v -> {
      ARouter.getInstance()
          .build("/app/index")
          .withInt("index",1)
          .navigation();
      popupWindow.dismiss();
    });

    View llShoppingCart = view.findViewById(IdRes.llShoppingCart);
    llShoppingCart.setOnClickListener(v -> {
      // Navigation happens only through the interceptor when create returns one. The menu is
      // dismissed either way.
      LoginInterceptor interceptor = LoginInterceptor.Companion.create(activity);
      if (interceptor != null) {
        // ShoppingCartNavigator opens tab index 2 when invoked and keeps no reference to the menu
        // it receives.
        interceptor.intercept(new ShoppingCartNavigator(MoreMenu.this));
      }
      popupWindow.dismiss();
    });

    View llMine = view.findViewById(IdRes.llMine);
    llMine.setOnClickListener(v -> {
      ARouter.getInstance()
          .build("/app/index")
          .withInt("index",3)
          .navigation();
      popupWindow.dismiss();
    });
  }

  public static void showDropDown(Activity activity, View anchor){

    MoreMenu moreMenu = new MoreMenu(activity);
    moreMenu.popupWindow.showAsDropDown(anchor);
  }
}
