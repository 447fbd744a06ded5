package app.util2;

import java.math.BigInteger;

public final class BigIntegers {
    static {
        BigInteger.valueOf((long)0);
    }

    // Reads length bytes starting at offset as an unsigned big-endian value.
    public static BigInteger fromBytes(byte[] bytes, int offset, int length) {
        byte[] magnitude;
        // A request covering the whole array uses the caller's array directly. Any other range is
        // copied first.
        if (offset == 0 && length == (magnitude = bytes).length) {
            magnitude = bytes;
        } else {
            magnitude = new byte[length];
            System.arraycopy(bytes, offset, magnitude, 0, length);
        }
        // Signum 1 keeps a leading 0xFF byte from reading as negative, so {0xFF} gives 255 rather
        // than -1.
        return new BigInteger(1, magnitude);
    }
}
