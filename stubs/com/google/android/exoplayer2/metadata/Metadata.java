// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.metadata;

import android.os.Parcel;
import android.os.Parcelable;

/** Metadata of a media stream; the code only passes it on. */
public final class Metadata implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {}
}
