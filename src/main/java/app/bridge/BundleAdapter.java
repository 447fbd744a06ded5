/*
 * Groups several ExoPlayer, Firebase, Facebook SDK and AndroidX callback interfaces in one class,
 * with the final kind field choosing the branch in apply and fromBundle. For kind 7, apply maps a
 * BookNoteCrossCountEntity to a BookNoteCrossCount; for other kinds it tests whether a String is
 * non-empty. For kind 2, fromBundle restores a MediaItem; for other kinds it restores a
 * ThumbRating. The other callbacks do not read kind, and the two static helpers build strings
 * without touching any instance.
 */
package app.bridge;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.ThumbRating;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;

import androidx.arch.core.util.Function;

import app.book.model2.BookNoteCrossCount;
import app.book2.BookNoteCrossCountEntity;


public final class BundleAdapter implements FeatureManager.Callback, Bundleable.Creator, ListenerSet.Event, ComponentFactory, Function {
    public final int kind;

    public BundleAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Appends to the caller's builder, so sb keeps the added text, and returns its whole contents;
     * e.g. sb holding "id" with 7 and ':' returns "id7:".
     */
    public static String appendIntAndChar(StringBuilder sb, int number, char suffix) {
        sb.append(number);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Returns a new builder rather than a String so the caller can keep appending; e.g. "a" and
     * "b" give a builder holding "ab".
     */
    public static StringBuilder concatToBuilder(String first, String second) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        return sb;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 7:
                // Kind 7 expects a BookNoteCrossCountEntity, and any other value type throws
                // ClassCastException; only the book and note counts are copied across.
                BookNoteCrossCountEntity entity = (BookNoteCrossCountEntity) value;
                return new BookNoteCrossCount(entity.bookCount, entity.noteCount);
            default:
                // Every other kind expects a String and yields Boolean true when it has at least
                // one character, so "" gives false and null throws NullPointerException.
                return ((String) value).length() > 0;
        }
    }

    /**
     * Only casts and dereferences the listener, so a null value throws NullPointerException and a
     * non-AnalyticsListener throws ClassCastException; nothing is called on the listener.
     */
    @Override
    public final void invoke(Object value) {
        ((AnalyticsListener) value).getClass();
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 2:
                // getString with a default returns "" both when the key is missing and when it
                // maps to null.
                String mediaId = bundle.getString(MediaItem.FIELD_MEDIA_ID, "");
                mediaId.getClass();
                Bundle liveBundle = bundle.getBundle(MediaItem.FIELD_LIVE_CONFIGURATION);
                // Each nested part is optional: an absent sub-bundle falls back to the UNSET or
                // EMPTY constant instead of being parsed, and the three parts below follow the
                // same pattern.
                MediaItem.LiveConfiguration liveConfiguration = liveBundle == null
                        ? MediaItem.LiveConfiguration.UNSET
                        : (MediaItem.LiveConfiguration) MediaItem.LiveConfiguration.CREATOR.fromBundle(liveBundle);
                Bundle metadataBundle = bundle.getBundle(MediaItem.FIELD_MEDIA_METADATA);
                MediaMetadata mediaMetadata = metadataBundle == null ? MediaMetadata.EMPTY
                        : (MediaMetadata) MediaMetadata.CREATOR.fromBundle(metadataBundle);
                Bundle clippingBundle = bundle.getBundle(MediaItem.FIELD_CLIPPING_PROPERTIES);
                MediaItem.ClippingProperties clippingProperties = clippingBundle == null
                        ? MediaItem.ClippingProperties.UNSET
                        : (MediaItem.ClippingProperties) MediaItem.ClippingConfiguration.CREATOR.fromBundle(clippingBundle);
                Bundle requestBundle = bundle.getBundle(MediaItem.FIELD_REQUEST_METADATA);
                MediaItem.RequestMetadata requestMetadata = requestBundle == null ? MediaItem.RequestMetadata.EMPTY
                        : (MediaItem.RequestMetadata) MediaItem.RequestMetadata.CREATOR.fromBundle(requestBundle);
                return new MediaItem(mediaId, clippingProperties, null, liveConfiguration, mediaMetadata, requestMetadata);
            default:
                // only thumb ratings (type 3) are read here
                Assertions.checkArgument(bundle.getInt(Rating.FIELD_RATING_TYPE, -1) == 3);
                // An unrated bundle gives the no-argument ThumbRating; a rated one uses the
                // thumbs-up flag, which defaults to false when the key is absent.
                return bundle.getBoolean(ThumbRating.FIELD_RATED, false)
                        ? new ThumbRating(bundle.getBoolean(ThumbRating.FIELD_IS_THUMBS_UP, false))
                        : new ThumbRating();
        }
    }

    /**
     * When the feature is enabled, Facebook's instrument manager registers the crash, error and
     * ANR handlers (each only when app events are logged automatically and its own feature is on).
     */
    @Override
    public final void onCompleted(boolean enabled) {
        if (enabled) {
            InstrumentManager.start();
        }
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // The Realtime Database's component: its stand-in (DatabaseRegistrar) registers none, so
        // there is no database component to build.
        return null;
    }

    public BundleAdapter(AnalyticsListener.EventTime eventTime, MediaItem mediaItem, int kind) {
        this.kind = 4;
    }
}
