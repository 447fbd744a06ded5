// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2;

import android.os.Bundle;

/** Thumbs up or down; unrated when made without an argument. */
public final class ThumbRating extends Rating {
    public static final String FIELD_RATED = "1";
    public static final String FIELD_IS_THUMBS_UP = "2";
    public static final Bundleable.Creator<ThumbRating> CREATOR = bundle ->
            bundle.getBoolean(FIELD_RATED, false) ? new ThumbRating(bundle.getBoolean(FIELD_IS_THUMBS_UP, false)) : new ThumbRating();

    private final boolean rated;
    public final boolean isThumbsUp;

    public ThumbRating() {
        rated = false;
        isThumbsUp = false;
    }

    public ThumbRating(boolean isThumbsUp) {
        rated = true;
        this.isThumbsUp = isThumbsUp;
    }

    @Override
    public boolean isRated() {
        return rated;
    }
}
