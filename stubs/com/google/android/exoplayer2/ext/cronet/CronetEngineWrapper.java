// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.ext.cronet;

import android.content.Context;

/**
 * Holds the Cronet engine for a context. Cronet is not on this build's class path, so the wrapper
 * holds none, and the data source factory falls back to the platform's HTTP stack, as the library
 * does when no engine can be made.
 */
public final class CronetEngineWrapper {
    private final Context context;

    public CronetEngineWrapper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
