/*
 * Produces random strings from a 62-character alphabet of lowercase letters, uppercase letters and
 * digits, drawing each character independently with SecureRandom.
 */
package app.util.random;

import kotlin.jvm.internal.Intrinsics;

import java.security.SecureRandom;

public final class RandomTokenGenerator {
    public static final String alphabet;

    public static final SecureRandom random;

    /**
     * Both ends are inclusive: ('0','9') yields ten characters, and a from above to yields an
     * empty string.
     */
    public static String charRange(char from, char to) {
        StringBuilder builder = new StringBuilder();
        char temp = from;
        while (temp <= to) {
            builder.append(temp);
            temp++;
        }
        return builder.toString();
    }

    static {
        String lowercase = charRange('a', 'z');
        String uppercase = charRange('A', 'Z');
        String digits = charRange('0', '9');
        alphabet = Intrinsics.stringPlus(Intrinsics.stringPlus(lowercase, uppercase), digits);

        random = new SecureRandom();
    }

    /**
     * A length of zero or below gives an empty string.
     */
    public static String randomString(int wordLength) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < wordLength; i++) {
            builder.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return builder.toString();
    }
}
