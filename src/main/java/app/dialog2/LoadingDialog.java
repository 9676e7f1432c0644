/*
 * A loading dialog whose content is an animated image; show() does not show at once but posts the
 * real show 200 ms later on a Handler. The canShow flag is false only while that delayed show is
 * pending, so extra show() calls in that window are ignored, and dismiss() resets it so the
 * pending show is skipped.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.common.IdRes;
import com.obtaren.base.LayoutRes;
import com.obtaren.base.Styles;

/**
 * 正在加载dialog
 */
public class LoadingDialog extends Dialog {

  /**
   * False only between show() and its delayed runnable; dismiss() setting it back to true is what
   * cancels a pending show.
   */
  private boolean canShow = true;

  public LoadingDialog(Context context) {
    super(context, Styles.CustomProgressDialog);
  }

  private boolean cancelable = true;

  public LoadingDialog(@NonNull Context context, boolean cancelable) {
    super(context, Styles.CustomProgressDialog);
    this.cancelable = cancelable;
  }

  private void showInternal() {
    try {
      // Any exception from Dialog.show is printed and swallowed, so a failed show never reaches
      // the caller.
      super.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void dismiss() {
    super.dismiss();
    canShow = true; // 重新设置标志，可以继续显示弹窗。
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutRes.dialog_loading);
    ImageView imageView = (ImageView) findViewById(IdRes.loadingImageView);
    // The layout's image must carry an AnimationDrawable, otherwise this cast throws.
    AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
    drawable.start();
    // Back-key cancelling follows the constructor flag (true by default); touching outside never
    // cancels.
    setCancelable(cancelable);
    setCanceledOnTouchOutside(false);
  }

  @Override
  public void show() {
    if (!canShow) { // 上一个弹窗还没有dismiss，不允许显示当前Loading对话框
      return;
    }

    canShow = false;

    // new Handler() binds to the calling thread's Looper, so show() must be called on a thread
    // that has one.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        // Example: show() at 0 ms, dismiss() at 100 ms sets canShow true, so at 200 ms this check
        // fails and a short load never flashes the dialog.
        if (!isShowing() && !canShow) {
          showInternal();
        }
        canShow = true; // 最后都要重新设置标志，可以继续显示Loading弹窗。
      }
    }, 200);
  }
}
