package reactive;

/**
 * Linear-probing set with power-of-two capacity that grows at 75% load. A null slot means empty,
 * so null elements cannot be stored and x.hashCode() fails on them.
 */
public final class OpenAddressingSet<T> {
    public int mask;
    public int size;
    public int threshold;
    public T[] table;
    // 2^32 divided by the golden ratio, used for Fibonacci hashing
    private static final int INT_PHI = 0x9E3779B9;
    public OpenAddressingSet() {
        // initialize with 16 elements
        int n = 1 << (32 - Integer.numberOfLeadingZeros(15));
        mask = (n - 1);
        threshold = (int) (0.75f * n);
        table = (T[])new Object[n];
    }
    // This method hashes the hash code supplied by a key's hashCode method using
    // Fibonacci hashing.
    private static int hash(int x) {
        // The multiply spreads low bits upward, and the xor folds the high half down into the bits
        // the mask keeps.
        int h = x * INT_PHI;
        return h ^ (h >>> 16);
    }
    /**
     * Adds the element unless an equal element is already present, growing the table
     * when the load threshold is reached.
     * @param x the element to add
     */
    public void add(Object x) {
        T[] data = table;
        int h = hash(x.hashCode());
        int i = h;
        for (;;) {
            // Masking at each step wraps the probe from the last slot to 0. The load limit keeps a
            // slot free, so the loop ends.
            i &= mask;
            T d = data[i];
            if (d == null) {
                break;
            }
            if (d.equals(x)) {
                return;
            }
            i++;
        }
        data[i] = (T)x;
        // The table grows after the insert that reaches the threshold: the 12th element in 16
        // slots doubles it to 32 with threshold 24.
        if (++size >= threshold) {
            T[] oldTable = this.table;
            int oldCap = oldTable.length;
            int newCap = oldCap << 1;
            int newLimit = (int) (newCap * 0.75f);
            int newMask = newCap - 1;
            @SuppressWarnings("unchecked")
            T[] newTable = (T[])new Object[newCap];
            int remaining = size;
            // Old slots are scanned from the end. Exactly size entries are non-null, so the inner
            // loop never goes below index 0.
            while (remaining-- != 0) {
                T key;
                do {
                    key = oldTable[--oldCap];
                } while (key == null);
                h = hash(key.hashCode());
                int idx = h;
                for (;;) {
                    idx &= newMask;
                    if (newTable[idx] == null) {
                        break;
                    }
                    idx++;
                }
                newTable[idx] = key;
            }
            mask = newMask;
            threshold = newLimit;
            table = newTable;
        }
    }
    @SuppressWarnings("unchecked")
    /**
     * Removes the entry at {@code index} by shifting the following entries of its probe
     * chain back, so that no tombstones are needed.
     *
     * @param index the slot to clear
     * @param localMask the mask of the table
     * @param data the table
     */
    public void backShiftDelete(int index, int localMask, Object[] data) {
        // index must be an occupied slot, and localMask and data must match the current table.
        size--;
outer:
        while (true) {
            int currentIndex = index + 1;
            Object k;
            for (;;) {
                currentIndex &= localMask;
                k = data[currentIndex];
                if (k == null) {
                    break outer;
                }
                // slot is k's home index. k may fill the hole only if its home is not cyclically
                // within (index, currentIndex]; the two branches cover the unwrapped and wrapped
                // ranges.
                int slot = hash(k.hashCode()) & localMask;
                if (index <= currentIndex) {
                    if (index >= slot || slot > currentIndex) {
                        break;
                    }
                } else {
                    if (index >= slot && slot > currentIndex) {
                        break;
                    }
                }
                currentIndex++;
            }
            // k moves into the hole, its old slot becomes the new hole, and the scan continues
            // after it.
            data[index] = k;
            index = currentIndex;
        }
        // Reached only at an empty slot, which ends the chain, so the last hole is cleared.
        data[index] = null;
    }
}
