// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served here): written from its callers, not the library; it plays through android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.StreamKey;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * What to play: for this stand-in, the address of the media and what the builder was given. The
 * Bundle keys and the full constructor are public here (the code's merged library lambda that reads
 * an item back from a Bundle names them; the library keeps them private).
 */
public final class MediaItem implements Bundleable {
    public static final String FIELD_MEDIA_ID = "0";
    public static final String FIELD_LIVE_CONFIGURATION = "1";
    public static final String FIELD_MEDIA_METADATA = "2";
    public static final String FIELD_CLIPPING_PROPERTIES = "3";
    public static final String FIELD_REQUEST_METADATA = "4";

    /** The id given to the builder, or "" . */
    public final String mediaId;
    /** Where the media is; null for an item without one. */
    public final LocalConfiguration localConfiguration;
    public final LiveConfiguration liveConfiguration;
    public final MediaMetadata mediaMetadata;
    public final ClippingConfiguration clippingConfiguration;
    public final RequestMetadata requestMetadata;

    private MediaItem(Uri uri) {
        this("", uri == null ? null : new LocalConfiguration(uri, null, null, Collections.emptyList(), null),
                MediaMetadata.EMPTY);
    }

    private MediaItem(String mediaId, LocalConfiguration localConfiguration, MediaMetadata mediaMetadata) {
        this(mediaId, ClippingProperties.UNSET, localConfiguration, LiveConfiguration.UNSET, mediaMetadata,
                RequestMetadata.EMPTY);
    }

    /**
     * This class and its nested configurations keep Object's identity-based equals and hashCode,
     * so two items built alike are not equal here; the library's MediaItem and its configurations
     * compare their fields instead.
     */
    public MediaItem(String mediaId, ClippingProperties clippingConfiguration,
            @Nullable LocalConfiguration localConfiguration, LiveConfiguration liveConfiguration,
            MediaMetadata mediaMetadata, RequestMetadata requestMetadata) {
        this.mediaId = mediaId;
        this.clippingConfiguration = clippingConfiguration;
        this.localConfiguration = localConfiguration;
        this.liveConfiguration = liveConfiguration;
        this.mediaMetadata = mediaMetadata;
        this.requestMetadata = requestMetadata;
    }

    public static MediaItem fromUri(String uri) {
        return new MediaItem(Uri.parse(uri));
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(uri);
    }

    /** The address of the media and how to read it. */
    public static final class LocalConfiguration {
        public final Uri uri;
        @Nullable public final String mimeType;
        @Nullable public final DrmConfiguration drmConfiguration;
        public final List<StreamKey> streamKeys;
        @Nullable public final String customCacheKey;

        LocalConfiguration(Uri uri, @Nullable String mimeType, @Nullable DrmConfiguration drmConfiguration,
                List<StreamKey> streamKeys, @Nullable String customCacheKey) {
            this.uri = uri;
            this.mimeType = mimeType;
            this.drmConfiguration = drmConfiguration;
            this.streamKeys = streamKeys;
            this.customCacheKey = customCacheKey;
        }
    }

    /** Builds an item; an item has a local configuration only when it has an address. */
    public static final class Builder {
        @Nullable private String mediaId;
        @Nullable private Uri uri;
        @Nullable private String mimeType;
        @Nullable private DrmConfiguration drmConfiguration;
        private List<StreamKey> streamKeys = Collections.emptyList();
        @Nullable private String customCacheKey;
        private MediaMetadata mediaMetadata = MediaMetadata.EMPTY;

        public Builder setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder setUri(@Nullable Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setUri(@Nullable String uri) {
            return setUri(uri == null ? null : Uri.parse(uri));
        }

        public Builder setMimeType(@Nullable String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder setStreamKeys(@Nullable List<StreamKey> streamKeys) {
            this.streamKeys = streamKeys == null || streamKeys.isEmpty()
                    ? Collections.emptyList() : Collections.unmodifiableList(new java.util.ArrayList<>(streamKeys));
            return this;
        }

        public Builder setDrmConfiguration(@Nullable DrmConfiguration drmConfiguration) {
            this.drmConfiguration = drmConfiguration;
            return this;
        }

        public Builder setCustomCacheKey(@Nullable String customCacheKey) {
            this.customCacheKey = customCacheKey;
            return this;
        }

        public Builder setMediaMetadata(MediaMetadata mediaMetadata) {
            this.mediaMetadata = mediaMetadata;
            return this;
        }

        /**
         * The built item always gets unset clipping and live settings and empty request metadata,
         * because this builder has no way to set them; the library's builder has setters for all
         * three.
         */
        public MediaItem build() {
            LocalConfiguration local = uri == null ? null
                    : new LocalConfiguration(uri, mimeType, drmConfiguration, streamKeys, customCacheKey);
            return new MediaItem(mediaId != null ? mediaId : "", local, mediaMetadata);
        }
    }

    /** How protected media gets its keys (kept for the item; this stand-in plays no protected media). */
    public static final class DrmConfiguration {
        public final UUID scheme;
        @Nullable public final Uri licenseUri;
        public final Map<String, String> licenseRequestHeaders;
        public final boolean multiSession;
        public final boolean playClearContentWithoutKey;
        public final boolean forceDefaultLicenseUri;
        @Nullable private final byte[] keySetId;

        /**
         * A configuration that forces the default license address while having none is accepted
         * here; the library's constructor rejects that case with an IllegalStateException.
         */
        private DrmConfiguration(Builder builder) {
            this.scheme = builder.scheme;
            this.licenseUri = builder.licenseUri;
            this.licenseRequestHeaders = Collections.unmodifiableMap(new HashMap<>(builder.licenseRequestHeaders));
            this.multiSession = builder.multiSession;
            this.playClearContentWithoutKey = builder.playClearContentWithoutKey;
            this.forceDefaultLicenseUri = builder.forceDefaultLicenseUri;
            this.keySetId = builder.keySetId == null ? null : builder.keySetId.clone();
        }

        @Nullable
        public byte[] getKeySetId() {
            return keySetId == null ? null : keySetId.clone();
        }

        public static final class Builder {
            private final UUID scheme;
            @Nullable private Uri licenseUri;
            private Map<String, String> licenseRequestHeaders = Collections.emptyMap();
            private boolean multiSession;
            private boolean playClearContentWithoutKey;
            private boolean forceDefaultLicenseUri;
            @Nullable private byte[] keySetId;

            public Builder(UUID scheme) {
                this.scheme = scheme;
            }

            public Builder setLicenseUri(@Nullable Uri licenseUri) {
                this.licenseUri = licenseUri;
                return this;
            }

            public Builder setLicenseRequestHeaders(Map<String, String> licenseRequestHeaders) {
                this.licenseRequestHeaders = licenseRequestHeaders;
                return this;
            }

            public Builder setMultiSession(boolean multiSession) {
                this.multiSession = multiSession;
                return this;
            }

            public Builder setPlayClearContentWithoutKey(boolean playClearContentWithoutKey) {
                this.playClearContentWithoutKey = playClearContentWithoutKey;
                return this;
            }

            public Builder setForceDefaultLicenseUri(boolean forceDefaultLicenseUri) {
                this.forceDefaultLicenseUri = forceDefaultLicenseUri;
                return this;
            }

            public Builder setKeySetId(@Nullable byte[] keySetId) {
                this.keySetId = keySetId;
                return this;
            }

            public DrmConfiguration build() {
                return new DrmConfiguration(this);
            }
        }
    }

    /** Where playback of the item starts and ends; read back from a Bundle by CREATOR. */
    public static class ClippingConfiguration implements Bundleable {
        public static final ClippingConfiguration UNSET = new ClippingConfiguration(0L, Long.MIN_VALUE, false, false, false);
        public static final Bundleable.Creator<ClippingProperties> CREATOR = bundle -> {
            long start = bundle.getLong("0", UNSET.startPositionMs);
            long end = bundle.getLong("1", UNSET.endPositionMs);
            if (start < 0L || (end != Long.MIN_VALUE && end < 0L)) {
                throw new IllegalArgumentException();
            }
            return new ClippingProperties(start, end, bundle.getBoolean("2", UNSET.relativeToLiveWindow),
                    bundle.getBoolean("3", UNSET.relativeToDefaultPosition), bundle.getBoolean("4", UNSET.startsAtKeyFrame));
        };
        public final long startPositionMs;
        public final long endPositionMs;
        public final boolean relativeToLiveWindow;
        public final boolean relativeToDefaultPosition;
        public final boolean startsAtKeyFrame;

        ClippingConfiguration(long startPositionMs, long endPositionMs, boolean relativeToLiveWindow,
                boolean relativeToDefaultPosition, boolean startsAtKeyFrame) {
            this.startPositionMs = startPositionMs;
            this.endPositionMs = endPositionMs;
            this.relativeToLiveWindow = relativeToLiveWindow;
            this.relativeToDefaultPosition = relativeToDefaultPosition;
            this.startsAtKeyFrame = startsAtKeyFrame;
        }
    }

    /** The clipping of an item (the library's older name, what CREATOR gives). */
    public static final class ClippingProperties extends ClippingConfiguration {
        public static final ClippingProperties UNSET = new ClippingProperties(0L, Long.MIN_VALUE, false, false, false);

        ClippingProperties(long startPositionMs, long endPositionMs, boolean relativeToLiveWindow,
                boolean relativeToDefaultPosition, boolean startsAtKeyFrame) {
            super(startPositionMs, endPositionMs, relativeToLiveWindow, relativeToDefaultPosition, startsAtKeyFrame);
        }
    }

    /** The live playback settings of an item; read back from a Bundle by CREATOR (missing keys: unset). */
    public static final class LiveConfiguration implements Bundleable {
        /** No live settings: every value unset. */
        public static final LiveConfiguration UNSET = new LiveConfiguration(C.TIME_UNSET, C.TIME_UNSET, C.TIME_UNSET,
                -Float.MAX_VALUE, -Float.MAX_VALUE);
        public static final Bundleable.Creator<LiveConfiguration> CREATOR = bundle -> new LiveConfiguration(
                bundle.getLong("0", C.TIME_UNSET), bundle.getLong("1", C.TIME_UNSET), bundle.getLong("2", C.TIME_UNSET),
                bundle.getFloat("3", -Float.MAX_VALUE), bundle.getFloat("4", -Float.MAX_VALUE));
        public final long targetOffsetMs;
        public final long minOffsetMs;
        public final long maxOffsetMs;
        public final float minPlaybackSpeed;
        public final float maxPlaybackSpeed;

        public LiveConfiguration(long targetOffsetMs, long minOffsetMs, long maxOffsetMs, float minPlaybackSpeed, float maxPlaybackSpeed) {
            this.targetOffsetMs = targetOffsetMs;
            this.minOffsetMs = minOffsetMs;
            this.maxOffsetMs = maxOffsetMs;
            this.minPlaybackSpeed = minPlaybackSpeed;
            this.maxPlaybackSpeed = maxPlaybackSpeed;
        }
    }

    /** What the item was asked for with: an address, a search query and extras. */
    public static final class RequestMetadata implements Bundleable {
        public static final RequestMetadata EMPTY = new RequestMetadata(null, null, null);
        public static final Bundleable.Creator<RequestMetadata> CREATOR = bundle -> new RequestMetadata(
                bundle.getParcelable("0"), bundle.getString("1"), bundle.getBundle("2"));

        @Nullable public final Uri mediaUri;
        @Nullable public final String searchQuery;
        @Nullable public final android.os.Bundle extras;

        public RequestMetadata(@Nullable Uri mediaUri, @Nullable String searchQuery, @Nullable android.os.Bundle extras) {
            this.mediaUri = mediaUri;
            this.searchQuery = searchQuery;
            this.extras = extras;
        }
    }
}
