// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.extractor.mkv;

import com.google.android.exoplayer2.extractor.Extractor;

/** Extracts Matroska and WebM; this stand-in keeps its flags and parses nothing. */
public class MatroskaExtractor implements Extractor {
    /** Don't seek to the Cues element: the stream is treated as unseekable. */
    public static final int FLAG_DISABLE_SEEK_FOR_CUES = 1;

    private final int flags;

    public MatroskaExtractor(int flags) {
        this.flags = flags;
    }
}
