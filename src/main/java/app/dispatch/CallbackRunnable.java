/*
 * Runnable holding a kind and two untyped values, whose run() picks one of four tasks. Kind 0
 * copies text through the viewer callbacks. Kind 1 delivers Facebook Graph responses to each
 * request callback and then to the batch callbacks. Kind 2 persists a session's pending app events
 * under Facebook's crash shield. Any other kind reports loaded DRM keys to an ExoPlayer listener.
 */
package app.dispatch;

import android.util.Pair;

import com.facebook.GraphRequest;

import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventStore;
import com.facebook.appevents.SessionEventsState;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.util.ArrayList;

public final class CallbackRunnable implements Runnable {

    // Selects which task run() performs.
    public final int type;
    public final Object self;
    public final Object value;

    /**
     * Fixes kind 0, with the text passed unchanged to copyText when run.
     */
    public CallbackRunnable(EpubWebController.JsBridge self, String text, long startTime) {
        this.type = 0;
        this.self = self;
        this.value = text;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                ((EpubWebController.JsBridge) self).outer.viewerCallbacks.copyText((String) value);
                System.currentTimeMillis();
                break;
            }
            case 1: {
                ArrayList callbacks = (ArrayList) this.self;
                GraphRequestBatch batch = (GraphRequestBatch) this.value;
                // Each pair holds a request callback and its response. All request callbacks run
                // in list order before any batch callback is told the batch has completed.
                for (Pair callbackAndResponse : (ArrayList<Pair>) callbacks) {
                    GraphRequest.Callback callback = (GraphRequest.Callback) callbackAndResponse.first;
                    Object response = callbackAndResponse.second;
                    callback.onCompleted((GraphResponse) response);
                }
                for (GraphRequestBatch.Callback batchCallback : batch.getCallbacks()) {
                    batchCallback.onBatchCompleted(batch);
                }
                break;
            }
            case 2: {
                AccessTokenAppIdPair accessTokenAppId = (AccessTokenAppIdPair) self;
                SessionEventsState sessionEvents = (SessionEventsState) value;
                // If the crash shield already marks AppEventQueue as crashing, persisting is
                // skipped. A throwable from persisting goes to the shield instead of escaping
                // run().
                if (!CrashShieldHandler.isObjectCrashing(AppEventQueue.class)) {
                    try {
                        AppEventStore.persistEvents(accessTokenAppId, sessionEvents);
                    } catch (Throwable e) {
                        CrashShieldHandler.handleThrowable(e, AppEventQueue.class);
                    }
                }
                break;
            }
            default: {
                // self is an ExoPlayer forwarding listener, and value pairs the window index with
                // the media period id. The Integer in first is unboxed for onDrmKeysLoaded, so a
                // null there throws.
                com.google.android.exoplayer2.drm.DrmSessionEventListener eventListener = ((com.google.android.exoplayer2.MediaSourceList.ForwardingEventListener) self).this$0.eventListener;
                Pair windowAndPeriod = (Pair) value;
                eventListener.onDrmKeysLoaded((Integer) windowAndPeriod.first, (com.google.android.exoplayer2.source.MediaSource.MediaPeriodId) windowAndPeriod.second);
                break;
            }
        }
    }

    /**
     * Argument order is target, kind, value, unlike ActionRunnable's target, value, extra, kind.
     */
    public CallbackRunnable(Object self, int type, Object value) {
        this.type = type;
        this.self = self;
        this.value = value;
    }

}
