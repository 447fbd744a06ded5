package textutil;

/**
 * The string join of the home book list view model's keys and actions (simple class name plus a
 * fixed suffix).
 */
public final class Concat {

    private Concat() {
    }

    public static String join(String first, String second) {
        return first + second;
    }
}
