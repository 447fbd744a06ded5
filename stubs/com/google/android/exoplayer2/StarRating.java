// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2;

import android.os.Bundle;

/** A rating of stars out of maxStars; unrated when made without a star count. */
public final class StarRating extends Rating {
    public static final String FIELD_MAX_STARS = "1";
    public static final String FIELD_STAR_RATING = "2";
    public static final Bundleable.Creator<StarRating> CREATOR = bundle -> {
        int maxStars = bundle.getInt(FIELD_MAX_STARS, 5);
        float stars = bundle.getFloat(FIELD_STAR_RATING, -1f);
        return stars == -1f ? new StarRating(maxStars) : new StarRating(maxStars, stars);
    };

    public final int maxStars;
    public final float starRating;

    public StarRating(int maxStars) {
        this(maxStars, -1f);
    }

    public StarRating(int maxStars, float starRating) {
        this.maxStars = maxStars;
        this.starRating = starRating;
    }

    @Override
    public boolean isRated() {
        return starRating != -1f;
    }
}
