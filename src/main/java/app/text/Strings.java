package app.text;

/**
 * The string join that the search screens import statically for their keys and tags (simple class
 * name plus a fixed suffix).
 */
public final class Strings {

    private Strings() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
