/*
 * Peeks one EBML-style varint without consuming input, strips its length marker bit and adds its
 * byte count to bytesRead; a zero first byte has no marker and yields Long.MIN_VALUE.
 */
package app.ebml;

import bytes.ParsableBytes;

import extractor.ByteInput;

public final class VarintReader {
    public int bytesRead;
    public final ParsableBytes scratch = new ParsableBytes(8);

    public final long readVarint(ByteInput input) {
        int i = 0;
        input.peekFully(this.scratch.data, 0, 1, false);
        int firstByte = this.scratch.data[0] & 255;
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        // The position of the first set bit gives the number of extra bytes.
        int mask = 128;
        int extraBytes = 0;
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        // mask ^ -1 equals ~mask, clearing the marker: first byte 41 gives mask 40, one extra byte
        // and value 01.
        int value = firstByte & (mask ^ (-1));
        input.peekFully(this.scratch.data, 1, extraBytes, false);
        while (i < extraBytes) {
            i++;
            // Each following byte is appended low: 41 23 gives 0x0123, which is 291.
            value = (this.scratch.data[i] & 255) + (value << 8);
        }
        this.bytesRead += extraBytes + 1;
        return value;
    }
}
