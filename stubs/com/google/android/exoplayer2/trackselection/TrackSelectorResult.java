// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Tracks;

/** What a track selection chose; here only the tracks that the player's listeners are told of. */
public final class TrackSelectorResult {
    public final Tracks tracks;

    public TrackSelectorResult(Tracks tracks) {
        this.tracks = tracks;
    }
}
