package util;

import support.DataSupport;

/**
 * Outlined SQL builder step of the book DAO's query: appends the last two parts and gives the text,
 * the same step as {@link DataSupport#appendAndBuild} under the name the DAO calls it by.
 */
public final class Hash16Hex {
    private Hash16Hex() {
    }

    public static String finishClause(StringBuilder builder, String first, String second) {
        return DataSupport.appendAndBuild(builder, first, second);
    }
}
