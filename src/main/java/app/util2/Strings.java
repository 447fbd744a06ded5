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
    public static String toLowerAscii(String string2) {
        // A null argument throws NullPointerException.
        char[] cArray = string2.toCharArray();
        boolean bl2 = false;
        for (int i10 = 0; i10 != cArray.length; ++i10) {
            int n = cArray[i10];
            // Only codes 65-90 ('A'-'Z') shift by 32 to 'a'-'z'. Other characters, including
            // non-ASCII letters, stay as they are, so "ÀB" gives "Àb".
            if (65 <= n && 90 >= n) {
                cArray[i10] = (char)(n + 32);
                bl2 = true;
            }
        }
        if (bl2) {
            String string3 = new String(cArray);
            return string3;
        }
        return string2;
    }
}
