// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library; it plays through android.media.MediaPlayer.
package com.google.android.exoplayer2.audio;

import com.google.android.exoplayer2.C;

/** What kind of audio is played, handed on to Android's AudioAttributes. */
public final class AudioAttributes {
    public static final AudioAttributes DEFAULT = new Builder().build();

    public final int contentType;
    public final int usage;

    private AudioAttributes(int contentType, int usage) {
        this.contentType = contentType;
        this.usage = usage;
    }

    /** The same attributes for Android's players. */
    public android.media.AudioAttributes getAudioAttributesV21() {
        return new android.media.AudioAttributes.Builder().setContentType(contentType).setUsage(usage).build();
    }

    public static final class Builder {
        private int contentType = android.media.AudioAttributes.CONTENT_TYPE_UNKNOWN;
        private int usage = C.USAGE_MEDIA;

        public Builder setContentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setUsage(int usage) {
            this.usage = usage;
            return this;
        }

        public AudioAttributes build() {
            return new AudioAttributes(contentType, usage);
        }
    }
}
