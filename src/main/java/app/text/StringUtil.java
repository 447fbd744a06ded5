package app.text;

/**
 * The string joins of the key builders (BookshelfViewModel's state keys: simple class name plus a
 * fixed suffix).
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
