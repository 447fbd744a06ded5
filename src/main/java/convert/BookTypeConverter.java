package convert;

/**
 * The hash step of the book records' hashCode for an int field: adds the value, then multiplies.
 */
public final class BookTypeConverter {
    private BookTypeConverter() {
    }

    public static int combineWithInt(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }
}
