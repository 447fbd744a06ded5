/*
 * Precompiled patterns: a single printable character, a hex number after a prefix character with
 * optional leading zeros, and a decimal number, each optionally followed by a semicolon.
 */
package app.text;

import java.util.regex.Pattern;

public final class RegexPatterns
{
    public static final Pattern printable;
    public static final Pattern  hexPrefixed;
    public static final Pattern digits;

    static
    {
        printable = Pattern.compile( "\\p{Print}" );

        Pattern.compile( "^([x|X][\\p{XDigit}]+)(;?)" );
        hexPrefixed = Pattern.compile( "^0*([x|X][\\p{XDigit}]+)(;?)" );
        digits       = Pattern.compile( "^([\\p{Digit}]+)(;?)" );
    }
}
