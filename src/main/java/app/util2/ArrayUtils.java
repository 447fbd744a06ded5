/*
 * Array helpers for element-wise equality, rolling hashes and a read-only iterator. Equality
 * returns true for the same reference, false if only one side is null or the lengths differ, and
 * otherwise compares element by element.
 */
package app.util2;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayUtils {
    public static boolean bytesEqual(byte[] a, byte[] b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.length != b.length) {
            return false;
        }
        int n = 0;
        while (n != a.length) {
            if (a[n] != b[n]) {
                return false;
            }
            ++n;
        }
        return true;
    }

    public static boolean intsEqual(int[] a, int[] b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.length != b.length) {
            return false;
        }
        int n = 0;
        while (n != a.length) {
            if (a[n] != b[n]) {
                return false;
            }
            ++n;
        }
        return true;
    }

    // Hashes the first n elements, walking from the end.
    public static int hashInts(int[] a, int n) {
        if (a == null) {
            return 0;
        }
        // The hash is seeded with n + 1, so null gives 0 and n = 0 gives 1. Example for {1, 2}
        // with n = 2: 3, then 3*257^2 = 769, then 769*257^1 = 197632. An n above the array length
        // throws ArrayIndexOutOfBoundsException.
        int hash = n + 1;
        do {
            if (--n < 0) {
                return hash;
            }
            hash = hash * 257 ^ a[n];
        } while (true);
    }

    // Hashes the first n elements, mixing in the low and high halves of each value.
    public static int hashLongs(long[] a, int n) {
        if (a == null) {
            return 0;
        }
        int hash = n + 1;
        do {
            if (--n < 0) {
                return hash;
            }
            long value = a[n];
            // Each long adds its low 32 bits and then its high 32 bits; the unsigned shift keeps
            // sign bits out of the high half.
            hash = hash * 257 ^ (int)value;
            hash = hash * 257 ^ (int)(value >>> 32);
        } while (true);
    }

    /**
     * Walks an array from index 0 and never changes it; a null array fails on the first call.
     */
    public static final class ArrayIterator<T>
    implements Iterator<T> {
        public final T[] array;
        public int index;

        public ArrayIterator(T[] array) {
            this.array = array;
        }

        @Override
        public final boolean hasNext() {
            int n = this.index;
            T[] array = this.array;
            return n < array.length;
        }

        @Override
        public final T next() {
            StringBuilder stringBuilder;
            int n = this.index;
            T[] array = this.array;
            int n4 = array.length;
            // Running past the end throws NoSuchElementException with the index that was reached,
            // for example "Out of elements: 3" for a three-element array.
            if (n == n4) {
                stringBuilder = new StringBuilder();
                String string2 = "Out of elements: ";
                stringBuilder.append(string2);
                n4 = this.index;
                stringBuilder.append(n4);
                string2 = stringBuilder.toString();
                throw new NoSuchElementException(string2);
            }
            n = this.index;
            this.index = n + 1;
            return array[n];
        }

        @Override
        public final void remove() {
            throw new UnsupportedOperationException("Cannot remove element from an Array.");
        }
    }
}
