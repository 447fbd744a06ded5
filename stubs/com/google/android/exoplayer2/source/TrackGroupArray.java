// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Bundleable;

/** The track groups of a media source. */
public final class TrackGroupArray implements Bundleable {
    public static final String FIELD_TRACK_GROUPS = "0";

    public final int length;
    private final TrackGroup[] trackGroups;

    public TrackGroupArray(TrackGroup... trackGroups) {
        this.trackGroups = trackGroups;
        this.length = trackGroups.length;
    }

    public TrackGroup get(int index) {
        return trackGroups[index];
    }
}
