// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2;

/** A rating; its Bundle names its type under FIELD_RATING_TYPE (0 heart, 1 percentage, 2 star, 3 thumb). */
public abstract class Rating implements Bundleable {
    public static final String FIELD_RATING_TYPE = "0";

    public abstract boolean isRated();
}
