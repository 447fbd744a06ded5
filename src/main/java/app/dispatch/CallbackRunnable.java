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
    public final int $id;
    public final Object self;
    public final Object aIndexItems;

    public CallbackRunnable(EpubWebController.JsBridge self, String text, long startTime) {
        this.$id = 0;
        this.self = self;
        this.aIndexItems = text;
    }

    @Override
    public final void run() {
        switch ($id) {
            case 0: {
                ((EpubWebController.JsBridge) self).outer.viewerCallbacks.copyText((String) aIndexItems);
                System.currentTimeMillis();
                break;
            }
            case 1: {
                ArrayList callbacks = (ArrayList) this.self;
                GraphRequestBatch tmp = (GraphRequestBatch) this.aIndexItems;
                for (Pair pairPost : (ArrayList<Pair>) callbacks) {
                    GraphRequest.Callback thisGraphRequestCallback = (GraphRequest.Callback) pairPost.first;
                    Object responseOfPair = pairPost.second;
                    thisGraphRequestCallback.onCompleted((GraphResponse) responseOfPair);
                }
                for (GraphRequestBatch.Callback batchCallback : tmp.getCallbacks()) {
                    batchCallback.onBatchCompleted(tmp);
                }
                break;
            }
            case 2: {
                AccessTokenAppIdPair mAccessTokenAppId = (AccessTokenAppIdPair) self;
                SessionEventsState appEvent = (SessionEventsState) aIndexItems;
                if (!CrashShieldHandler.isObjectCrashing(AppEventQueue.class)) {
                    try {
                        AppEventStore.persistEvents(mAccessTokenAppId, appEvent);
                    } catch (Throwable e) {
                        CrashShieldHandler.handleThrowable(e, AppEventQueue.class);
                    }
                }
                break;
            }
            default: {
                com.google.android.exoplayer2.drm.DrmSessionEventListener param1Param1 = ((com.google.android.exoplayer2.MediaSourceList.ForwardingEventListener) self).this$0.eventListener;
                Pair param1Pair = (Pair) aIndexItems;
                param1Param1.onDrmKeysLoaded((Integer) param1Pair.first, (com.google.android.exoplayer2.source.MediaSource.MediaPeriodId) param1Pair.second);
                break;
            }
        }
    }

    public CallbackRunnable(Object self, int i, Object aIndexItems) {
        this.$id = i;
        this.self = self;
        this.aIndexItems = aIndexItems;
    }

}
