// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.offline;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/** Prepares downloads; the code reads its default selector parameters, makes one for an item and releases it. */
public final class DownloadHelper {
    public static final DefaultTrackSelector.Parameters DEFAULT_TRACK_SELECTOR_PARAMETERS_WITHOUT_CONTEXT =
            DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT;

    /** A helper that prepares the item's download; the stand-in's player streams, so it prepares nothing. */
    public static DownloadHelper forMediaItem(android.content.Context context, com.google.android.exoplayer2.MediaItem mediaItem,
            com.google.android.exoplayer2.RenderersFactory renderersFactory,
            com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory) {
        return new DownloadHelper();
    }

    /** Stops the preparation and frees what it holds; here there is none. */
    public void release() {
    }
}
