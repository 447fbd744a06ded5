// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2;

import android.os.Bundle;

/** A rating in percent; -1 when unrated. */
public final class PercentageRating extends Rating {
    public static final String FIELD_PERCENT = "1";
    public static final Bundleable.Creator<PercentageRating> CREATOR = bundle ->
            new PercentageRating(bundle.getFloat(FIELD_PERCENT, -1f));

    public final float percent;

    /** An unrated rating. */
    public PercentageRating() {
        this.percent = -1f;
    }

    public PercentageRating(float percent) {
        this.percent = percent;
    }

    @Override
    public boolean isRated() {
        return percent != -1f;
    }
}
