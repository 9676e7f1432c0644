/*
 * Drives the language chooser through Robolectric. A tap on a language other than the current one
 * asks for confirmation in a dialog. Confirming saves and applies the locale, moves the check mark
 * and restarts the index screen in a new task, while cancelling or tapping the current language
 * changes nothing. checkMarks reads the four check icons in a fixed order, so each assertion is a
 * list of four visibilities.
 */
package com.obtaren.common.ui.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.obtaren.app.AppConfig;
import com.obtaren.base.BaseApplication;
import com.obtaren.dealer.R;
import com.obtaren.robolectric.ScreenStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.util.LocaleUtils;

/**
 * BaseApplication is used so that the locale and preference setup the screen relies on is in
 * place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LanguageChooseActivityTest {

    @Test
    public void confirmingAnotherLanguageAppliesItMovesTheCheckMarkAndRestartsTheIndexScreen() throws Exception {
        // The restart opens "/app/index", which is routed to ScreenStandIn so that its intent can
        // be checked.
        ScreenStandIn.route("/app/index");
        LanguageChooseActivity activity = Robolectric.setupActivity(LanguageChooseActivity.class);
        // At the start only English, the third mark, is checked.
        assertEquals(Arrays.asList(false, false, true, false), checkMarks(activity));

        activity.findViewById(R.id.llChinese).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        String question = ((TextView) confirm.findViewById(R.id.tvDialogMessage)).getText().toString();
        // The question names the chosen language, and the assertion prints the question if it does
        // not.
        assertTrue(question, question.contains(activity.getString(R.string.lang_chinese)));
        confirm.findViewById(R.id.tvConfirm).performClick();

        // After confirming, AppConfig reads back Simplified Chinese as the app's locale.
        assertEquals(Locale.SIMPLIFIED_CHINESE, AppConfig.locale(activity));
        assertEquals(Arrays.asList(false, false, false, true), checkMarks(activity));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScreenStandIn.class.getName(), restart.getComponent().getClassName());
        // Masking with both flags passes only when both are set, whatever other flags the intent
        // carries.
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(newTask, restart.getFlags() & newTask);
        // the restart kills the app's background processes, which a device allows with this permission
        String[] asked = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.KILL_BACKGROUND_PROCESSES));
    }

    @Test
    public void theCurrentLanguageAsksNothingAndCancellingKeepsTheLanguage() {
        LanguageChooseActivity activity = Robolectric.setupActivity(LanguageChooseActivity.class);
        // English is already current, so no dialog is made.
        activity.findViewById(R.id.llEnglish).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        // llMM3 is the Unicode row, the first of the four marks.
        activity.findViewById(R.id.llMM3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel).performClick();
        // A cancel saves no locale, so the saved value stays null.
        assertNull(LocaleUtils.getSavedLocale(activity));
        assertEquals(Arrays.asList(false, false, true, false), checkMarks(activity));
    }

    @Test
    public void aConfirmedLanguageIsMarkedWhenTheScreenOpensAgain() {
        // Zawgyi is confirmed on one screen instance.
        LanguageChooseActivity activity = Robolectric.setupActivity(LanguageChooseActivity.class);
        activity.findViewById(R.id.llZawgyi).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();

        // A new instance reads the saved choice, and the mark sits on Zawgyi, the second position.
        LanguageChooseActivity again = Robolectric.setupActivity(LanguageChooseActivity.class);
        assertEquals(Arrays.asList(false, true, false, false), checkMarks(again));
    }

    /** Check marks of Unicode, Zawgyi, English and Chinese, in the screen's order. */
    private static List<Boolean> checkMarks(LanguageChooseActivity activity) {
        // The icon ids follow the order that the assertions use: Unicode, Zawgyi, English,
        // Chinese.
        int[] marks = {R.id.ivMM3, R.id.ivZawgyi, R.id.ivEnglish, R.id.ivChinese};
        Boolean[] shown = new Boolean[marks.length];
        for (int i = 0; i < marks.length; i++) {
            shown[i] = activity.findViewById(marks[i]).getVisibility() == View.VISIBLE;
        }
        return Arrays.asList(shown);
    }
}
