// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2;

import android.os.Bundle;

/** Rated with a heart or not; unrated when made without an argument. */
public final class HeartRating extends Rating {
    public static final String FIELD_RATED = "1";
    public static final String FIELD_IS_HEART = "2";
    public static final Bundleable.Creator<HeartRating> CREATOR = bundle ->
            bundle.getBoolean(FIELD_RATED, false) ? new HeartRating(bundle.getBoolean(FIELD_IS_HEART, false)) : new HeartRating();

    private final boolean rated;
    public final boolean isHeart;

    public HeartRating() {
        rated = false;
        isHeart = false;
    }

    public HeartRating(boolean isHeart) {
        rated = true;
        this.isHeart = isHeart;
    }

    @Override
    public boolean isRated() {
        return rated;
    }
}
