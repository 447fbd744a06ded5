package support;

/**
 * Outlined pieces of the generated equals/hashCode/toString code of the data classes.
 */
public final class DataSupport {
    private DataSupport() {
    }

    /** Appends the value and the suffix and returns the built text. */
    public static String appendAndBuild(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /** Adds the hash of the long to the running hash and multiplies by the factor. */
    public static int hashLong(int hash, long value, int factor) {
        return (hash + Long.hashCode(value)) * factor;
    }
}
