// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.source;

import android.os.Bundle;
import com.google.android.exoplayer2.Bundleable;
import java.util.ArrayList;

/** A group of tracks of the same content: its id and how many formats it holds (formats are not kept). */
public final class TrackGroup implements Bundleable {
    public static final String FIELD_FORMATS = "0";
    public static final String FIELD_ID = "1";
    public static final Bundleable.Creator<TrackGroup> CREATOR = bundle -> {
        ArrayList<Bundle> formats = bundle.getParcelableArrayList("0");
        return new TrackGroup(bundle.getString("1", ""), formats == null ? 0 : formats.size());
    };
    public final String id;
    public final int length;
    private final com.google.android.exoplayer2.Format[] formats;

    public TrackGroup(String id, int length) {
        this.id = id;
        this.length = length;
        this.formats = new com.google.android.exoplayer2.Format[length];
    }

    public TrackGroup(String id, com.google.android.exoplayer2.Format... formats) {
        this.id = id;
        this.length = formats.length;
        this.formats = formats;
    }

    public com.google.android.exoplayer2.Format getFormat(int index) {
        return formats[index];
    }
}
