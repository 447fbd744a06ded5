/*
 * Holds one untyped value whose meaning depends on how the instance is built, and each method
 * casts value to the type it needs. The notification helpers read a push-message Bundle, accepting
 * both "gcm.n." and "gcm.notification." key forms, and turn missing or malformed entries into
 * null, logging a warning for malformed ones. The state methods treat value as a MutableStateFlow
 * and update it with a compare-and-set loop. onEvent forwards analytics events as JSON breadcrumbs
 * once registerBreadcrumbHandler has stored the handler. dispose and construct treat value as a
 * view model and a message string.
 */
package app.bridge;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.datastore.core.Data;
import androidx.datastore.core.State;
import androidx.datastore.core.Final;
import androidx.datastore.core.UnInitialized;
import androidx.datastore.core.ReadException;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.DisposableHandle;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.MissingFormatArgumentException;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_highlight_actions.EpubHighlightActionsViewModel;

public final class NotificationParams implements DisposableHandle, AnalyticsEventReceiver, BreadcrumbSource, ObjectConstructor {
    /**
     * Its type is set by the constructor or by registerBreadcrumbHandler; calling a method that
     * expects another type throws ClassCastException.
     */
    public Object value;

    /**
     * The kind picks what value holds: 2 gives a state flow starting at UnInitialized, any other kind
     * gives the private (mode 0) shared preferences under that fixed name.
     */
    public NotificationParams(int kind) {
        switch (kind) {
            case 2:
                value = StateFlowKt.MutableStateFlow(UnInitialized.INSTANCE);
                return;
            default:
                {
                    SharedPreferences sharedPreferences = com.facebook.FacebookSdk.getApplicationContext()
                            .getSharedPreferences("com.facebook.AuthenticationTokenManager.SharedPreferences", 0);
                    // Throws NullPointerException with the quoted expression in its message if
                    // getSharedPreferences returned null.
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences,
                            "FacebookSdk.getApplicationContext()\n              .getSharedPreferences(\n                  AuthenticationTokenManager.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)");
                    value = sharedPreferences;
                    return;
                }
        }
    }

    public static boolean hasNotificationFlag(Bundle bundle) {
        // True when either the short or the long key form maps exactly to "1"; any other value,
        // including "true", gives false.
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    /**
     * Builds {"name": name, "parameters": {every bundle key and value}}. A value JSON can't hold
     * makes put throw, and onEvent turns that into a warning.
     */
    public static String toAnalyticsJson(String name, Bundle bundle) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    /**
     * Drops the 6-character "gcm.n." prefix for log messages, e.g. "gcm.n.title" becomes "title";
     * other keys, including "gcm.notification." ones, come back unchanged.
     */
    public static String stripGcmPrefix(String key) {
        return key.startsWith("gcm.n.") ? key.substring(6) : key;
    }

    /**
     * Clears the disposables of the EpubHighlightActionsViewModel held in value, so it works only
     * on an instance built around that view model.
     */
    @Override
    public final void dispose() {
        ((EpubHighlightActionsViewModel) value).disposables.clear();
    }

    /**
     * Stores the logger in value, so after this call value is a BreadcrumbHandler, and onEvent
     * depends on that.
     */
    @Override
    public final void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbLogger) {
        value = breadcrumbLogger;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    /** EpubHighlightActionsViewModel's SingleObserver of the saved highlight ignores errors (its onSuccess is its own). */
    public final void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
    }

    /**
     * Only rejects a null disposable; it is not stored, so this observer cannot cancel the
     * subscription.
     */
    public final void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
        Intrinsics.checkNotNullParameter(d, "d");
    }

    @Override
    public final void onEvent(String name, Bundle bundle) {
        // With the no-argument constructor, value stays null until registerBreadcrumbHandler runs,
        // and events are dropped until then. E.g. name "login" with {"m":1} becomes
        // "$A$:{"name":"login","parameters":{"m":1}}".
        BreadcrumbHandler breadcrumbLogger = (BreadcrumbHandler) value;
        if (breadcrumbLogger != null) {
            try {
                breadcrumbLogger.handleBreadcrumb("$A$:" + toAnalyticsJson(name, bundle));
            } catch (JSONException unused) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    public final boolean getBoolean(String key) {
        String raw = getValue2(key);
        // Accepts "1" or "true" in any case; a missing key gives null, which parseBoolean turns
        // into false.
        return "1".equals(raw) || Boolean.parseBoolean(raw);
    }

    public final State getState() {
        // Returns the flow's current state without waiting; right after construction with kind 2
        // this is UnInitialized.
        return (State) ((MutableStateFlow) this.value).getValue();
    }

    public final Integer getInteger(String key) {
        String raw = getValue2(key);
        // An absent or empty value gives null without a warning; only text that fails to parse,
        // such as "12a", is logged.
        if (TextUtils.isEmpty(raw)) {
            return null;
        }
        try {
            return Integer.valueOf(Integer.parseInt(raw));
        } catch (NumberFormatException unused) {
            Log.w("NotificationParams", "Couldn't parse value of " + stripGcmPrefix(key) + "(" + raw + ") into an int");
            return null;
        }
    }

    public final JSONArray getJsonArray(String key) {
        String raw = getValue2(key);
        // A value that is present but not a JSON array, e.g. "{}" or "[1", is logged and gives
        // null.
        if (TextUtils.isEmpty(raw)) {
            return null;
        }
        try {
            return new JSONArray(raw);
        } catch (JSONException unused) {
            Log.w("NotificationParams", "Malformed JSON for key " + stripGcmPrefix(key) + ": " + raw + ", falling back to default");
            return null;
        }
    }

    @Override
    public final Object construct() {
        // Always throws JsonIOException with value as its message, so it never returns an object.
        throw new JsonIOException((String) value);
    }

    public final String getLocalizedString(Resources resources, String packageName, String key) {
        String[] formatArgs;
        // Literal text under the key wins; the localized resource is tried only when that text is
        // absent or empty.
        String text = getValue2(key);
        if (!TextUtils.isEmpty(text)) {
            return text;
        }
        String resourceName = getValue2(key.concat("_loc_key"));
        if (TextUtils.isEmpty(resourceName)) {
            return null;
        }
        // Resolves the name as a string resource in packageName, where 0 means no such resource
        // exists.
        int identifier = resources.getIdentifier(resourceName, "string", packageName);
        if (identifier == 0) {
            Log.w("NotificationParams", stripGcmPrefix(key.concat("_loc_key")) + " resource not found: " + key + " Default value will be used.");
            return null;
        }
        JSONArray jsonArray = getJsonArray(key.concat("_loc_args"));
        if (jsonArray == null) {
            formatArgs = null;
        } else {
            int length = jsonArray.length();
            formatArgs = new String[length];
            // optString turns each array element into its string form, so numbers in the args
            // array are passed as text.
            for (int i = 0; i < length; i++) {
                formatArgs[i] = jsonArray.optString(i);
            }
        }
        // Without an args array the resource is returned unformatted; with one, e.g. ["5"] applied
        // to "%1$s new books", the result is "5 new books".
        if (formatArgs == null) {
            return resources.getString(identifier);
        }
        try {
            return resources.getString(identifier, formatArgs);
        } catch (MissingFormatArgumentException e) {
            Log.w("NotificationParams", "Missing format argument for " + stripGcmPrefix(key) + ": " + Arrays.toString(formatArgs) + " Default value will be used.", e);
            return null;
        }
    }

    public final String getValue2(String key) {
        Bundle bundle = (Bundle) value;
        // falls back to the long "gcm.notification." form of a missing "gcm.n." key
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            String longKey;
            if (!key.startsWith("gcm.n.")) {
                longKey = key;
            } else {
                longKey = key.replace("gcm.n.", "gcm.notification.");
            }
            if (bundle.containsKey(longKey)) {
                key = longKey;
            }
        }
        // E.g. if "gcm.n.body" is missing but "gcm.notification.body" is present, the long form is
        // read; if neither form is present, getString returns null.
        return bundle.getString(key);
    }

    public final Bundle filterBundle() {
        Bundle bundle = (Bundle) value;
        // The copy is made first and the original's keys are iterated, so removing from the copy
        // never changes the set being walked. E.g. {from, google.c.a.e, gcm.n.title} keeps from
        // and google.c.a.e.
        Bundle filtered = new Bundle(bundle);
        for (String key : bundle.keySet()) {
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                filtered.remove(key);
            }
        }
        return filtered;
    }

    /**
     * Lock-free update: re-reads and retries until compareAndSet succeeds. ReadException or
     * UnInitialized is always replaced, and any other type throws.
     */
    public final void setState(State newState) {
        Intrinsics.checkNotNullParameter(newState, "newState");
        MutableStateFlow mutableStateFlow;
        Object current;
        State next;
        do {
            mutableStateFlow = (MutableStateFlow) this.value;
            current = mutableStateFlow.getValue();
            next = (State) current;
            // Only Data and Final get past this test; ReadException and UnInitialized go straight
            // to replacement.
            if (next instanceof ReadException ? false : !Intrinsics.areEqual(next, UnInitialized.INSTANCE)) {
                if (!(next instanceof Data)) {
                    if (!(next instanceof Final)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // a final state is kept
                    continue;
                }
                // data only gives way to a higher version
                if (newState.getVersion() <= next.getVersion()) {
                    // A continue jumps to the while test, which compares current with itself as
                    // next. That succeeds and leaves the state unchanged unless another writer
                    // changed it meanwhile, which forces a re-read. E.g. with stored Data of
                    // version 3, a new state of version 3 is dropped and version 4 replaces it.
                    continue;
                }
            }
            next = newState;
        } while (!mutableStateFlow.compareAndSet(current, next));
    }

    public NotificationParams(Object value) {
        this.value = value;
    }

    public NotificationParams(Field field) {
        value = field;
        // Lets the field be read and written through reflection even when it is private.
        field.setAccessible(true);
    }

    /**
     * Leaves value null, which is the state onEvent expects before a breadcrumb handler is
     * registered.
     */
    public NotificationParams() {
    }
}
