package app.bridge;

import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;

import java.util.ArrayList;
import java.util.Collections;

import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import ads.AdPlaybackState;
import analytics.PlayerEventListener;
import appevents.EventConfigListener;
import appevents.EventMonitor;
import arch.Transformer;
import crashshield.CrashShield;
import futures.CallbackFuture;
import primitives.IntArrays;
import source.TrackGroup;
import trackselection.TrackSelectionOverride;
import playerutil.Checks;
import playerutil.Pipeline;
import features.ConfigStore;
import features.ReportRegistry;

/**
 * kind selects the fromBundle branch: 2 clipping, 3 timeline period, anything else a track
 * selection override.
 */
public final class ComponentFactory implements ReportRegistry.Listener, Bundleable.Creator, Pipeline.Stage, SuccessContinuation, CallbackFuture.Resolver, ActivityResultCallback, Transformer {
    public final int kind;

    public ComponentFactory(int kind) {
        this.kind = kind;
    }

    /**
     * offset counts from the end: offset 1 gives the last element, and with size 5 offset 2 reads
     * index 3. An offset of 0 or above the size throws.
     */
    public static Object getFromEnd(int offset, ArrayList arrayList) {
        return arrayList.get(arrayList.size() - offset);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static StringBuilder buildString(int number, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(number);
        sb.append(suffix);
        return sb;
    }

    @Override
    public final void onActivityResult(Object result) {
        String tag = MainActivity.TAG;
    }

    @Override
    public final Object apply(Object obj) {
        // A null input throws, and an empty string gives false.
        return Boolean.valueOf(((String) obj).length() > 0);
    }

    /**
     * Fails the future at once and returns a label that only describes it.
     */
    @Override
    public final Object failForegroundInfo(CallbackFuture.Completer completer) {
        completer.setException(new IllegalStateException("Expedited WorkRequests require a ListenableWorker to provide an implementation for`getForegroundInfoAsync()`"));
        return "default failing getForegroundInfoAsync";
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        PlayerEventListener listener = (PlayerEventListener) obj;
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
                MediaItem.ClippingConfiguration.Builder builder = new MediaItem.ClippingConfiguration.Builder();
                MediaItem.ClippingConfiguration unset = MediaItem.ClippingConfiguration.UNSET;
                long startPositionMs = bundle.getLong(MediaItem.ClippingConfiguration.FIELD_START_POSITION_MS, unset.startPositionMs);
                // Start must not be negative. A missing key uses the UNSET default.
                Checks.require(startPositionMs >= 0L);
                builder.startPositionMs = startPositionMs;
                long endPositionMs = bundle.getLong(MediaItem.ClippingConfiguration.FIELD_END_POSITION_MS, unset.endPositionMs);
                // Long.MIN_VALUE is the library's end-of-source marker; any other end must not be
                // negative.
                Checks.require(endPositionMs == Long.MIN_VALUE || endPositionMs >= 0L);
                builder.endPositionMs = endPositionMs;
                builder.relativeToLiveWindow = bundle.getBoolean(MediaItem.ClippingConfiguration.FIELD_RELATIVE_TO_LIVE_WINDOW, unset.relativeToLiveWindow);
                builder.relativeToDefaultPosition = bundle.getBoolean(MediaItem.ClippingConfiguration.FIELD_RELATIVE_TO_DEFAULT_POSITION, unset.relativeToDefaultPosition);
                builder.startsAtKeyFrame = bundle.getBoolean(MediaItem.ClippingConfiguration.FIELD_STARTS_AT_KEY_FRAME, unset.startsAtKeyFrame);
                return new MediaItem.ClippingProperties(builder);
            case 3:
                // Defaults for missing keys: window 0, unknown duration, position 0, not a
                // placeholder, and no ads.
                int windowIndex = bundle.getInt(Timeline.Period.FIELD_WINDOW_INDEX, 0);
                long durationUs = bundle.getLong(Timeline.Period.FIELD_DURATION_US, C.TIME_UNSET);
                long positionInWindowUs = bundle.getLong(Timeline.Period.FIELD_POSITION_IN_WINDOW_US, 0L);
                boolean isPlaceholder = bundle.getBoolean(Timeline.Period.FIELD_PLACEHOLDER, false);
                Bundle adBundle = bundle.getBundle(Timeline.Period.FIELD_AD_PLAYBACK_STATE);
                AdPlaybackState adPlaybackState = adBundle != null ? (AdPlaybackState) AdPlaybackState.CREATOR.fromBundle(adBundle) : AdPlaybackState.NONE;
                Timeline.Period period = new Timeline.Period();
                period.set(null, null, windowIndex, durationUs, positionInWindowUs, adPlaybackState, isPlaceholder);
                return period;
            default:
                Bundle groupBundle = bundle.getBundle(TrackSelectionOverride.FIELD_TRACK_GROUP);
                // The track group and the tracks array are both required; getClass throws if
                // either is missing.
                groupBundle.getClass();
                TrackGroup trackGroup = (TrackGroup) TrackGroup.CREATOR.fromBundle(groupBundle);
                int[] tracks = bundle.getIntArray(TrackSelectionOverride.FIELD_TRACKS);
                tracks.getClass();
                // An empty tracks array maps to the shared empty list.
                return new TrackSelectionOverride(trackGroup, tracks.length == 0 ? Collections.emptyList() : new IntArrays.IntArrayList(0, tracks.length, tracks));
        }
    }

    @Override
    public final void onCompleted(boolean enabled) {
        if (enabled) {
            int state = EventMonitor.state;
            // Skipped while CrashShield blocks EventMonitor. Any throwable goes to CrashShield
            // instead of escaping.
            if (!CrashShield.isBlocked(EventMonitor.class)) {
                try {
                    EventConfigListener listener = new EventConfigListener();
                    ConfigStore.listeners.add(listener);
                    ConfigStore.refresh();
                } catch (Throwable th) {
                    CrashShield.handleThrowable(th, EventMonitor.class);
                }
            }
        }
    }

    /**
     * Always completes at once with a null result, whatever the input.
     */
    @Override
    public final Task then(Object obj) {
        return Tasks.forResult(null);
    }

    public ComponentFactory(PlayerEventListener.EventTime eventTime, Object obj, int kind) {
        this.kind = kind;
    }
}
