/*
 * Serves as one handler for several callback interfaces, with the kind field choosing the
 * behaviour of invoke, fromBundle and create. fromBundle rebuilds a media Format key by key, a
 * star rating, or a track group array from a Bundle. Fields missing from the Bundle fall back to
 * Format.DEFAULT's values. create hands out either a user-agent publisher or the blocking
 * scheduled executor from a component container. onCompleted switches CodelessManager on or off.
 * The static helpers cover color names, string joins, a warning log and a map-and-set step.
 */
package app.notes.model;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.StarRating;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.firebase.annotations.concurrent.Blocking;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.BundleableUtil;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.ColorInfo;
import com.facebook.appevents.codeless.CodelessManager;
import com.facebook.internal.FeatureManager;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import androidx.room.util.TableInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class MediaBundleCreator implements Bundleable.Creator, ListenerSet.Event, ComponentFactory, FeatureManager.Callback, MetadataOutput {
    /**
     * Selects the branch in invoke, fromBundle and create; the constructors taking event data fix
     * it at 5, 4 or 6.
     */
    public final int kind;

    public MediaBundleCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Values 1 to 4 map to the four color names; any other value, 0 included, returns the
     * four-letter string "null", not a null reference.
     */
    public static String colorName(int value) {
        if (value == 1) {
            return "BLUE";
        }
        if (value == 2) {
            return "GREEN";
        }
        if (value == 3) {
            return "RED";
        }
        if (value == 4) {
            return "YELLOW";
        }
        return "null";
    }

    /**
     * The number sits between prefix and suffix: (3, "p", "s") gives "p3s".
     */
    public static String joinWithNumber(int number, String prefix, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix).toString();
    }

    /**
     * The builder's current text is appended after value; the builder itself is left unchanged.
     */
    public static String appendBuilder(String value, StringBuilder builder) {
        return new StringBuilder(value).append((Object) builder).toString();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * Puts the column under name, replacing any earlier entry, then returns a new empty HashSet
     * sized by capacity. A negative capacity makes HashSet throw IllegalArgumentException.
     */
    public static HashSet putAndCreateSet(HashMap map, String name, TableInfo.Column column, int capacity) {
        map.put(name, column);
        return new HashSet<>(capacity);
    }

    /**
     * Logs at warning level under tag; for example (5, "count=", "T") logs "count=5".
     */
    public static void logMessage(int value, String message, String tag) {
        // The message is followed by value.
        Log.w(tag, new StringBuilder(message).append(value).toString());
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.kind;
        // Every kind only casts; a non-AnalyticsListener argument throws ClassCastException.
        AnalyticsListener listener = (AnalyticsListener) obj;
        switch (kind) {
            case 4:
                listener.getClass();
                return;
            case 5:
                listener.getClass();
                return;
            default:
                listener.getClass();
                return;
        }
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        boolean matches = true;
        int index = 0;
        switch (this.kind) {
            case 2: {
                Format.Builder builder = new Format.Builder();
                // The bundle's class loader is set to the one that loaded BundleableUtil so
                // parcelables inside it, such as Metadata and DrmInitData, can be read back.
                if (bundle != null) {
                    ClassLoader classLoader = BundleableUtil.class.getClassLoader();
                    int sdkInt = Util.SDK_INT;
                    bundle.setClassLoader(classLoader);
                }
                String id = bundle.getString(Format.FIELD_ID);
                // Each field below uses Format.DEFAULT's value when its key is missing, so a
                // partly filled Bundle still gives a complete Format.
                Format defaults = Format.DEFAULT;
                String defaultId = defaults.id;
                builder.id = id == null ? defaultId : id;
                String label = bundle.getString(Format.FIELD_LABEL);
                builder.label = label == null ? defaults.label : label;
                String language = bundle.getString(Format.FIELD_LANGUAGE);
                builder.language = language == null ? defaults.language : language;
                builder.selectionFlags = bundle.getInt(Format.FIELD_SELECTION_FLAGS, defaults.selectionFlags);
                builder.roleFlags = bundle.getInt(Format.FIELD_ROLE_FLAGS, defaults.roleFlags);
                builder.averageBitrate = bundle.getInt(Format.FIELD_AVERAGE_BITRATE, defaults.averageBitrate);
                builder.peakBitrate = bundle.getInt(Format.FIELD_PEAK_BITRATE, defaults.peakBitrate);
                String codecs = bundle.getString(Format.FIELD_CODECS);
                builder.codecs = codecs == null ? defaults.codecs : codecs;
                Metadata metadata = (Metadata) bundle.getParcelable(Format.FIELD_METADATA);
                builder.metadata = metadata == null ? defaults.metadata : metadata;
                String containerMimeType = bundle.getString(Format.FIELD_CONTAINER_MIME_TYPE);
                builder.containerMimeType = containerMimeType == null ? defaults.containerMimeType : containerMimeType;
                String sampleMimeType = bundle.getString(Format.FIELD_SAMPLE_MIME_TYPE);
                builder.sampleMimeType = sampleMimeType == null ? defaults.sampleMimeType : sampleMimeType;
                builder.maxInputSize = bundle.getInt(Format.FIELD_MAX_INPUT_SIZE, defaults.maxInputSize);
                ArrayList initializationData = new ArrayList<>();
                // Initialization data is stored as one byte array per key, with the index written
                // in base 36 after an underscore: index 10 becomes "a". Reading starts at index 0
                // and stops at the first missing key, so keys 0 to 2 give three entries and a gap
                // ends the list.
                while (true) {
                    byte[] byteArray = bundle.getByteArray(Format.FIELD_INITIALIZATION_DATA + "_"
                            + Integer.toString(index, 36));
                    if (byteArray == null) {
                        builder.initializationData = initializationData;
                        // drmInitData and projectionData have no fallback and stay null when
                        // absent.
                        builder.drmInitData = (DrmInitData) bundle.getParcelable(Format.FIELD_DRM_INIT_DATA);
                        builder.subsampleOffsetUs = bundle.getLong(Format.FIELD_SUBSAMPLE_OFFSET_US, defaults.subsampleOffsetUs);
                        builder.width = bundle.getInt(Format.FIELD_WIDTH, defaults.width);
                        builder.height = bundle.getInt(Format.FIELD_HEIGHT, defaults.height);
                        builder.frameRate = bundle.getFloat(Format.FIELD_FRAME_RATE, defaults.frameRate);
                        builder.rotationDegrees = bundle.getInt(Format.FIELD_ROTATION_DEGREES, defaults.rotationDegrees);
                        builder.pixelWidthHeightRatio = bundle.getFloat(Format.FIELD_PIXEL_WIDTH_HEIGHT_RATIO, defaults.pixelWidthHeightRatio);
                        builder.projectionData = bundle.getByteArray(Format.FIELD_PROJECTION_DATA);
                        builder.stereoMode = bundle.getInt(Format.FIELD_STEREO_MODE, defaults.stereoMode);
                        Bundle colorInfoBundle = bundle.getBundle(Format.FIELD_COLOR_INFO);
                        // colorInfo is set only when its nested Bundle exists; otherwise the
                        // builder's own value is kept.
                        if (colorInfoBundle != null) {
                            builder.colorInfo = ColorInfo.CREATOR.fromBundle(colorInfoBundle);
                        }
                        builder.channelCount = bundle.getInt(Format.FIELD_CHANNEL_COUNT, defaults.channelCount);
                        builder.sampleRate = bundle.getInt(Format.FIELD_SAMPLE_RATE, defaults.sampleRate);
                        builder.pcmEncoding = bundle.getInt(Format.FIELD_PCM_ENCODING, defaults.pcmEncoding);
                        builder.encoderDelay = bundle.getInt(Format.FIELD_ENCODER_DELAY, defaults.encoderDelay);
                        builder.encoderPadding = bundle.getInt(Format.FIELD_ENCODER_PADDING, defaults.encoderPadding);
                        builder.accessibilityChannel = bundle.getInt(Format.FIELD_ACCESSIBILITY_CHANNEL, defaults.accessibilityChannel);
                        builder.tileCountHorizontal = bundle.getInt(Format.FIELD_TILE_COUNT_HORIZONTAL, defaults.tileCountHorizontal);
                        builder.tileCountVertical = bundle.getInt(Format.FIELD_TILE_COUNT_VERTICAL, defaults.tileCountVertical);
                        builder.cryptoType = bundle.getInt(Format.FIELD_CRYPTO_TYPE, defaults.cryptoType);
                        return new Format(builder);
                    }
                    initializationData.add(byteArray);
                    index++;
                }
            }
            case 3: {
                // Accepts only rating type 2; checkArgument throws IllegalArgumentException for
                // any other type or a missing key.
                Assertions.checkArgument(bundle.getInt(Rating.FIELD_RATING_TYPE, -1) != 2 ? false : matches);
                // Max stars defaults to 5, and a stored rating of -1 means unrated, so a Bundle
                // with no rating gives an unrated StarRating out of 5.
                int maxStars = bundle.getInt(StarRating.FIELD_MAX_STARS, 5);
                float starRating = bundle.getFloat(StarRating.FIELD_STAR_RATING, -1.0f);
                return starRating == -1.0f ? new StarRating(maxStars) : new StarRating(maxStars, starRating);
            }
            default: {
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(TrackGroupArray.FIELD_TRACK_GROUPS);
                // A missing track-group list yields an empty TrackGroupArray; otherwise each entry
                // is rebuilt by TrackGroup.CREATOR.
                return parcelableArrayList == null ? new TrackGroupArray()
                        : new TrackGroupArray((TrackGroup[]) BundleableUtil.fromBundleList(TrackGroup.CREATOR, parcelableArrayList).toArray(new TrackGroup[0]));
            }
        }
    }

    @Override
    public final void onCompleted(boolean enabled) {
        // Sets the flag to enabled. It is skipped while the handler marks CodelessManager as crashing, and
        // any throwable goes to the handler instead of propagating.
        if (enabled) {
            CodelessManager.enable();
        } else {
            CodelessManager.disable();
        }
    }

    @Override
    public final Object create(ComponentContainer container) {
        switch (this.kind) {
            case 7: {
                return DefaultUserAgentPublisher.component().getFactory().create(container);
            }
            default:
                return container.get(Qualified.qualified(Blocking.class, ScheduledExecutorService.class));
        }
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        DefaultTrackSelector.Parameters parameters = DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS_WITHOUT_CONTEXT;
    }

    /**
     * Fixes kind at 5, the value that invoke's case 5 branch matches.
     */
    public MediaBundleCreator(int value, long time, AnalyticsListener.EventTime eventTime) {
        this.kind = 5;
    }

    /**
     * Fixes kind at 4, the value that invoke's case 4 branch matches.
     */
    public MediaBundleCreator(AnalyticsListener.EventTime eventTime, int first, int second) {
        this.kind = 4;
    }

    /**
     * Fixes kind at 6; no branch names 6, so every switch takes its default path.
     */
    public MediaBundleCreator(AnalyticsListener.EventTime eventTime, Exception error) {
        this.kind = 6;
    }
}
