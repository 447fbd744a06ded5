/*
 * Holds EBML reading state: a deque of pending elements, a varint decoder, an 8-byte scratch
 * buffer and depth, offset and position counters, and reads fixed-width integers through
 * readBigEndian.
 */
package app.ebml;

import extractor.ByteInput;

import java.util.ArrayDeque;

public final class ElementReader implements EbmlReader {
    public EbmlProcessor callback;
    public int depth;
    public int offset;
    public long position;
    public final byte[] buffer = new byte[8];
    public final ArrayDeque <Element2> pendingElements = new ArrayDeque<>();
    public final VarintDecoder varintDecoder = new VarintDecoder();

    public static final class Element2 {
        public final int size;
        public final long value;

        public Element2( int size, long value) {
            this.size = size;
            this.value = value;
        }
    }

    // Reads length bytes as an unsigned big-endian integer.
    public final long readBigEndian( ByteInput input, int length) {
        input.readFully(buffer, 0, length, false);

        // Bytes are shifted in most significant first, so 01 02 gives 258; length must fit the
        // 8-byte buffer, and 0 yields 0.
        long value = 0;
        for (int i = 0; i < length; i++)
            value = value << 8 | (buffer[i] & 0xFF);

        return value;
    }
}
