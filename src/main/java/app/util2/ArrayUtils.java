package app.util2;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayUtils {
    /**
     * Identical references, including two nulls, are equal. A single null or a length mismatch is
     * not.
     */
    public static boolean bytesEqual(byte[] by, byte[] by2) {
        if (by == by2) {
            return true;
        }
        if (by == null || by2 == null || by.length != by2.length) {
            return false;
        }
        int n = 0;
        while (n != by.length) {
            if (by[n] != by2[n]) {
                return false;
            }
            ++n;
        }
        return true;
    }

    /**
     * Same rules as bytesEqual: two nulls are equal, one null is not.
     */
    public static boolean intsEqual(int[] nArray, int[] nArray2) {
        if (nArray == nArray2) {
            return true;
        }
        if (nArray == null || nArray2 == null || nArray.length != nArray2.length) {
            return false;
        }
        int n = 0;
        while (n != nArray.length) {
            if (nArray[n] != nArray2[n]) {
                return false;
            }
            ++n;
        }
        return true;
    }

    // Hashes the first n elements, walking from the end.
    public static int hashInts(int[] nArray, int n) {
        // A null array hashes to 0, while n = 0 on any array returns 1. An n beyond the array
        // length throws ArrayIndexOutOfBoundsException.
        if (nArray == null) {
            return 0;
        }
        int n5 = n + 1;
        do {
            if (--n < 0) {
                return n5;
            }
            // For example, {5} with n = 1 starts at 2 and gives 2 * 257 ^ 5 = 519.
            n5 = n5 * 257 ^ nArray[n];
        } while (true);
    }

    // Hashes the first n elements, mixing in the low and high halves of each value.
    public static int hashLongs(long[] lArray, int n) {
        if (lArray == null) {
            return 0;
        }
        int n5 = n + 1;
        do {
            if (--n < 0) {
                return n5;
            }
            long l10 = lArray[n];
            n5 = n5 * 257 ^ (int)l10;
            // The low half goes in before the high half, so swapping the halves of a value changes
            // the hash.
            n5 = n5 * 257 ^ (int)(l10 >>> 32);
        } while (true);
    }

    public static final class ArrayIterator<T>
    implements Iterator<T> {
        public final T[] array;
        public int index;

        public ArrayIterator(T[] objectArray) {
            this.array = objectArray;
        }

        @Override
        public final boolean hasNext() {
            int n = this.index;
            T[] objectArray = this.array;
            boolean bl2 = n < objectArray.length;
            return bl2;
        }

        @Override
        public final T next() {
            StringBuilder stringBuilder;
            int n = this.index;
            T[] objectArray = this.array;
            int n4 = objectArray.length;
            // Past the end this throws NoSuchElementException carrying the index, rather than an
            // array index error.
            if (n == n4) {
                stringBuilder = new StringBuilder();
                String string2 = "Out of elements: ";
                stringBuilder.append(string2);
                n4 = this.index;
                stringBuilder.append(n4);
                string2 = stringBuilder.toString();
                NoSuchElementException noSuchElementException = new NoSuchElementException(string2);
                throw noSuchElementException;
            }
            n = this.index;
            this.index = n + 1;
            return objectArray[n];
        }

        @Override
        public final void remove() {
            // The backing array has a fixed size, so removal is never supported.
            UnsupportedOperationException unsupportedOperationException = new UnsupportedOperationException("Cannot remove element from an Array.");
            throw unsupportedOperationException;
        }
    }
}
