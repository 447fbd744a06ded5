// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2;

/** The periods and windows of the media; only Period is needed here. */
public abstract class Timeline {
    /** One period of the media: its window, duration and position in the window. */
    public static final class Period implements Bundleable {
        /** Missing keys: window 0, unknown duration, position 0, not a placeholder (ad state is not kept). */
        public static final Bundleable.Creator<Period> CREATOR = bundle -> {
            Period period = new Period();
            period.windowIndex = bundle.getInt("0", 0);
            period.durationUs = bundle.getLong("1", C.TIME_UNSET);
            period.positionInWindowUs = bundle.getLong("2", 0L);
            period.isPlaceholder = bundle.getBoolean("3", false);
            return period;
        };
        public int windowIndex;
        public long durationUs;
        public long positionInWindowUs;
        public boolean isPlaceholder;
    }
}
