package app.dispatch;

import android.os.Bundle;

import app.bridge.SdkContext;
import app.indexing.IndexingEvents;

import appevents.EventLogger;

import billing.PurchaseHistoryClient;

import safety.ErrorGuard;

import shared.WorkContext;

import work.WorkActions;

import java.util.ArrayList;
import java.util.UUID;

/**
 * The action code chooses the task, and receiver and argument are cast to match that action.
 */
public final class EventTask implements Runnable {
    // Selects which task run() performs.
    public final int action;
    public final Object receiver;
    public final Object argument;

    public EventTask(EpubWebController.JsBridge jsBridge, String url, long timeMillis) {
        this.action = 0;
        this.receiver = jsBridge;
        this.argument = url;
    }

    public EventTask(Object receiver, int action, Object argument) {
        this.action = action;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Here the event name goes into argument and the bundle into receiver, which is the order that
     * case 1 reads them back.
     */
    public EventTask(String eventName, Bundle bundle) {
        this.action = 1;
        this.argument = eventName;
        this.receiver = bundle;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                String url = (String) this.argument;
                EpubWebController.JsBridge jsBridge = (EpubWebController.JsBridge) this.receiver;
                jsBridge.getClass();
                try {
                    jsBridge.webController.viewerCallbacks.setUrl(url);
                    System.currentTimeMillis();
                } catch (Exception e) {
                }
                break;
            case 1:
                String eventName = (String) this.argument;
                Bundle bundle = (Bundle) this.receiver;
                // Skipped while ErrorGuard has IndexingEvents disabled. Any Throwable is reported
                // instead of escaping run().
                if (!ErrorGuard.isDisabled(IndexingEvents.class)) {
                    try {
                        new EventLogger(SdkContext.getContext(), null).logEvent(eventName, bundle);
                    } catch (Throwable th) {
                        ErrorGuard.report(th, IndexingEvents.class);
                    }
                }
                break;
            case 2:
                PurchaseHistoryClient purchaseHistoryClient = (PurchaseHistoryClient) this.receiver;
                Runnable runnable = (Runnable) this.argument;
                if (!ErrorGuard.isDisabled(PurchaseHistoryClient.class)) {
                    try {
                        // The query gets a copy of requests, so later changes to that list do not
                        // affect this call.
                        purchaseHistoryClient.queryPurchaseHistory(new ArrayList(purchaseHistoryClient.requests), runnable);
                    } catch (Throwable th2) {
                        ErrorGuard.report(th2, PurchaseHistoryClient.class);
                    }
                }
                break;
            default:
                WorkContext workContext = (WorkContext) this.receiver;
                UUID uuid = (UUID) this.argument;
                // The work is processed under the string form of the UUID.
                String id = uuid.toString();
                WorkActions.process(workContext, id);
                break;
        }
    }
}
