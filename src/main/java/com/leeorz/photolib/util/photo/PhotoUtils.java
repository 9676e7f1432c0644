package com.leeorz.photolib.util.photo;

/**
 * Picks and takes photos for the screens that upload images. The Application names the
 * FileProvider authority its camera files are shared under.
 */
public class PhotoUtils {
    private static String authority;

    public static void init(String authority) {
        PhotoUtils.authority = authority;
    }
}
