// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.util;

import android.os.Build;

/** Misc helpers; the code reads only SDK_INT. */
public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
}
