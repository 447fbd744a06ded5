// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.util;

import android.os.Build;

/** Misc helpers; the code reads SDK_INT and areEqual. */
public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    /** Whether both are null or equal. */
    public static boolean areEqual(Object o1, Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }
}
