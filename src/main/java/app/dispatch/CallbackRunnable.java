package app.dispatch;

import android.util.Pair;

import com.facebook.GraphRequest;

import appevents.AppIdPair;
import appevents.EventQueue;
import appevents.EventStore;
import appevents.PendingEvents;
import graph.RequestBatch;
import graph.RequestResponse;
import shield.CrashGuard;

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
                RequestBatch tmp = (RequestBatch) this.aIndexItems;
                for (Pair pairPost : (ArrayList<Pair>) callbacks) {
                    GraphRequest.b_2 thisGraphRequestCallback = (GraphRequest.b_2) pairPost.first;
                    Object responseOfPair = pairPost.second;
                    thisGraphRequestCallback.b((RequestResponse) responseOfPair);
                }
                for (RequestBatch.Callback batchCallback : (ArrayList<RequestBatch.Callback>) tmp.callbacks) {
                    batchCallback.onBatchCompleted(tmp);
                }
                break;
            }
            case 2: {
                AppIdPair mAccessTokenAppId = (AppIdPair) self;
                PendingEvents appEvent = (PendingEvents) aIndexItems;
                if (!CrashGuard.isCrashing(EventQueue.class)) {
                    try {
                        EventStore.persist(mAccessTokenAppId, appEvent);
                    } catch (Throwable e) {
                        CrashGuard.handle(e, EventQueue.class);
                    }
                }
                break;
            }
            default: {
                com.google.android.exoplayer2.drm.b_2 param1Param1 = ((com.google.android.exoplayer2.t_2.a_2) self).this$0.h;
                Pair param1Pair = (Pair) aIndexItems;
                param1Param1.b0((Integer) param1Pair.first, (com.google.android.exoplayer2.source.i_2.b_2) param1Pair.second);
                break;
            }
        }
    }

    public CallbackRunnable(Object self, int i, Object obj) {
        this.$id = i;
        this.self = self;
        this.aIndexItems = obj;
    }

}
