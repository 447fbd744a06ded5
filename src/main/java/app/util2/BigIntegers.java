package app.util2;

import java.math.BigInteger;

public final class BigIntegers {
    static {
        BigInteger.valueOf((long)0);
    }

    // Reads n4 bytes starting at n as an unsigned big-endian value.
    public static BigInteger fromBytes(byte[] byArray, int n, int n4) {
        byte[] byArray2;
        // A request covering the whole array uses the caller's array directly. Any other range is
        // copied first.
        if (n == 0 && n4 == (byArray2 = byArray).length) {
            byArray2 = byArray;
        } else {
            byArray2 = new byte[n4];
            System.arraycopy(byArray, n, byArray2, 0, n4);
        }
        // Signum 1 keeps a leading 0xFF byte from reading as negative, so {0xFF} gives 255 rather
        // than -1.
        BigInteger bigInteger = new BigInteger(1, byArray2);
        return bigInteger;
    }
}
