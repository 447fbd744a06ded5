package util;

/**
 * Outlined SQL builder step of the book DAO's query: appends the last two parts and gives the text.
 */
public final class Hash16Hex {
    private Hash16Hex() {
    }

    public static String finishClause(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
