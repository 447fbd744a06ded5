/*
 * A Runnable whose id picks one of five unrelated tasks, each casting instance to the type that
 * task needs. The tasks are posting an app-indexing session request and acting on its answer,
 * flushing an event queue, collapsing an action view reached from a Toolbar, counting down a
 * release counter, or passing the instance to a static rtsp helper.
 */
package app.indexing;

import com.facebook.HttpMethod;
import app.bridge.SdkContext;

import config.AdIdentifiers;
import config.AnalyticsSettings;
import config.EventQueue;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import session.SessionInfo;

import sync.ReleaseCounter;

import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.facebook.GraphRequest;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run; any value other than 0 to 3 takes the default branch.
     */
    public final int id;
    /**
     * Cast to a different type in each branch, so a mismatch with id gives ClassCastException.
     */
    public final Object instance;

    public TaskRunner(int id, Object instance) {
        this.id = id;
        this.instance = instance;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                String appId = (String) this.instance;
                if (CrashShieldHandler.isObjectCrashing(AppIndexingSession.class)) {
                    return;
                }
                try {
                    Bundle bundle = new Bundle();
                    String defaultFlag = "0";
                    AdIdentifiers adIdentifiers = AdIdentifiers.Companion.getInstance(SdkContext.getApplicationContext());
                    // extinfo is a JSON array of five strings in fixed order: model, advertiser
                    // id, "0", session flag and locale. A missing model or advertiser id becomes
                    // an empty string so that positions do not shift.
                    JSONArray extInfoArray = new JSONArray();
                    String model = Build.MODEL;
                    if (model == null) {
                        model = "";
                    }
                    extInfoArray.put(model);
                    if ((adIdentifiers == null ? null : adIdentifiers.getAdvertiserId()) != null) {
                        extInfoArray.put(adIdentifiers.getAdvertiserId());
                    } else {
                        extInfoArray.put("");
                    }
                    extInfoArray.put("0");
                    extInfoArray.put(SessionInfo.isActive() ? "1" : defaultFlag);
                    AnalyticsSettings analyticsSettings = AnalyticsSettings.INSTANCE;
                    Locale locale = null;
                    // The resource locale may throw or be null, and either way Locale.getDefault
                    // is used. The value is written as language_country, e.g. en_US, or "en_" when
                    // the country is empty.
                    try {
                        locale = SdkContext.getApplicationContext().getResources().getConfiguration().locale;
                    } catch (Exception e) {
                    }
                    if (locale == null) {
                        locale = Locale.getDefault();
                    }
                    extInfoArray.put(locale.getLanguage() + '_' + locale.getCountry());
                    String extInfo = extInfoArray.toString();
                    bundle.putString("device_session_id", AppIndexingSession.getDeviceSessionId());
                    bundle.putString("extinfo", extInfo);
                    // Posts to "<appId>/app_indexing_session"; Arrays.copyOf only builds the
                    // one-element varargs array for String.format.
                    JSONObject responseJson = new GraphRequest(null, String.format(Locale.US, "%s/app_indexing_session", Arrays.copyOf(new Object[]{appId}, 1)), bundle, HttpMethod.POST, null, 32).c().b;
                    AtomicBoolean atomicBoolean = AppIndexingSession.isEnabled;
                    // True only when the JSON is non-null and is_app_indexing_enabled is true; a
                    // missing key counts as false.
                    atomicBoolean.set(responseJson != null && responseJson.optBoolean("is_app_indexing_enabled", false));
                    // When enabled, the stored sender, if any, sends; otherwise lastSender is
                    // cleared.
                    if (atomicBoolean.get()) {
                        IndexingSender indexingSender = AppIndexingSession.sender;
                        if (indexingSender != null) {
                            indexingSender.send();
                        }
                    } else {
                        AppIndexingSession.lastSender = null;
                    }
                    // Cleared once the response has been handled, on both the enabled and the
                    // disabled path.
                    AppIndexingSession.isSending = false;
                    return;
                } catch (Throwable throwable) {
                    CrashShieldHandler.handleThrowable(throwable, AppIndexingSession.class);
                    return;
                }
            case 1:
                EventQueue.flush((EventQueue) this.instance);
                return;
            case 2:
                // Does nothing when either link in this chain is null.
                Toolbar.f_2 expandedPresenter = ((Toolbar) this.instance).M0;
                androidx.appcompat.view.menu.h_2 expandedItem = expandedPresenter == null ? null : expandedPresenter.Y;
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                    return;
                }
                return;
            case 3:
                ReleaseCounter releaseCounter = (ReleaseCounter) this.instance;
                // Each run decrements pendingCount under the lock, unless the counter is closed. 3
                // becomes 2 with nothing more done, 1 becomes 0 and calls finish(), and 0 becomes
                // -1 and stores an IllegalStateException as failure without finishing. The inner
                // synchronized re-enters the same monitor, which Java allows.
                synchronized (releaseCounter.lock) {
                    if (!releaseCounter.closed) {
                        long remaining = releaseCounter.pendingCount - 1;
                        releaseCounter.pendingCount = remaining;
                        if (remaining <= 0) {
                            if (remaining < 0) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                synchronized (releaseCounter.lock) {
                                    releaseCounter.failure = illegalStateException;
                                }
                                return;
                            }
                            releaseCounter.finish();
                            return;
                        }
                        return;
                    }
                    return;
                }
            default:
                com.google.android.exoplayer2.source.rtsp.f_2.x((com.google.android.exoplayer2.source.rtsp.f_2) this.instance);
                return;
        }
    }
}
