// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.metadata;

/** Receives the metadata of the stream. */
public interface MetadataOutput {
    void onMetadata(Metadata metadata);
}
