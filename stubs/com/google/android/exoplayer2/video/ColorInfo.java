// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.video;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

/** Colour space, range and transfer of a video; -1 when unknown. */
public final class ColorInfo implements Bundleable {
    public static final Bundleable.Creator<ColorInfo> CREATOR = bundle -> new ColorInfo(
            bundle.getInt("0", -1), bundle.getInt("1", -1), bundle.getInt("2", -1), bundle.getByteArray("3"));

    public final int colorSpace;
    public final int colorRange;
    public final int colorTransfer;
    public final byte[] hdrStaticInfo;

    public ColorInfo(int colorSpace, int colorRange, int colorTransfer, byte[] hdrStaticInfo) {
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
        this.hdrStaticInfo = hdrStaticInfo;
    }
}
