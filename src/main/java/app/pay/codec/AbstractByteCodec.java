/*
 * Base for block codecs that run input through a subclass's encode or decode and collect the
 * output in a growable byte buffer. Each encodeBytes or decodeBytes call makes a fresh CodecState,
 * feeds the whole input once and then makes a second call with length -1. It then copies the
 * buffered bytes into an exact-size array with readResults. Subclasses reserve room with
 * ensureBufferCapacity before writing at pos, while readResults drains from readPos; between calls
 * the codec object keeps only bufferChunkSize.
 */
package app.pay.codec;

import java.util.Arrays;

public abstract class AbstractByteCodec {

    protected final int bufferChunkSize;

    protected AbstractByteCodec(final int lineLength, final int chunkSize, final int unencodedBlockSize, final int encodedBlockSize) {
        // Rounds unencodedBlockSize down to a multiple of chunkSize, or gives 0 if either block
        // size is not positive: 3 and 76 give 3 / 76 * 76 = 0, while 100 and 76 give 76; a
        // chunkSize of 0 with positive block sizes throws ArithmeticException.
        this.bufferChunkSize = unencodedBlockSize > 0 && encodedBlockSize > 0 ? unencodedBlockSize / chunkSize * chunkSize : 0;
    }

    /**
     * Allocates a default-size buffer and resets both offsets when none exists; otherwise it
     * doubles the buffer once, copying every old byte so pos and readPos still point to the same
     * data.
     */
    private byte[] resizeBuffer(final CodecState context) {
        byte[] buf = context.buffer;
        if (buf == null) {
            context.buffer = new byte[getDefaultBufferSize()];
            context.pos = 0;
            context.readPos = 0;
        } else {
            byte b[] = new byte[buf.length * 2];
            System.arraycopy(buf, 0, b, 0, buf.length);
            context.buffer = b;
        }
        return context.buffer;
    }

    protected int getDefaultBufferSize() {
        return 8192;
    }

    int available(final CodecState context) {
        return context.buffer != null ? context.pos - context.readPos : 0;
    }

    abstract void decode(byte[] input, int offset, int length, AbstractByteCodec.CodecState context);

    protected abstract boolean isInAlphabet(byte value);

    protected boolean containsAlphabetOrPad(final byte[] arrayOctet) {
        if (arrayOctet == null) {
            return false;
        } else {
            int length = arrayOctet.length;
            for (int i = 0; i < length; ++i) {
                byte element = arrayOctet[i];
                if (61 == element || this.isInAlphabet(element)) {
                    return true;
                }
            }
            return false;
        }
    }

    protected byte[] ensureBufferCapacity(final int minimalCapaticy, final CodecState context) {
        byte[] buffer = context.buffer;
        // Grows only when the buffer is missing or has fewer than minimalCapaticy bytes free after
        // pos; e.g. an 8192-byte buffer with pos 8190 and a request of 4 is doubled to 16384.
        return buffer == null || buffer.length < context.pos + minimalCapaticy ? resizeBuffer(context) : buffer;
    }

    public byte[] decodeString(final String seq) {
        return this.decodeBytes(Base64Utils.stringToBytes(seq));
    }

    abstract void encode(byte[] input, int offset, int length, AbstractByteCodec.CodecState context);

    public byte[] decodeBytes(final byte[] seq) {
        // Null or empty input comes back as the same reference, and decode is never called.
        if (seq != null && seq.length != 0) {
            CodecState context = new CodecState();
            decode(seq, 0, seq.length, context);
            decode(seq, 0, -1, context);
            byte[] decodedBytes = new byte[context.pos];
            readResults(decodedBytes, 0, decodedBytes.length, context);
            return decodedBytes;
        } else {
            return seq;
        }
    }

    /**
     * Copies at most bAvail bytes from readPos, advances readPos, and drops the buffer once
     * everything written has been read; with no buffer it returns -1 after eof was set and 0
     * otherwise.
     */
    int readResults(final byte[] b, final int bPos, final int bAvail, final CodecState context) {
        if (context.buffer != null) {
            int len = Math.min(available(context), bAvail);
            System.arraycopy(context.buffer, context.readPos, b, bPos, len);
            context.readPos += len;
            if (context.readPos >= context.pos) {
                context.buffer = null;
            }
            return len;
        } else {
            return context.eof ? -1 : 0;
        }
    }

    public byte[] encodeBytes(final byte[] seq) {
        if (seq != null && seq.length != 0) {
            CodecState context = new CodecState();
            encode(seq, 0, seq.length, context);
            encode(seq, 0, -1, context);
            byte[] buf = new byte[context.pos - context.readPos];
            readResults(buf, 0, buf.length, context);
            return buf;
        } else {
            return seq;
        }
    }

    public String encodeToString(final byte[] seq) {
        return Base64Utils.bytesToString(this.encodeBytes(seq));
    }

    static class CodecState {

        byte[] buffer;
        int pos;
        int readPos;
        int currentLinePos;
        int modulus;
        boolean eof;
        int ibitWorkArea;
        long lbitWorkArea;

        @Override
        public String toString() {
            return String.format("%s[buffer=%s, currentLinePos=%s, eof=%s, ibitWorkArea=%s, lbitWorkArea=%s, modulus=%s, pos=%s, readPos=%s]", new Object[]{this.getClass().getSimpleName(), Arrays.toString(this.buffer), Integer.valueOf(this.currentLinePos), Boolean.valueOf(this.eof), Integer.valueOf(this.ibitWorkArea), Long.valueOf(this.lbitWorkArea), Integer.valueOf(this.modulus), Integer.valueOf(this.pos), Integer.valueOf(this.readPos)});
        }

    }

}
