/*
 * Memoizes String hash codes in a lazily created Hashtable; a miss computes and stores the value,
 * and later lookups read it from the table.
 */
package app.util;

import java.util.Hashtable;

public class HashCodeCache {
    private static Hashtable<String, Integer> hashCodes;

    public static Integer getHashCode(String string) {
        if (null == getTable().get(string)) {
            cacheHashCode(string);
        }
        return getTable().get(string);
    }

    private static Hashtable<String, Integer> getTable() {
        if (null == hashCodes) {
            hashCodes = new Hashtable<>();
        }
        return hashCodes;
    }

    /**
     * Hashtable rejects null keys, so string must be non-null.
     */
    public static void cacheHashCode(String string) {
        getTable().put(string, string.hashCode());
    }
}
