/*
 * Packs several unrelated callbacks and small helpers into one class, and the int kind picks the
 * behaviour wherever an interface method is shared. As an OnCompleteListener it takes the Play
 * review-flow task that ReviewRequester starts and stores the resulting ReviewInfo in
 * ReviewRequester's static field. As a Bundleable.Creator it rebuilds a PercentageRating from a
 * Bundle. As a Transformer it serializes a messaging event extension to bytes, and as a Consumer
 * it either prints a Throwable or releases a DRM session reference. The static helpers build
 * strings, bundles, periods and interpolated floats and never touch instance state.
 */
package app.review;

import android.os.Bundle;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.Rating;
import com.google.android.play.core.review.ReviewInfo;
import com.google.firebase.perf.util.Timer;


import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.TrackOutput;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;

import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;

import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;

import com.google.firebase.perf.network.NetworkRequestMetricBuilderUtil;

import com.google.firebase.messaging.reporting.MessagingClientEventExtension;



import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.android.datatransport.Transformer;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.MimeTypes;

public final class MultiHandler implements OnCompleteListener,
                                     Bundleable.Creator,
                                     ListenerSet.Event,
                                     Consumer,
                                     Transformer {

    /**
     * Read only by invoke, where 5 and 6 have their own cases, and by accept, where 12 has its own
     * case; onComplete, fromBundle and apply ignore it.
     */
    public final int kind;

    public MultiHandler(int kind) {
        this.kind = kind;
    }

    /**
     * Maps 1..9 to that many seconds in milliseconds, so 4 gives 4000; any other value, 0
     * included, reaches throw null, which raises NullPointerException.
     */
    public static int getPeriodMillis(int n) {
        switch (n) {
            case 1: return 1000;
            case 2: return 2000;
            case 3: return 3000;
            case 4: return 4000;
            case 5: return 5000;
            case 6: return 6000;
            case 7: return 7000;
            case 8: return 8000;
            case 9: return 9000;
            default: throw null;
        }
    }

    /**
     * Linear remap that shifts v by from, scales the result and then adds base: v=5, from=2,
     * scale=3, base=1 gives (5-2)*3+1 = 10.
     */
    public static float lerp(float v, float from, float scale, float base) {
        return (v - from) * scale + base;
    }

    public static Bundle singleStringBundle(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }

    /**
     * The prefix comes first and obj is appended after it, so (42, "id=") gives "id=42"; a null
     * obj is appended as the text "null".
     */
    public static String appendObject(Object obj, String prefix) {
        return new StringBuilder(prefix).append(obj).toString();
    }

    /**
     * Mutates the caller's builder, so the returned string also holds everything appended to it
     * earlier.
     */
    public static String appendIntAndString(StringBuilder sb, int n, String s) {
        sb.append(n);
        sb.append(s);
        return sb.toString();
    }

    /**
     * Returns the builder rather than a String so the caller can keep appending.
     */
    public static StringBuilder newStringBuilder(String a, String b, String c) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        return sb;
    }

    /**
     * The timer's elapsed microseconds are recorded on main as time to response completion, and
     * only sub is passed to logError.
     */
    public static void finishTimer(Timer timer, NetworkRequestMetricBuilder main, NetworkRequestMetricBuilder sub) {
        long durationMicros = timer.getDurationMicros();
        main.setTimeToResponseCompletedMicros(durationMicros);
        NetworkRequestMetricBuilderUtil.logError(sub);
    }

    /**
     * Scores 1 for codec names with the "OMX.google" prefix, such as "OMX.google.h264.decoder",
     * and 0 for all others.
     */
    public int getScore(Object codec) {
        MediaCodecInfo codecInfo = (MediaCodecInfo) codec;
        String name = codecInfo.name;
        return name.startsWith("OMX.google") ? 1 : 0;
    }


    @Override
    public Object apply(Object o)  {
        // The cast throws ClassCastException for other types; if writeTo throws IOException, the
        // bytes written before the failure are still returned.
        MessagingClientEventExtension extension = (MessagingClientEventExtension) o;
        // The getClass call acts as a null check and throws on a null report.
        extension.getClass();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            extension.writeTo(output);
        }
        catch (IOException iOException) {
        }
        return output.toByteArray();
    }


    /**
     * Text container MIME types get no extractor and return null; every other type is wrapped in a
     * BundledChunkExtractor together with the track type and format.
     */
    public BundledChunkExtractor createExtractor(int trackType, Format format, boolean enableEventMessageTrack, ArrayList closedCaptionFormats, TrackOutput playerEmsgTrackOutput) {
        String mimeType = format.containerMimeType;
        BundledChunkExtractor chunkExtractor;
        if (MimeTypes.isText(mimeType)) {
            chunkExtractor = null;
        } else {
            Extractor extractor;
            // WebM and Matroska containers get their own extractor, everything else is read as fragmented MP4
            if (mimeType == null || !mimeType.startsWith("video/webm") && !mimeType.startsWith("audio/webm")
                    && !mimeType.startsWith("application/webm") && !mimeType.startsWith("video/x-matroska")
                    && !mimeType.startsWith("audio/x-matroska") && !mimeType.startsWith("application/x-matroska")) {
                // Null MIME types also land here because the null test comes first. "video/mp4"
                // lands here too, while "audio/webm; codecs=opus" matches a prefix and goes to
                // Matroska. The emsg flag is set only when the event message track is requested.
                int flags = enableEventMessageTrack ? FragmentedMp4Extractor.FLAG_ENABLE_EMSG_TRACK : 0;
                extractor = new FragmentedMp4Extractor(flags, null, null, closedCaptionFormats, playerEmsgTrackOutput);
            } else {
                extractor = new MatroskaExtractor(MatroskaExtractor.FLAG_DISABLE_SEEK_FOR_CUES);
            }
            chunkExtractor = new BundledChunkExtractor(extractor, trackType, format);
        }
        return chunkExtractor;
    }

    @Override
    public void invoke(Object obj) {
        // Every kind only calls getClass on the listener, which throws NullPointerException for
        // null; no listener method is called.
        AnalyticsListener listener = (AnalyticsListener) obj;
        switch (this.kind) {
            case 6: {
                listener.getClass();
                return;
            }
            case 5: {
                listener.getClass();
                return;
            }
            default: {
                listener.getClass();
                return;
            }
        }
    }


    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // A missing type key reads as -1, so it fails the check below just like any type other
        // than 1, and checkArgument throws IllegalArgumentException.
        int ratingType = bundle.getInt(Rating.FIELD_RATING_TYPE, -1);
        boolean isUnset = false;
        boolean isPercentage = ratingType == 1;
        Assertions.checkArgument(isPercentage);
        // -1 marks an unset rating: a missing key yields it and so does a stored -1, and both
        // build the no-arg rating, while a stored 42.5 gives PercentageRating(42.5f).
        float percent = bundle.getFloat(PercentageRating.FIELD_PERCENT, -1.0f);
        if (percent == -1.0f) {
            isUnset = true;
        }
        if (isUnset) {
            return new PercentageRating();
        }
        return new PercentageRating(percent);
    }


    @Override
    public void onComplete(Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // Only a successful task publishes its ReviewInfo; after a failure
        // ReviewRequester.reviewInfo keeps its previous value.
        if (task.isSuccessful()) {
            Object result = task.getResult();
            ReviewRequester.reviewInfo = (ReviewInfo) result;
        }
    }

    @Override
    public void accept(Object e) {
        switch (this.kind) {
            // Only kind 12 treats the item as a Throwable; every other kind casts it to ExoPlayer's SampleQueue.SharedSampleMetadata,
            // and a mismatch throws ClassCastException.
            case 12: {
                ((Throwable) e).printStackTrace();
                return;
            }
            default: {
                ((com.google.android.exoplayer2.source.SampleQueue.SharedSampleMetadata) e).drmSessionReference.release();
                return;
            }
        }
    }

    /**
     * The arguments are ignored and only kind is fixed: 5 here, 6 and 7 in the next two. So invoke
     * picks its case by constructor, and 7 falls into the default branch.
     */
    public MultiHandler(int i, AnalyticsListener.EventTime eventTime, boolean z) {
        this.kind = 5;
    }

    public MultiHandler(AnalyticsListener.EventTime eventTime, int i) {
        this.kind = 6;
    }

    public MultiHandler(AnalyticsListener.EventTime eventTime, boolean z) {
        this.kind = 7;
    }
}
