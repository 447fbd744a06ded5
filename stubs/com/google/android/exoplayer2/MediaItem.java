// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library; it plays through android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.net.Uri;

/** What to play: for this stand-in, the address of the media. */
public final class MediaItem {
    /** Where the media is; null for an item without one. */
    public final LocalConfiguration localConfiguration;

    private MediaItem(Uri uri) {
        this.localConfiguration = uri == null ? null : new LocalConfiguration(uri);
    }

    public static MediaItem fromUri(String uri) {
        return new MediaItem(Uri.parse(uri));
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(uri);
    }

    /** The address of the media. */
    public static final class LocalConfiguration {
        public final Uri uri;

        LocalConfiguration(Uri uri) {
            this.uri = uri;
        }
    }

    /** Where playback of the item starts and ends; read back from a Bundle by CREATOR. */
    public static class ClippingConfiguration implements Bundleable {
        public static final ClippingConfiguration UNSET = new ClippingConfiguration(0L, Long.MIN_VALUE, false, false, false);
        public static final Bundleable.Creator<ClippingProperties> CREATOR = bundle -> {
            long start = bundle.getLong("0", UNSET.startPositionMs);
            long end = bundle.getLong("1", UNSET.endPositionMs);
            if (start < 0L || (end != Long.MIN_VALUE && end < 0L)) {
                throw new IllegalArgumentException();
            }
            return new ClippingProperties(start, end, bundle.getBoolean("2", UNSET.relativeToLiveWindow),
                    bundle.getBoolean("3", UNSET.relativeToDefaultPosition), bundle.getBoolean("4", UNSET.startsAtKeyFrame));
        };
        public final long startPositionMs;
        public final long endPositionMs;
        public final boolean relativeToLiveWindow;
        public final boolean relativeToDefaultPosition;
        public final boolean startsAtKeyFrame;

        ClippingConfiguration(long startPositionMs, long endPositionMs, boolean relativeToLiveWindow,
                boolean relativeToDefaultPosition, boolean startsAtKeyFrame) {
            this.startPositionMs = startPositionMs;
            this.endPositionMs = endPositionMs;
            this.relativeToLiveWindow = relativeToLiveWindow;
            this.relativeToDefaultPosition = relativeToDefaultPosition;
            this.startsAtKeyFrame = startsAtKeyFrame;
        }
    }

    /** The clipping of an item (the library's older name, what CREATOR gives). */
    public static final class ClippingProperties extends ClippingConfiguration {
        ClippingProperties(long startPositionMs, long endPositionMs, boolean relativeToLiveWindow,
                boolean relativeToDefaultPosition, boolean startsAtKeyFrame) {
            super(startPositionMs, endPositionMs, relativeToLiveWindow, relativeToDefaultPosition, startsAtKeyFrame);
        }
    }

    /** The live playback settings of an item; read back from a Bundle by CREATOR (missing keys: unset). */
    public static final class LiveConfiguration implements Bundleable {
        public static final Bundleable.Creator<LiveConfiguration> CREATOR = bundle -> new LiveConfiguration(
                bundle.getLong("0", C.TIME_UNSET), bundle.getLong("1", C.TIME_UNSET), bundle.getLong("2", C.TIME_UNSET),
                bundle.getFloat("3", -Float.MAX_VALUE), bundle.getFloat("4", -Float.MAX_VALUE));
        public final long targetOffsetMs;
        public final long minOffsetMs;
        public final long maxOffsetMs;
        public final float minPlaybackSpeed;
        public final float maxPlaybackSpeed;

        public LiveConfiguration(long targetOffsetMs, long minOffsetMs, long maxOffsetMs, float minPlaybackSpeed, float maxPlaybackSpeed) {
            this.targetOffsetMs = targetOffsetMs;
            this.minOffsetMs = minOffsetMs;
            this.maxOffsetMs = maxOffsetMs;
            this.minPlaybackSpeed = minPlaybackSpeed;
            this.maxPlaybackSpeed = maxPlaybackSpeed;
        }
    }
}
