/*
 * Checks the guide bar's title and the UserGuidePrefs store. A flag that was never saved reads
 * true until it is saved false. Values are recorded per key, so a value under one key is not seen
 * under another, and removing one value leaves the others in place.
 */
package com.obtaren.common.widget.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obtaren.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.common.IdRes;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UserGuidePrefsTest {

    @Test
    public void guideBarShowsItsTitleAndAFlagReadsSetUntilSavedOff() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // setTitle returns the bar, so it can be chained onto the constructor.
        UserGuideBarView bar = new UserGuideBarView(activity).setTitle("Sign up to see dealer prices");
        assertEquals("Sign up to see dealer prices", ((TextView) bar.findViewById(IdRes.tvGuideTitle)).getText().toString());

        // No flag has been saved for this key yet, and it reads true.
        assertTrue(UserGuidePrefs.readFlag("GUIDE_HOW_TO_REGISTER"));
        UserGuidePrefs.saveFlag("GUIDE_HOW_TO_REGISTER", false);
        assertFalse(UserGuidePrefs.readFlag("GUIDE_HOW_TO_REGISTER"));
    }

    @Test
    public void recordsValuesPerKeyAndRemovesOnlyTheOneAsked() {
        // Three mobiles are appended under the same key.
        for (String mobile : new String[]{"0917000001", "0917000002", "0917000003"}) {
            UserGuidePrefs.appendValue("GUIDE_HOW_TO_BUY", mobile);
        }
        assertFalse(UserGuidePrefs.isNotRecorded("GUIDE_HOW_TO_BUY", "0917000002"));
        // The same mobile is not recorded under a different key.
        assertTrue(UserGuidePrefs.isNotRecorded("GUIDE_DISTRIBUTION", "0917000002"));
        assertTrue(UserGuidePrefs.isNotRecorded("GUIDE_HOW_TO_BUY", ""));

        // Only the named mobile is removed; the other two are still found after it.
        UserGuidePrefs.removeValues("GUIDE_HOW_TO_BUY", "0917000002");
        assertTrue(UserGuidePrefs.isNotRecorded("GUIDE_HOW_TO_BUY", "0917000002"));
        assertFalse(UserGuidePrefs.isNotRecorded("GUIDE_HOW_TO_BUY", "0917000001"));
        assertFalse(UserGuidePrefs.isNotRecorded("GUIDE_HOW_TO_BUY", "0917000003"));
    }
}
