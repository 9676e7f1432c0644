/*
 * Shows a modal language picker whose four rows act as a single-choice group: each click clears
 * every row with clearSelection and then selects the clicked one. The Go button maps the selected
 * row to a LocaleConfig locale, applies it, dismisses the dialog and then calls the listener.
 * Outside touches, cancel and back cannot close the dialog, so Go is the only way out.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.common.IdRes;
import app.common.LayoutIds;
import app.common.StyleIds;
import app.account.AccountConfig;
import app.util.LocaleUtils;

import com.obtaren.app.LocaleConfig;

import java.util.Locale;

public class LanguageSettingDialog extends Dialog {
  private OnLanguageChangedListener listener;
  private LinearLayout zawgyiLayout;
  private LinearLayout myanmarLayout;
  private LinearLayout englishLayout;
  private LinearLayout chineseLayout;
  private Button goButton;

  public LanguageSettingDialog(Context context, OnLanguageChangedListener listener) {
    super(context, StyleIds.ConfirmDialog);
    // Saves Zawgyi and applies the saved locale before setContentView, so the dialog's own layout
    // is inflated under that locale.
    LocaleUtils.saveLocale(getContext(), LocaleConfig.zawgyiLocale);
    LocaleUtils.setAppLocale(context, LocaleUtils.getSavedLocale(context));

    this.listener = listener;
    setContentView(LayoutIds.dialog_language_setting);
    setCanceledOnTouchOutside(false);
    setCancelable(false);
    setOnKeyListener(
        (dialog, keyCode, event) -> {
          // Returning true for back consumes the key, while other keys pass through.
          return keyCode == KeyEvent.KEYCODE_BACK;
        });

    zawgyiLayout = (LinearLayout) findViewById(IdRes.llZawgyi);
    myanmarLayout = (LinearLayout) findViewById(IdRes.llMyanmar3);
    englishLayout = (LinearLayout) findViewById(IdRes.llEnglish);
    chineseLayout = (LinearLayout) findViewById(IdRes.llChinese);

    // Myanmar starts selected even though Zawgyi was just applied, so pressing Go without a click
    // picks Myanmar.
    myanmarLayout.setSelected(true);

    zawgyiLayout.setOnClickListener(
        v -> {
          clearSelection();
          zawgyiLayout.setSelected(true);
        });
    myanmarLayout.setOnClickListener(
        v -> {
          clearSelection();
          myanmarLayout.setSelected(true);
        });
    if (AccountConfig.isDealer()) {
      // Dealers see only the two Myanmar rows; the hidden rows keep their listeners but cannot be
      // clicked.
      chineseLayout.setVisibility(View.GONE);
      englishLayout.setVisibility(View.GONE);
    }
    englishLayout.setOnClickListener(
        v -> {
          clearSelection();
          englishLayout.setSelected(true);
        });
    chineseLayout.setOnClickListener(
        v -> {
          clearSelection();
          chineseLayout.setSelected(true);
        });

    goButton = (Button) findViewById(IdRes.language_setting_btn_go_setting);
    goButton.setOnClickListener(
        v -> {
          Locale locale;
          // Rows are tested in this order and the first selected one wins; with none selected the
          // choice falls back to Zawgyi.
          if (myanmarLayout.isSelected()) {
            locale = LocaleConfig.myanmarLocale;
          } else if (zawgyiLayout.isSelected()) {
            locale = LocaleConfig.zawgyiLocale;
          } else if (englishLayout.isSelected()) {
            locale = LocaleConfig.englishLocale;
          } else if (chineseLayout.isSelected()) {
            locale = LocaleConfig.chineseLocale;
          } else {
            locale = LocaleConfig.zawgyiLocale;
          }

          // applyLocale runs before dismiss and the listener call, so the listener sees the new
          // locale already applied.
          LocaleConfig.applyLocale(getContext(), locale);
          dismiss();
          if (null != this.listener) {
            this.listener.onLanguageChanged();
          }
        });
  }

  private void clearSelection() {
    chineseLayout.setSelected(false);
    englishLayout.setSelected(false);
    myanmarLayout.setSelected(false);
    zawgyiLayout.setSelected(false);
  }

  public interface OnLanguageChangedListener {
    void onLanguageChanged();
  }
}
