package support;

/**
 * The hash step of the entities' hashCode for a long field: adds the value's hash, then multiplies.
 */
public final class LongHashes {
    private LongHashes() {
    }

    public static int combineWithLong(int hash, long value, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
