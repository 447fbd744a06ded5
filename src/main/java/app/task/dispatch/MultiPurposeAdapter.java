package app.task.dispatch;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.account.CmsTokenCallback;
import app.account.SsoLoginViewModel;
import sso.SecurityUtils;
import app.background.BackPressLambda;
import app.background.WorkerHolder;
import app.bridge.SdkContext;
import app.home.HomeViewModel;
import app.readlist2.ReadListController;
import app.session.SessionStore;
import sso.SiblingAccountStore;
import app.util.AppUtils;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import io.reactivex.rxjava3.disposables.Disposable;
import measurement.EventLogger;
import measurement.EventManager;
import io.reactivex.rxjava3.core.CompletableObserver;
import settings.AppSettings;
import settings.DefaultSettingsTransform;
import settings.SettingsTransform;
import settings.SettingsTransformV3;
import stream.Emitter;
import stream.Subscriber;
import support.util.AppLogger;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * state's type depends on the method and kind: EventManager for logEvent, String separator for
 * joining, AppUtils for settings, and per-kind types in the callbacks.
 */
public final class MultiPurposeAdapter implements CompletableObserver, EventLogger {

    public final int kind;
    public final Object state;

    public MultiPurposeAdapter(int kind, Object state) {
        this.kind = kind;
        this.state = state;
    }

    public MultiPurposeAdapter(String state) {
        this.kind = 7;
        this.state = Objects.requireNonNull(state);
    }

    public MultiPurposeAdapter() {
        this.kind = 2;
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences sharedPreferences = SdkContext.getApplicationContext()
                .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0);
        this.state = sharedPreferences;
    }

    @Override
    public void logEvent(String str, Bundle bundle) {
        boolean empty = TextUtils.isEmpty(str);
        EventManager manager = (EventManager) this.state;
        // Only an empty or null name is recorded, as "_err" with origin "auto" and the current
        // time. Any other name throws.
        if (!empty) {
            throw new IllegalStateException("Unexpected call on client side");
        }

        manager.recordEvent("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    private final void ignoreThrowable(Throwable th) {}

    private final void ignoreFailure(Throwable th) {}

    private final void ignoreEvent(Disposable event) {}

    private final void ignoreEventAlt(Disposable event) {}

    private final void ignoreEventExtra(Disposable event) {}

    @Override
    public void onComplete() {
        switch (this.kind) {
            case 1:
                {
                    HomeViewModel viewModel = (HomeViewModel) this.state;
                    Application application;
                    SessionStore sessionStore;
                    String token;
                    try {
                        application = viewModel.application;
                        sessionStore = viewModel.sessionStore;
                        // A failure to resolve the token is rethrown unchecked before anything is
                        // saved.
                        token = SecurityUtils.rsaDecrypt(application, sessionStore.getEncryptedToken());
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    String deviceId = SiblingAccountStore.encryptAes(token);
                    Objects.requireNonNull(deviceId);
                    // Each id is saved as soon as it is built. A null network id or SSO result
                    // therefore leaves the earlier ids saved and the later ones unsaved.
                    sessionStore.saveDeviceId(deviceId);
                    String networkId = viewModel.connectivityMonitor.getNetworkId();
                    Objects.requireNonNull(networkId);
                    String groupId = SiblingAccountStore.encryptAes(networkId);
                    Objects.requireNonNull(groupId);
                    sessionStore.saveSsoGroupId(groupId);
                    String clientId = SiblingAccountStore.encryptAes(sessionStore.getSsoToken());
                    Objects.requireNonNull(clientId);
                    sessionStore.saveClientId(clientId);
                    // The access token is cleared only after all three ids are saved.
                    sessionStore.clearAccessToken();
                    return;
                }
            case 3:
                {
                    Unit unit = Unit.INSTANCE;
                    ((Emitter) this.state).emit(unit);
                    return;
                }
            case 4:
                WorkerHolder.stop(((ReadListController) this.state).getContext());
                return;
            default:
                SsoLoginViewModel.completeLogin(((CmsTokenCallback) this.state).owner);
                return;
        }
    }

    @Override
    public void onError(Throwable error) {
        switch (this.kind) {
            case 1:
                AppLogger.logError(error);
                return;
            case 3:
                {
                    Result.Failure failure = (Result.Failure) ResultKt.createFailure(error);
                    ((Emitter) this.state).emit(failure);
                    return;
                }
            // Other kinds ignore errors.
            default:
                return;
        }
    }

    @Override
    public void onSubscribe(Disposable event) {
        switch (this.kind) {
            case 1:
                break;
            case 3:
                ((Subscriber) this.state).register(new BackPressLambda(1, event));
                break;
            default:
                return;
        }
    }

    /**
     * With separator ", ", the list ["a", 1] gives "a, 1"; an empty list gives "".
     */
    public String joinList(List iterable) {
        Iterator iterator = iterable.iterator();
        StringBuilder sb = new StringBuilder();

        appendJoined(sb, iterator);
        return sb.toString();
    }

    public void appendJoined(StringBuilder appendable, Iterator it) {
        CharSequence charSequence2;

        try {
            if (it.hasNext()) {
                Object next = it.next();
                // A null element throws NullPointerException rather than appending "null".
                Objects.requireNonNull(next);
                charSequence2 = (next instanceof CharSequence) ? (CharSequence) next : next.toString();
                while (true) {
                    ((Appendable) appendable).append(charSequence2);
                    if (!it.hasNext()) {
                        return;
                    }
                    ((Appendable) appendable).append((String) this.state);
                    Object next2 = it.next();
                    Objects.requireNonNull(next2);
                    charSequence2 = (next2 instanceof CharSequence) ? (CharSequence) next2 : next2.toString();
                }
            }
            return;
        } catch (IOException e) {
            // Appending to a StringBuilder never throws IOException. The catch is there only
            // because Appendable declares it.
            throw new AssertionError(e);
        }
    }

    public AppSettings parseSettings(JSONObject jSONObject) throws JSONException {
        int i = jSONObject.getInt("settings_version");
        SettingsTransform settingsJsonTransform;
        // Only settings version 3 has its own transform. Any other version is logged and falls
        // back to defaults.
        if (i != 3) {
            String str = "FirebaseCrashlytics";
            Log.e(str, "Could not determine SettingsJsonTransform for settings version " + i + ". Using default settings values.", null);
            settingsJsonTransform = new DefaultSettingsTransform();
        } else {
            settingsJsonTransform = new SettingsTransformV3();
        }
        return settingsJsonTransform.transform((AppUtils) this.state, jSONObject);
    }
}
