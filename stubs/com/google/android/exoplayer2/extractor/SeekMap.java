// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.extractor;

/** Maps seek positions of a stream to byte offsets; the code reads only its duration and whether it seeks. */
public interface SeekMap {
    /** Whether seeking is supported. */
    boolean isSeekable();

    /** The duration of the stream in microseconds, or C.TIME_UNSET when unknown. */
    long getDurationUs();

    /** A seek map that does not support seeking. */
    class Unseekable implements SeekMap {
        private final long durationUs;

        public Unseekable(long durationUs) {
            this.durationUs = durationUs;
        }

        @Override
        public boolean isSeekable() {
            return false;
        }

        @Override
        public long getDurationUs() {
            return durationUs;
        }
    }
}
