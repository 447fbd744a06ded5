// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2;

/** The metadata of a media item (title and the like); the code passes it to listeners only. */
public final class MediaMetadata {
}
