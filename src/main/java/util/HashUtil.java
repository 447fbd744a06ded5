package util;

/**
 * The hash step of the entities' hashCode for a non-null field: adds the value's hash, then
 * multiplies.
 */
public final class HashUtil {
    private HashUtil() {
    }

    public static int combineWithString(int hash, Object value, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
}
