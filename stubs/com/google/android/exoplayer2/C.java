// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library; it plays through android.media.MediaPlayer.
package com.google.android.exoplayer2;

/** Constants of the player. */
public final class C {
    /** A time or duration that is not known. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    /** A length that is not known. */
    public static final int LENGTH_UNSET = -1;
    /** Audio content type: a movie or video soundtrack. */
    public static final int CONTENT_TYPE_MOVIE = android.media.AudioAttributes.CONTENT_TYPE_MOVIE;
    /** Audio content type: music. */
    public static final int CONTENT_TYPE_MUSIC = android.media.AudioAttributes.CONTENT_TYPE_MUSIC;
    /** Audio usage: media playback. */
    public static final int USAGE_MEDIA = android.media.AudioAttributes.USAGE_MEDIA;

    /** Data types of loads and parse errors. */
    public static final int DATA_TYPE_UNKNOWN = 0;
    public static final int DATA_TYPE_MEDIA = 1;
    public static final int DATA_TYPE_MANIFEST = 4;

    /** Content types of a media URI, as Util.inferContentType returns them. */
    public static final int TRACK_TYPE_TEXT = 3;
    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_RTSP = 3;
    public static final int TYPE_OTHER = 4;
    /** DRM scheme UUIDs. */
    public static final java.util.UUID WIDEVINE_UUID = new java.util.UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
    public static final java.util.UUID PLAYREADY_UUID = new java.util.UUID(0x9A04F07998404286L, 0xAB92E65BE0885F95L);
    public static final java.util.UUID CLEARKEY_UUID = new java.util.UUID(0xE2719D58A985B3C9L, 0x781AB030AF78D30EL);

    private C() {
    }
}
