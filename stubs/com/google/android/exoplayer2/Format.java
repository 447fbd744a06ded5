// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.video.ColorInfo;

import java.util.Collections;
import java.util.List;

/** The format of a media track. Its Bundle keeps each field under FIELD_*; the code reads them itself. */
public final class Format implements Bundleable {
    public static final int NO_VALUE = -1;
    public static final String FIELD_ID = "0";
    public static final String FIELD_LABEL = "1";
    public static final String FIELD_LANGUAGE = "2";
    public static final String FIELD_SELECTION_FLAGS = "3";
    public static final String FIELD_ROLE_FLAGS = "4";
    public static final String FIELD_AVERAGE_BITRATE = "5";
    public static final String FIELD_PEAK_BITRATE = "6";
    public static final String FIELD_CODECS = "7";
    public static final String FIELD_METADATA = "8";
    public static final String FIELD_CONTAINER_MIME_TYPE = "9";
    public static final String FIELD_SAMPLE_MIME_TYPE = "a";
    public static final String FIELD_MAX_INPUT_SIZE = "b";
    public static final String FIELD_INITIALIZATION_DATA = "c";
    public static final String FIELD_DRM_INIT_DATA = "d";
    public static final String FIELD_SUBSAMPLE_OFFSET_US = "e";
    public static final String FIELD_WIDTH = "f";
    public static final String FIELD_HEIGHT = "g";
    public static final String FIELD_FRAME_RATE = "h";
    public static final String FIELD_ROTATION_DEGREES = "i";
    public static final String FIELD_PIXEL_WIDTH_HEIGHT_RATIO = "j";
    public static final String FIELD_PROJECTION_DATA = "k";
    public static final String FIELD_STEREO_MODE = "l";
    public static final String FIELD_COLOR_INFO = "m";
    public static final String FIELD_CHANNEL_COUNT = "n";
    public static final String FIELD_SAMPLE_RATE = "o";
    public static final String FIELD_PCM_ENCODING = "p";
    public static final String FIELD_ENCODER_DELAY = "q";
    public static final String FIELD_ENCODER_PADDING = "r";
    public static final String FIELD_ACCESSIBILITY_CHANNEL = "s";
    public static final String FIELD_CRYPTO_TYPE = "t";
    public static final String FIELD_TILE_COUNT_HORIZONTAL = "u";
    public static final String FIELD_TILE_COUNT_VERTICAL = "v";
    public static final Format DEFAULT = new Builder().build();
    /**
     * Only the id and sample MIME type are read back, so every other field keeps its Builder
     * default, unlike ExoPlayer, whose Format.fromBundle restores each field stored in the Bundle.
     */
    public static final Bundleable.Creator<Format> CREATOR = bundle -> {
        Builder builder = new Builder();
        builder.id = bundle.getString(FIELD_ID);
        builder.sampleMimeType = bundle.getString(FIELD_SAMPLE_MIME_TYPE);
        return builder.build();
    };

    public final String id;
    public final String label;
    public final String language;
    public final int selectionFlags;
    public final int roleFlags;
    public final int averageBitrate;
    public final int peakBitrate;
    /** peakBitrate where known, else averageBitrate. */
    public final int bitrate;
    public final String codecs;
    public final Metadata metadata;
    public final String containerMimeType;
    public final String sampleMimeType;
    public final int maxInputSize;
    public final List<byte[]> initializationData;
    public final DrmInitData drmInitData;
    public final long subsampleOffsetUs;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int rotationDegrees;
    public final float pixelWidthHeightRatio;
    public final byte[] projectionData;
    public final int stereoMode;
    public final ColorInfo colorInfo;
    public final int channelCount;
    public final int sampleRate;
    public final int pcmEncoding;
    public final int encoderDelay;
    public final int encoderPadding;
    public final int accessibilityChannel;
    public final int cryptoType;
    public final int tileCountHorizontal;
    public final int tileCountVertical;

    public Format(Builder builder) {
        id = builder.id;
        label = builder.label;
        language = builder.language;
        selectionFlags = builder.selectionFlags;
        roleFlags = builder.roleFlags;
        averageBitrate = builder.averageBitrate;
        peakBitrate = builder.peakBitrate;
        bitrate = peakBitrate != NO_VALUE ? peakBitrate : averageBitrate;
        codecs = builder.codecs;
        metadata = builder.metadata;
        containerMimeType = builder.containerMimeType;
        sampleMimeType = builder.sampleMimeType;
        maxInputSize = builder.maxInputSize;
        initializationData = builder.initializationData == null ? Collections.emptyList() : builder.initializationData;
        drmInitData = builder.drmInitData;
        subsampleOffsetUs = builder.subsampleOffsetUs;
        width = builder.width;
        height = builder.height;
        frameRate = builder.frameRate;
        rotationDegrees = builder.rotationDegrees;
        pixelWidthHeightRatio = builder.pixelWidthHeightRatio;
        projectionData = builder.projectionData;
        stereoMode = builder.stereoMode;
        colorInfo = builder.colorInfo;
        channelCount = builder.channelCount;
        sampleRate = builder.sampleRate;
        pcmEncoding = builder.pcmEncoding;
        encoderDelay = builder.encoderDelay;
        encoderPadding = builder.encoderPadding;
        accessibilityChannel = builder.accessibilityChannel;
        cryptoType = builder.cryptoType;
        tileCountHorizontal = builder.tileCountHorizontal;
        tileCountVertical = builder.tileCountVertical;
    }

    /** Builds a Format; fields left alone keep their defaults. */
    public static final class Builder {
        /**
         * The builder's fields are public and set directly in this stub; ExoPlayer keeps them
         * private behind setters such as setId and setSampleMimeType.
         */
        public String id = null;
        public String label = null;
        public String language = null;
        public int selectionFlags = 0;
        public int roleFlags = 0;
        public int averageBitrate = NO_VALUE;
        public int peakBitrate = NO_VALUE;
        public String codecs = null;
        public Metadata metadata = null;
        public String containerMimeType = null;
        public String sampleMimeType = null;
        public int maxInputSize = NO_VALUE;
        public List<byte[]> initializationData = null;
        public DrmInitData drmInitData = null;
        public long subsampleOffsetUs = Long.MAX_VALUE;
        public int width = NO_VALUE;
        public int height = NO_VALUE;
        public float frameRate = NO_VALUE;
        public int rotationDegrees = 0;
        public float pixelWidthHeightRatio = 1.0f;
        public byte[] projectionData = null;
        public int stereoMode = NO_VALUE;
        public ColorInfo colorInfo = null;
        public int channelCount = NO_VALUE;
        public int sampleRate = NO_VALUE;
        public int pcmEncoding = NO_VALUE;
        public int encoderDelay = 0;
        public int encoderPadding = 0;
        public int accessibilityChannel = NO_VALUE;
        public int cryptoType = 0;
        public int tileCountHorizontal = NO_VALUE;
        public int tileCountVertical = NO_VALUE;

        public Format build() {
            return new Format(this);
        }
    }
}
