// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library; it plays through android.media.MediaPlayer.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

/** Reads the bytes of a {@link DataSpec}. */
public interface DataSource {

    /** Makes data sources. */
    interface Factory {
        DataSource createDataSource();
    }

    /** Opens the source for reading; returns the number of bytes that can be read, or C.LENGTH_UNSET. */
    long open(DataSpec dataSpec) throws IOException;

    /** Reads up to {@code length} bytes; returns the number read, or C.RESULT_END_OF_INPUT (-1) at the end. */
    int read(byte[] buffer, int offset, int length) throws IOException;

    /** The address opened, or null when not open. */
    Uri getUri();

    void close() throws IOException;
}
