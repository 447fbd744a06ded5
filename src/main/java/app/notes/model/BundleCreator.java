/*
 * Serves as one handler for several unrelated callback interfaces, with the kind field picking the
 * behaviour in invoke and fromBundle. fromBundle restores either a rating of one of four types or
 * a track group from a Bundle. apply turns a login-URL response into a Uri. create pulls the
 * background scheduled executor out of a component container. The static helpers do integer
 * scaling and string joins.
 */
package app.notes.model;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.StarRating;
import com.google.android.exoplayer2.ThumbRating;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.firebase.annotations.concurrent.Background;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.BundleableUtil;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import androidx.room.util.TableInfo;
import io.reactivex.rxjava3.functions.Function;
import stringutil.StringConcat;

import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;

import tw.com.dordalor.lib_cms_api.response.LoginUrlResponse;

public final class BundleCreator implements ListenerSet.Event, Bundleable.Creator, ComponentFactory, Function, TextOutput {
    /**
     * Picks the branch in invoke and fromBundle; apply and create behave the same for every kind.
     */
    public final int kind;

    public BundleCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Integer arithmetic with the multiply done before the divide, so value * multiplier must fit
     * in an int. Example: (7, 3, 2, 1) gives 21 / 2 = 10, plus 1, so 11.
     */
    public static int scaleWithOffset(int value, int multiplier, int divisor, int offset) {
        return value * multiplier / divisor + offset;
    }

    /**
     * Each TableInfo is appended through its toString, so the result reads prefix, expected,
     * separator, found.
     */
    public static String concat(String prefix, TableInfo expected, String separator, TableInfo found) {
        return new StringBuilder(prefix).append(expected).append(separator).append(found).toString();
    }

    public static String concat(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    @Override
    public Object apply(Object obj) {
        return Uri.parse(((LoginUrlResponse) obj).getLoginUri());
    }

    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            // Kind 1 reports a player error to the listener: an ExoPlaybackException built from a
            // timeout cause and the numbers 2 and 1003 as given.
            case 1: {
                Player.Listener listener = (Player.Listener) obj;
                ExoTimeoutException timeout = new ExoTimeoutException("Player release timed out.");
                listener.onPlayerError(new ExoPlaybackException(2, timeout, 1003));
                return;
            }
            // These kinds only cast the listener; getClass throws if obj is null, and the cast
            // throws if obj is not an AnalyticsListener.
            case 3: {
                ((AnalyticsListener) obj).getClass();
                return;
            }
            default: {
                ((AnalyticsListener) obj).getClass();
                return;
            }
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (this.kind) {
            // The rating type is read with -1 as default; 0 to 3 choose the heart, percentage,
            // star or thumb reader. Any other value, including a missing key, throws
            // IllegalArgumentException whose message carries the value.
            case 2:
                int ratingType = bundle.getInt(Rating.FIELD_RATING_TYPE, -1);
                if (ratingType == 0) {
                    return HeartRating.CREATOR.fromBundle(bundle);
                }
                if (ratingType == 1) {
                    return PercentageRating.CREATOR.fromBundle(bundle);
                }
                if (ratingType == 2) {
                    return StarRating.CREATOR.fromBundle(bundle);
                }
                if (ratingType == 3) {
                    return ThumbRating.CREATOR.fromBundle(bundle);
                }
                throw new IllegalArgumentException(StringConcat.appendInt(ratingType, "Unknown RatingType: "));
            default:
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(TrackGroup.FIELD_FORMATS);
                // A missing format list gives a track group with no formats, and a missing id
                // becomes the empty string.
                ImmutableCollection formats = parcelableArrayList == null ? ImmutableList.of() : BundleableUtil.fromBundleList(Format.CREATOR, parcelableArrayList);
                String id = bundle.getString(TrackGroup.FIELD_ID, "");
                return new TrackGroup(id, (Format[]) formats.toArray(new Format[0]));
        }
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        DefaultTrackSelector.Parameters parameters = DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS_WITHOUT_CONTEXT;
    }

    @Override
    public Object create(ComponentContainer container) {
        return container.get(Qualified.qualified(Background.class, ScheduledExecutorService.class));
    }

    public BundleCreator(AnalyticsListener.EventTime eventTime, Object value, int kind) {
        this.kind = kind;
    }
}
