package app.pay.codec;

import android.util.Base64;

/**
 * Base64 (standard alphabet, no line breaks) on AbstractByteCodec: each data pass converts its
 * block into the context's buffer, and the end pass marks the end.
 */
public class BASE64Codec extends AbstractByteCodec {

    public BASE64Codec() {
        super(0, 4, 3, 4);
    }

    @Override
    void encode(byte[] input, int offset, int length, CodecState context) {
        if (length < 0) {
            context.eof = true;
            return;
        }
        write(Base64.encode(input, offset, length, Base64.NO_WRAP), context);
    }

    @Override
    void decode(byte[] input, int offset, int length, CodecState context) {
        if (length < 0) {
            context.eof = true;
            return;
        }
        write(Base64.decode(input, offset, length, Base64.DEFAULT), context);
    }

    @Override
    protected boolean isInAlphabet(byte value) {
        return (value >= 'A' && value <= 'Z') || (value >= 'a' && value <= 'z') || (value >= '0' && value <= '9')
                || value == '+' || value == '/';
    }

    private void write(byte[] bytes, CodecState context) {
        byte[] buffer = ensureBufferCapacity(bytes.length, context);
        while (buffer.length < context.pos + bytes.length) {
            buffer = ensureBufferCapacity(bytes.length, context); // doubles it until the block fits
        }
        System.arraycopy(bytes, 0, buffer, context.pos, bytes.length);
        context.pos += bytes.length;
    }
}
