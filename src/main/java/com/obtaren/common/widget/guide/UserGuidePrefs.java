package com.obtaren.common.widget.guide;

import android.text.TextUtils;

import app.util.PrefsUtils;

import com.alibaba.fastjson.JSON;
import com.obtaren.common.widget.guide.bean.UserGuideBean;

/**
 * 用户功能引导管理
 */
public class UserGuidePrefs {

    /**
     * Returns null when nothing has been saved under KEY_USER_GUIDE, so callers must check for
     * null before reading any field.
     */
    public static UserGuideBean loadUserGuide() {
        String strJson = PrefsUtils.getString2("KEY_USER_GUIDE", "");
        if (TextUtils.isEmpty(strJson)) {
            return null;
        } else {
            return JSON.parseObject(strJson, UserGuideBean.class);
        }
    }

    /**
     * Replaces the whole stored guide with its JSON form, under the same key that loadUserGuide
     * reads.
     */
    public static void saveUserGuide(UserGuideBean item) {
        PrefsUtils.putString2("KEY_USER_GUIDE", JSON.toJSONString(item));
    }

    public static void appendValue(String key, String val) {
        String tempString = PrefsUtils.getString2(key, "");
        tempString += "[" + val + "]";
        PrefsUtils.putString2(key, tempString);
    }

    public static void saveFlag(String key, boolean value) {
        PrefsUtils.putBoolean2(key, value);
    }

    /**
     * Defaults to true, so a flag that was never saved reads as set.
     */
    public static boolean readFlag(String key) {
        return PrefsUtils.getBoolean2(key, true);
    }

    /**
     * An empty or null value always counts as not recorded. Otherwise this looks for the value in
     * the brackets that appendValue writes.
     */
    public static boolean isNotRecorded(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return true;
        } else {
            return !PrefsUtils.getString2(key, "").contains("[" + value + "]");
        }
    }

    public static void removeValues(String key, String removeVal) {
        if (TextUtils.isEmpty(removeVal)) {
            return;
        }
        String currentVal = PrefsUtils.getString2(key, "");
        currentVal = currentVal.replace("[" + removeVal + "]", "");
        PrefsUtils.putString2(key, currentVal);
    }
}
