// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroup;

import java.util.Collections;
import java.util.List;

/** The tracks of the current item, as groups; this stand-in's player reports none. */
public final class Tracks {
    public static final Tracks EMPTY = new Tracks(Collections.emptyList());

    private final List<TrackGroup> groups;

    public Tracks(List<TrackGroup> groups) {
        this.groups = Collections.unmodifiableList(groups);
    }

    public List<TrackGroup> getGroups() {
        return groups;
    }

    public boolean isEmpty() {
        return groups.isEmpty();
    }
}
