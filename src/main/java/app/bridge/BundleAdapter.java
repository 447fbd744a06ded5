package app.bridge;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.ThumbRating;
import com.google.firebase.database.DatabaseRegistrar;

import app.book.model2.BookNoteCrossCount;
import app.book2.BookNoteCrossCountEntity;

import analytics.PlayerEventListener;
import arch.Transformer;
import hashing.HashUtil;
import reports.ReportTask;
import fragments.FragmentTransactionHelper;
import components.ComponentContainer;
import components.ComponentRegistrar;
import playerutil.Checks;
import playerutil.Pipeline;
import features.ReportRegistry;

/**
 * kind selects the branch: in apply, 7 builds note counts and anything else tests a String; in
 * fromBundle, 2 builds a media item and anything else a thumb rating.
 */
public final class BundleAdapter implements ReportRegistry.Listener, Bundleable.Creator, Pipeline.Stage, ComponentRegistrar, Transformer {
    public final int kind;

    public BundleAdapter(int kind) {
        this.kind = kind;
    }

    public static String appendIntAndChar(StringBuilder sb, int number, char suffix) {
        sb.append(number);
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder concatToBuilder(String first, String second) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        return sb;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 7:
                BookNoteCrossCountEntity entity = (BookNoteCrossCountEntity) obj;
                return new BookNoteCrossCount(entity.bookCount, entity.noteCount);
            default:
                // Returns a boxed Boolean: true for a non-empty string, and a null input throws.
                return ((String) obj).length() > 0;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        ((PlayerEventListener) obj).getClass();
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 2:
                // A missing id reads as "", and getClass is a null check that fails fast.
                String mediaId = bundle.getString(MediaItem.FIELD_MEDIA_ID, "");
                mediaId.getClass();
                Bundle liveBundle = bundle.getBundle(MediaItem.FIELD_LIVE_CONFIGURATION);
                // Each missing sub-bundle falls back to that type's UNSET or EMPTY default rather
                // than null.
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
                Checks.require(bundle.getInt(Rating.FIELD_RATING_TYPE, -1) == 3);
                // An unrated bundle gives an unrated ThumbRating, and thumbs-up is read only when
                // rated.
                return bundle.getBoolean(ThumbRating.FIELD_RATED, false)
                        ? new ThumbRating(bundle.getBoolean(ThumbRating.FIELD_IS_THUMBS_UP, false))
                        : new ThumbRating();
        }
    }

    /**
     * Registers the crash, error and ANR handlers only when enabled and debug flags are on. Each
     * type gets its own handler.
     */
    @Override
    public final void onCompleted(boolean enabled) {
        if (enabled && DebugFlags.isEnabled()) {
            ReportRegistry registry = ReportRegistry.INSTANCE;
            ReportRegistry.ReportType reportType = ReportRegistry.ReportType.CrashReport;
            ReportRegistry.register(new HashUtil(7), reportType);
            ReportRegistry.ReportType reportType2 = ReportRegistry.ReportType.ErrorReport;
            ReportRegistry.register(new ReportTask(6), reportType2);
            ReportRegistry.ReportType reportType3 = ReportRegistry.ReportType.AnrReport;
            ReportRegistry.register(new FragmentTransactionHelper(4), reportType3);
        }
    }

    @Override
    public final Object createComponent(ComponentContainer componentContainer) {
        return DatabaseRegistrar.a(componentContainer);
    }

    public BundleAdapter(PlayerEventListener.EventTime eventTime, MediaItem mediaItem, int kind) {
        this.kind = 4;
    }
}
