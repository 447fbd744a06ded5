/*
 * Runs one of several deferred jobs chosen by an action number, with receiver and argument holding
 * the objects that job needs. Action 0 hands a URL to the web viewer's callbacks, action 1 logs an
 * app event through the Facebook SDK logger, action 2 does nothing, and any other number cancels
 * WorkManager work by id.
 */
package app.dispatch;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.UUID;

public final class EventTask implements Runnable {
    // Selects which task run() performs.
    public final int action;
    /**
     * Meaning depends on action: the JS bridge, the event bundle, or the WorkManager.
     */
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
     * The event name goes into argument and the bundle into receiver, which is the order run reads
     * them back in for action 1.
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
                // Any exception from the callbacks is swallowed, so a failed URL update leaves no
                // trace.
                try {
                    jsBridge.webController.viewerCallbacks.setUrl(url);
                    System.currentTimeMillis();
                } catch (Exception e) {
                }
                break;
            case 1:
                String eventName = (String) this.argument;
                Bundle bundle = (Bundle) this.receiver;
                // Skips logging once the crash shield has flagged the logger class; a throwable
                // from logging goes to the shield instead of propagating.
                if (!CrashShieldHandler.isObjectCrashing(com.facebook.appevents.InternalAppEventsLogger.class)) {
                    try {
                        new com.facebook.appevents.InternalAppEventsLogger(com.facebook.FacebookSdk.getApplicationContext(), null).logEvent(eventName, bundle);
                    } catch (Throwable th) {
                        CrashShieldHandler.handleThrowable(th, com.facebook.appevents.InternalAppEventsLogger.class);
                    }
                }
                break;
            case 2:
                // Facebook's in-app purchase tracker querying the purchase history (inside the
                // SDK), which it runs itself; nothing of the app posts this kind.
                break;
            default:
                // Any action other than 0 to 2 expects a WorkManager receiver and a UUID argument.
                androidx.work.WorkManager workContext = (androidx.work.WorkManager) this.receiver;
                UUID uuid = (UUID) this.argument;
                // WorkManager's own cancel-by-id task, through its public call.
                workContext.cancelWorkById(uuid);
                break;
        }
    }
}
