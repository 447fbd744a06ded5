/*
 * Decodes EBML-style variable-length integers, whose first byte's leading set bit gives the total
 * length. readVarint reads that byte, sizes the varint with findLengthFromMask, reads the rest
 * into the shared buffer and passes it to decodeVarint.
 */
package app.ebml;

import extractor.ByteInput;

public final class VarintDecoder {
    public static final long[] LENGTH_MASKS = { 128L, 64L, 32L, 16L, 8L, 4L, 2L, 1L };
    public final byte[] buffer = new byte[8];
    public int length;
    public int state;

    public static long decodeVarint( int length, boolean shouldMask, byte[] buffer) {
        long value = buffer[0] & 0xFF;
        // Masking clears the length marker: bytes 41 23 with length 2 give 01, then 0x0123, which
        // is 291.
        if (shouldMask) value &= ~LENGTH_MASKS[length - 1];

        for (int i = 1; i < length; i++)
            value = value << 8 | buffer[i] & 0xFF;

        return value;
    }

    public static int findLengthFromMask( int value) {
        // Scans from the top bit down: 0x80 gives 1, 0x20 gives 3, zero gives -1.
        for (int i = 0; i < 8; i++)
            if ((value & LENGTH_MASKS[i]) != 0)
                return (i + 1);

        return -1;
    }

    // Returns -1 at the end of input and -2 when the varint is longer than maxLength.
    public final long readVarint(ByteInput input,
            boolean isFirstByteAtFrameBoundary,
            boolean shouldMaskFirstByte,
            int maxLength) {

        if (state == 0) {
            if (!input.readFully(buffer, 0, 1, isFirstByteAtFrameBoundary)) return -1;
            if ((length = findLengthFromMask(buffer[0] & 0xFF)) == -1)
                throw new IllegalStateException("No valid varint length mask found");
            // Until state returns to 0, a further call reuses buffer[0] and length instead of
            // reading a new first byte.
            state = 1;
        }

        if (length > maxLength) {
            state = 0;
            return -2;
        }

        if (length != 1) input.readFully(buffer, 1, length - 1, false);
        state = 0;
        return decodeVarint(length, shouldMaskFirstByte, buffer);
    }
}
