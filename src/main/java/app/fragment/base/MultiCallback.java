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
import app.bridge.SdkContext;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.w_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

import tw.com.dordalor.domain.exception.AppBookRemovedException;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.functions.Function;

/**
 * One class serving several callback interfaces. Only d and c look at $kind; the other methods
 * ignore it.
 */
public final class MultiCallback implements OnApplyWindowInsetsListener, O6.f_2.a_2, Z1.j_2.a_2,
        Bundleable.Creator, Q3.n_2.a_2, D4.e_2, Predicate, Function {
    public final int $kind;

    public MultiCallback(int kind) {
        this.$kind = kind;
    }

    /**
     * The uri's string form goes after str; a null uri appends "null".
     */
    public static String appendString(Uri uri, String str) {
        return str + uri;
    }

    public static String concat(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    /**
     * Both values are boxed to Integer. value1 comes first and pairs with key1.
     */
    public static void putPair(int value1, HashMap map, String key1, int value2, String key2) {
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
        // Returned unchanged, so the insets are not consumed and still reach child views.
        return insets;
    }

    @Override
    public void e(boolean isEnabled) {
        // Only ever sets the flag to true; false leaves it as it was.
        if (isEnabled) {
            SdkContext.triggered = true;
        }
    }

    @Override
    public Bundleable d(Bundle bundle) {
        // Kind 3 rebuilds a LiveConfiguration; every other kind rebuilds a Timeline.Window.
        switch ($kind) {
            case 3: {
                // Absent long keys default to -9223372036854775807 (Long.MIN_VALUE + 1) and absent
                // floats to -3.4028235E38 (-Float.MAX_VALUE), ExoPlayer's unset markers.
                return new MediaItem.LiveConfiguration(
                        bundle.getLong(MediaItem.LiveConfiguration.d0, -9223372036854775807L),
                        bundle.getLong(MediaItem.LiveConfiguration.e0, -9223372036854775807L),
                        bundle.getLong(MediaItem.LiveConfiguration.f0, -9223372036854775807L),
                        bundle.getFloat(MediaItem.LiveConfiguration.g0, -3.4028235E38f),
                        bundle.getFloat(MediaItem.LiveConfiguration.h0, -3.4028235E38f));
            }

            default: {
                Bundle mediaItemBundle = bundle.getBundle(Timeline.Window.r0);
                // A missing nested media item bundle falls back to MediaItem.e0, and a missing
                // period bundle below yields null.
                MediaItem mediaItem = (mediaItemBundle != null)
                        ? (MediaItem) MediaItem.k0.d(mediaItemBundle)
                        : MediaItem.e0;
                long durationUs = bundle.getLong(Timeline.Window.s0, -9223372036854775807L);
                long currentPositionMs = bundle.getLong(Timeline.Window.t0, -9223372036854775807L);
                long bufferedPositionUs = bundle.getLong(Timeline.Window.u0, -9223372036854775807L);
                boolean isPlaying = bundle.getBoolean(Timeline.Window.v0, false);
                boolean isLoading = bundle.getBoolean(Timeline.Window.w0, false);
                Bundle periodBundle = bundle.getBundle(Timeline.Window.x0);
                MediaItem.LiveConfiguration currentPeriod = (periodBundle != null)
                        ? (MediaItem.LiveConfiguration) MediaItem.LiveConfiguration.i0.d(periodBundle)
                        : null;
                boolean isInDynamicWindow = bundle.getBoolean(Timeline.Window.y0, false);
                long windowStartTimeMs = bundle.getLong(Timeline.Window.z0, 0L);
                long endPositionUs = bundle.getLong(Timeline.Window.A0, -9223372036854775807L);
                int bufferedPercentage = bundle.getInt(Timeline.Window.B0, 0);
                int totalBufferedDurationUs = bundle.getInt(Timeline.Window.C0, 0);
                long currentLiveOffsetMs = bundle.getLong(Timeline.Window.D0, 0L);
                Timeline.Window window = new Timeline.Window();
                window.b(Timeline.Window.p0,
                        mediaItem,
                        null,
                        durationUs,
                        currentPositionMs,
                        bufferedPositionUs,
                        isPlaying,
                        isLoading,
                        currentPeriod,
                        windowStartTimeMs,
                        endPositionUs,
                        bufferedPercentage,
                        totalBufferedDurationUs,
                        currentLiveOffsetMs);
                // isInDynamicWindow is not passed to b(...), so it is set on the field afterwards.
                window.i0 = isInDynamicWindow;
                return window;
            }
        }
    }

    @Override
    public Object apply(Object data) {
        // data must be a List; anything else throws ClassCastException.
        return BookRepository.convertAll((List) data);
    }

    @Override
    public boolean test(Object data) {
        // False only for AppBookRemovedException and its subclasses. A null value passes as true.
        return !((Throwable) data instanceof AppBookRemovedException);
    }

    @Override
    public void k(Exception e) {
        // Only logs; the error is not rethrown.
        Log.e("FirebaseCrashlytics", "Error fetching settings.", e);
    }

    @Override
    public String a(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Empty string when no application info is available.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public void c(Object data) {
        M2.b_2 listener = (M2.b_2) data;
        // Both branches only null-check the listener, so a null one throws NullPointerException.
        switch ($kind) {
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

    public MultiCallback(M2.b_2.a_2 event, int value) {
        this.$kind = 6;
    }

    public MultiCallback(M2.b_2.a_2 event, w_2.a_2 detail) {
        this.$kind = 5;
    }
}
