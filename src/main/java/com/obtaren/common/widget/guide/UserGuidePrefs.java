/*
 * Keeps the user guide state in preferences through PrefsUtils. It stores one UserGuideBean as
 * JSON under a fixed key, boolean flags that read as true until saved, and per-key strings used as
 * sets of bracket-wrapped values. appendValue adds a value, isNotRecorded tests for it and
 * removeValues deletes it, and all three must be given the same key for a value to be found.
 */
package com.obtaren.common.widget.guide;

import android.text.TextUtils;

import app.util.PrefsUtils;

import com.alibaba.fastjson.JSON;
import com.obtaren.common.widget.guide.bean.UserGuideBean;

/**
 * 用户功能引导管理
 */
public class UserGuidePrefs {

    public static UserGuideBean loadUserGuide() {
        // An empty stored string means nothing has been saved yet, so the caller gets null rather
        // than a default bean.
        String strJson = PrefsUtils.getString("KEY_USER_GUIDE", "");
        if (TextUtils.isEmpty(strJson)) {
            return null;
        } else {
            return JSON.parseObject(strJson, UserGuideBean.class);
        }
    }

    public static void saveUserGuide(UserGuideBean item) {
        PrefsUtils.putString("KEY_USER_GUIDE", JSON.toJSONString(item));
    }

    public static void appendValue(String key, String val) {
        String tempString = PrefsUtils.getString(key, "");
        // The brackets let isNotRecorded match whole entries. After appending "1" and "12" the
        // string is "[1][12]", and "[1]" does not match inside "[12]". No duplicate check is made,
        // so the same value can appear twice.
        tempString += "[" + val + "]";
        PrefsUtils.putString(key, tempString);
    }

    public static void saveFlag(String key, boolean value) {
        PrefsUtils.putBoolean(key, value);
    }

    public static boolean readFlag(String key) {
        // The default is true, so a flag that was never saved reads as set.
        return PrefsUtils.getBoolean(key, true);
    }

    /**
     * An empty or null value always counts as not recorded. Otherwise this looks for the value in
     * the brackets that appendValue writes.
     */
    public static boolean isNotRecorded(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return true;
        } else {
            return !PrefsUtils.getString(key, "").contains("[" + value + "]");
        }
    }

    public static void removeValues(String key, String removeVal) {
        if (TextUtils.isEmpty(removeVal)) {
            return;
        }
        String currentVal = PrefsUtils.getString(key, "");
        // replace removes every occurrence, including duplicates left by repeated appendValue
        // calls.
        currentVal = currentVal.replace("[" + removeVal + "]", "");
        PrefsUtils.putString(key, currentVal);
    }
}
