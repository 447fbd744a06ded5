/*
 * A constant and an ASCII-only lower-casing helper. The static initializer runs once at class
 * load: it reads the line-separator property in a privileged block and tries String.format("%n")
 * if that throws.
 */
package app.util2;

import java.security.AccessController;
import java.security.PrivilegedAction;

public final class Strings {
    public static final int ZERO;

    static {
        ZERO = 0;
        try {
            AccessController.doPrivileged(new PrivilegedAction(){

                @Override
                public Object run() {
                    return System.getProperty("line.separator");
                }
            });
        }
        catch (Exception exception) {
            try {
                String.format("%n", new Object[0]);
            }
            catch (Exception exception2) {
            }
        }
    }

    // Lower-cases only the ASCII letters A-Z; returns the same instance if nothing changed.
    public static String toLowerAscii(String string) {
        char[] chars = string.toCharArray();
        boolean changed = false;
        for (int i = 0; i != chars.length; ++i) {
            int c = chars[i];
            // 65 to 90 are 'A' to 'Z', so adding 32 gives the lower-case letter, for example 'Q'
            // (81) becomes 'q' (113). Other characters, non-ASCII letters included, are left
            // unchanged.
            if (65 <= c && 90 >= c) {
                chars[i] = (char)(c + 32);
                changed = true;
            }
        }
        // A new String is built only when a letter changed; otherwise the caller gets its own
        // instance back. A null argument throws at toCharArray.
        if (changed) {
            return new String(chars);
        }
        return string;
    }
}
