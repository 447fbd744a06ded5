// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.source;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.metadata.icy.IcyHeaders;

/**
 * A media period of a progressive stream. Its state fields are public here (the code's merged
 * library lambda that sets the seek map writes them; the library keeps them private).
 */
public final class ProgressiveMediaPeriod {

    /** Told when the duration, seekability or liveness of the stream becomes known. */
    public interface Listener {
        void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive);
    }

    public final Listener listener;
    @Nullable public IcyHeaders icyHeaders;
    @Nullable public SeekMap seekMap;
    public long durationUs = C.TIME_UNSET;
    public boolean isLive;
    public boolean isLengthKnown;
    public int dataType = C.DATA_TYPE_MEDIA;
    public boolean prepared;
    public boolean released;

    public ProgressiveMediaPeriod(Listener listener) {
        this.listener = listener;
    }

    /** Marks the period prepared once its seek map is known, unless it was released. */
    public void maybeFinishPrepare() {
        if (released || prepared || seekMap == null) {
            return;
        }
        prepared = true;
    }
}
