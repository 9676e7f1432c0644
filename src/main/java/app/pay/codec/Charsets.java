package app.pay.codec;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset the pay codecs turn text into bytes with.
 */
public class Charsets {
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;
}
