/*
 * Helpers for parsing dates by hand: a UTC time zone, a bounds-checked character test and a parser
 * for a decimal digit run between start and end.
 */
package app.time.parse;

import java.util.TimeZone;

public final class DateParsingUtils {
    public static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    public static boolean matchesChar( String input, int index, char c) {
        // Returns false instead of throwing when index is past the end.
        return index < input.length() && input.charAt(index) == c;
    }

    // Digits are accumulated as a negative number and negated at the end.
    public static int parseDigits( int start, String input, int end) {
        // A valid but empty range returns 0; negative start, end past the input or start after end
        // throw with the input as message.
        if (start >= 0 && end <= input.length() && start <= end) {
            int i = start;
            int result = 0;
            int digit;
            if (start < end) {
                i = start + 1;
                digit = Character.digit(input.charAt(start), 10);
                if (digit < 0) {
                    throw new NumberFormatException("Invalid number: " + input.substring(start, end));
                }

                result = -digit;
            }

            while (i < end) {
                digit = Character.digit(input.charAt(i), 10);
                i++;
                if (digit < 0) {
                    throw new NumberFormatException("Invalid number: " + input.substring(start, end));
                }
                // For "42": -4, then -4 * 10 - 2 = -42, negated to 42.
                result = result * 10 - digit;
            }

            return -result;
        } else {
            throw new NumberFormatException(input);
        }
    }
}
