// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2;

/** The periods and windows of the media; only Period and Window are needed here. */
public abstract class Timeline {
    /** A timeline with no windows and no periods. */
    public static final Timeline EMPTY = new Timeline() {
    };

    /** One window of the media: its timing, whether it can be sought and its live settings (the media item is not kept). */
    public static final class Window implements Bundleable {
        /** Keys as the library writes them (field numbers in base 36); missing keys give the unset values. */
        public static final Bundleable.Creator<Window> CREATOR = bundle -> {
            Window window = new Window();
            window.presentationStartTimeMs = bundle.getLong("2", C.TIME_UNSET);
            window.windowStartTimeMs = bundle.getLong("3", C.TIME_UNSET);
            window.elapsedRealtimeEpochOffsetMs = bundle.getLong("4", C.TIME_UNSET);
            window.isSeekable = bundle.getBoolean("5", false);
            window.isDynamic = bundle.getBoolean("6", false);
            android.os.Bundle live = bundle.getBundle("7");
            window.liveConfiguration = live == null ? null : MediaItem.LiveConfiguration.CREATOR.fromBundle(live);
            window.isPlaceholder = bundle.getBoolean("8", false);
            window.defaultPositionUs = bundle.getLong("9", 0L);
            window.durationUs = bundle.getLong("a", C.TIME_UNSET);
            window.firstPeriodIndex = bundle.getInt("b", 0);
            window.lastPeriodIndex = bundle.getInt("c", 0);
            window.positionInFirstPeriodUs = bundle.getLong("d", 0L);
            return window;
        };
        public long presentationStartTimeMs;
        public long windowStartTimeMs;
        public long elapsedRealtimeEpochOffsetMs;
        public boolean isSeekable;
        public boolean isDynamic;
        public MediaItem.LiveConfiguration liveConfiguration;
        public boolean isPlaceholder;
        public long defaultPositionUs;
        public long durationUs;
        public int firstPeriodIndex;
        public int lastPeriodIndex;
        public long positionInFirstPeriodUs;
    }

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
