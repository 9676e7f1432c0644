/*
 * Stores any object as a fastjson string under a PrefsUtils key and parses it back into the
 * requested class; saveObject returns true whatever happens to the write.
 */
package app.common.countdown;

import app.util.PrefsUtils;

import com.alibaba.fastjson.JSON;

public class JsonPrefs {
  public static <T> T loadObject(String key, Class<T> clazz) {
    String json = PrefsUtils.getString(key, null);
    return JSON.parseObject(json, clazz);
  }

  public static boolean saveObject(String key, Object value) {
    String json = JSON.toJSONString(value);
    PrefsUtils.putString(key, json);
    return true;
  }
}
