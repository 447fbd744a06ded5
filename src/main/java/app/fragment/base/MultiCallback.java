/*
 * Gathers small callbacks for unrelated libraries into one class: a window-insets listener, a
 * Facebook feature callback, a Task failure logger, an ExoPlayer Bundleable creator and listener
 * event, a Firebase version extractor, and an RxJava Predicate and Function. Each interface method
 * works alone. The only shared state is the immutable kind, which the int constructor sets and the
 * two event constructors fix. Three static helpers build strings and fill a map.
 */
package app.fragment.base;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.dravevo.BookRepository;
import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

import tw.com.dordalor.domain.exception.AppBookRemovedException;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.functions.Function;

/**
 * One class serving several callback interfaces. Only fromBundle and invoke look at kind; the other methods
 * ignore it.
 */
public final class MultiCallback implements OnApplyWindowInsetsListener, FeatureManager.Callback, OnFailureListener,
        Bundleable.Creator, ListenerSet.Event, LibraryVersionComponent.VersionExtractor<Context>, Predicate, Function {
    /**
     * Only fromBundle and invoke read it; 3 selects LiveConfiguration in fromBundle, and the event
     * constructors set 6 and 5.
     */
    public final int kind;

    public MultiCallback(int kind) {
        this.kind = kind;
    }

    /**
     * The uri's string form goes after prefix; a null uri appends "null".
     */
    public static String appendString(Uri uri, String prefix) {
        return prefix + uri;
    }

    /**
     * A null piece appears as "null" in the result.
     */
    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * The ints are boxed to Integer. If key1 equals key2 the second put wins: putEntries(1, map,
     * "a", 2, "a") leaves "a" mapped to 2.
     */
    public static void putEntries(int value1, HashMap map, String key1, int value2, String key2) {
        map.put(key1, value1);
        map.put(key2, value2);
    }

    /**
     * Sets the top padding to systemBars.top outright rather than adding to it, so repeated
     * dispatches do not accumulate. The other sides keep their current padding.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Intrinsics.checkNotNullParameter(v, "v");
        androidx.core.graphics.Insets systemBars = insets.getInsets(7);
        v.setPadding(v.getPaddingLeft(),
                systemBars.top,
                v.getPaddingRight(),
                v.getPaddingBottom());
        return insets;
    }

    @Override
    public void onCompleted(boolean isEnabled) {
        // Only ever sets the flag to true; a false result leaves an earlier true in place.
        if (isEnabled) {
            FacebookSdk.hasCustomTabsPrefetching = true;
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Any kind other than 3, including 5 and 6 from the event constructors, decodes a
        // Timeline.Window.
        switch (kind) {
            case 3: {
                return MediaItem.LiveConfiguration.CREATOR.fromBundle(bundle);
            }

            default: {
                return Timeline.Window.CREATOR.fromBundle(bundle);
            }
        }
    }

    @Override
    public Object apply(Object data) {
        // data must be a List; anything else throws ClassCastException before the repository is
        // reached.
        return BookRepository.toNoteRecords((List) data);
    }

    @Override
    public boolean test(Object data) {
        // Used as a filter, it passes every throwable except AppBookRemovedException and its
        // subclasses; null passes the cast and returns true.
        return !((Throwable) data instanceof AppBookRemovedException);
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", e);
    }

    @Override
    public String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Returns targetSdkVersion as decimal text, so 33 becomes "33", and an empty string when
        // there is no ApplicationInfo.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public void invoke(Object data) {
        AnalyticsListener listener = (AnalyticsListener) data;
        switch (kind) {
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

    /**
     * Neither argument is stored; only kind is set, to 6.
     */
    public MultiCallback(AnalyticsListener.EventTime event, int value) {
        this.kind = 6;
    }

    /**
     * Same as above, except that kind is set to 5.
     */
    public MultiCallback(AnalyticsListener.EventTime event, Player.Commands detail) {
        this.kind = 5;
    }
}
