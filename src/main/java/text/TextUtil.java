package text;

/**
 * The string join of RecommendViewModel's keys and actions (simple class name plus a fixed suffix).
 */
public final class TextUtil {

    private TextUtil() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
