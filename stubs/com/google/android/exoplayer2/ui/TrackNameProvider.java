// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.ui;

import com.google.android.exoplayer2.Format;

/** Gives a track's name for the track selection views. */
public interface TrackNameProvider {
    String getTrackName(Format format);
}
