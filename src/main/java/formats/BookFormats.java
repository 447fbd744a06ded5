package formats;

/**
 * Name of a stored book format code, as the generated toString methods print it.
 */
public final class BookFormats {
    private BookFormats() {
    }

    // 1 AUDIO, 2 FIXED_LAYOUT, 3 REFLOW_ABLE, 4 VIDEO; any other code prints "null".
    public static String nameOf(int code) {
        switch (code) {
            case 1:
                return "AUDIO";
            case 2:
                return "FIXED_LAYOUT";
            case 3:
                return "REFLOW_ABLE";
            case 4:
                return "VIDEO";
            default:
                return "null";
        }
    }
}
