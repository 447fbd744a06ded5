/*
 * Implements several AndroidX, ExoPlayer, Facebook SDK and Google Play services callbacks in one
 * class, with the final kind field choosing the branch in fromBundle. fromBundle restores a
 * ClippingConfiguration for kind 2, a Timeline.Period for kind 3, and a TrackSelectionOverride
 * otherwise. attachCompleter fails its future at once, then returns a Task already completed with
 * null. onCompleted starts AppEventsManager when its feature is enabled. The static helpers index
 * a list from its end and join strings.
 */
package app.bridge;

import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;

import java.util.ArrayList;
import java.util.Collections;


import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.facebook.appevents.AppEventsManager;
import androidx.arch.core.util.Function;
import com.facebook.internal.FeatureManager;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ComponentFactory implements FeatureManager.Callback, Bundleable.Creator, ListenerSet.Event, SuccessContinuation, CallbackToFutureAdapter.Resolver, ActivityResultCallback, Function {
    public final int kind;

    public ComponentFactory(int kind) {
        this.kind = kind;
    }

    /**
     * The offset counts back from the end: 1 gives the last element and size gives the first,
     * while 0 or an offset above size throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(int offset, ArrayList arrayList) {
        return arrayList.get(arrayList.size() - offset);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * E.g. (3, "page ", "/10") gives a builder holding "page 3/10".
     */
    public static StringBuilder buildString(int number, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(number);
        sb.append(suffix);
        return sb;
    }

    /**
     * The result is ignored; nothing is stored or forwarded.
     */
    @Override
    public final void onActivityResult(Object result) {
    }

    @Override
    public final Object apply(Object value) {
        // Boxes the test: "" gives FALSE, any non-empty string gives TRUE, and null throws
        // NullPointerException.
        return Boolean.valueOf(((String) value).length() > 0);
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The future fails immediately with IllegalStateException, so anything waiting on it sees
        // that exception; the returned string only labels the future.
        completer.setException(new IllegalStateException("Expedited WorkRequests require a ListenableWorker to provide an implementation for`getForegroundInfoAsync()`"));
        return "default failing getForegroundInfoAsync";
    }

    /**
     * Either branch only dereferences the listener, so a null value throws NullPointerException.
     */
    @Override
    public final void invoke(Object value) {
        int kind = this.kind;
        AnalyticsListener listener = (AnalyticsListener) value;
        switch (kind) {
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
        switch (this.kind) {
            case 2:
                return MediaItem.ClippingConfiguration.CREATOR.fromBundle(bundle);
            case 3:
                return Timeline.Period.CREATOR.fromBundle(bundle);
            default:
                return TrackSelectionOverride.CREATOR.fromBundle(bundle);
        }
    }

    @Override
    public final void onCompleted(boolean enabled) {
        if (enabled) {
            AppEventsManager.start();
        }
    }

    @Override
    public final Task then(Object value) {
        // Ignores the incoming value and continues with a Task that is already complete with a
        // null result.
        return Tasks.forResult(null);
    }

    public ComponentFactory(AnalyticsListener.EventTime eventTime, Object obj, int kind) {
        this.kind = kind;
    }
}
