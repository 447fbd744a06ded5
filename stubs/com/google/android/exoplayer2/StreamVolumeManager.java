// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2;

/** The volume range of the audio stream that the player uses. */
public final class StreamVolumeManager {
    public final int minVolume;
    public final int maxVolume;

    public StreamVolumeManager(int minVolume, int maxVolume) {
        this.minVolume = minVolume;
        this.maxVolume = maxVolume;
    }
}
