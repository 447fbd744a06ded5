// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.extractor.mp4;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import java.util.List;

/** Extracts fragmented MP4; this stand-in keeps what it is given and parses nothing. */
public class FragmentedMp4Extractor implements Extractor {
    /** Output the event message (emsg) boxes as a track of their own. */
    public static final int FLAG_ENABLE_EMSG_TRACK = 1 << 2;

    private final int flags;
    private final TimestampAdjuster timestampAdjuster;
    private final Track sideloadedTrack;
    private final List<Format> closedCaptionFormats;
    private final TrackOutput additionalEmsgTrackOutput;

    public FragmentedMp4Extractor(int flags, TimestampAdjuster timestampAdjuster, Track sideloadedTrack,
            List<Format> closedCaptionFormats, TrackOutput additionalEmsgTrackOutput) {
        this.flags = flags;
        this.timestampAdjuster = timestampAdjuster;
        this.sideloadedTrack = sideloadedTrack;
        this.closedCaptionFormats = closedCaptionFormats;
        this.additionalEmsgTrackOutput = additionalEmsgTrackOutput;
    }
}
