/*
 * Converts between strings and bytes with one shared default charset, so the codec's decodeString
 * and encodeToString use matching encodings.
 */
package app.pay.codec;

import java.nio.charset.Charset;

public class Base64Utils {

    public static String bytesToString(final byte[] bytes) {
        return bytesToStringWithCharset(bytes, Charsets.DEFAULT_CHARSET);
    }

    private static String bytesToStringWithCharset(final byte[] bytes, final Charset charset) {
        return new String(bytes, charset);
    }

    public static byte[] stringToBytes(final String string) {
        return stringToBytesWithCharset(string, Charsets.DEFAULT_CHARSET);
    }

    private static byte[] stringToBytesWithCharset(final String string, final Charset charset) {
        // A null string gives null, which decodeBytes then returns unchanged.
        return string == null ? null : string.getBytes(charset);
    }
}
