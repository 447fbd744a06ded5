// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.trackselection;

import android.os.Bundle;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Ints;

/** The tracks chosen in one track group. */
public final class TrackSelectionOverride implements Bundleable {
    /** Both the group ("0") and the track indices ("1") are required. */
    public static final Bundleable.Creator<TrackSelectionOverride> CREATOR = bundle -> {
        Bundle group = bundle.getBundle("0");
        int[] tracks = bundle.getIntArray("1");
        if (group == null || tracks == null) {
            throw new NullPointerException();
        }
        return new TrackSelectionOverride(TrackGroup.CREATOR.fromBundle(group), Ints.asList(tracks));
    };
    public final TrackGroup mediaTrackGroup;
    public final ImmutableList<Integer> trackIndices;

    public TrackSelectionOverride(TrackGroup mediaTrackGroup, java.util.List<Integer> trackIndices) {
        this.mediaTrackGroup = mediaTrackGroup;
        this.trackIndices = ImmutableList.copyOf(trackIndices);
    }
}
