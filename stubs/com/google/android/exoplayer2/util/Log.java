// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.util;

/** Logging through android.util.Log. */
public final class Log {
    public static void w(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}
