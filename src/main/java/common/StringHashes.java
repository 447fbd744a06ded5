package common;

/**
 * Hash step of the generated hashCode methods for a nullable String field.
 */
public final class StringHashes {
    private StringHashes() {
    }

    // Example: (2, "a", 31) gives (2 + "a".hashCode()) * 31; a null string adds 0.
    public static int combine(int hash, String value, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
