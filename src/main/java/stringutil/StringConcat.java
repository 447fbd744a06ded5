package stringutil;

/**
 * String building helper shared by the hub classes.
 */
public final class StringConcat {
    private StringConcat() {
    }

    /** The prefix followed by the value: (3, "n: ") gives "n: 3". */
    public static String appendInt(int value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }
}
