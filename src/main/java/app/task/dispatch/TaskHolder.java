package app.task.dispatch;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import app.sso.AuthRepository;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import io.reactivex.rxjava3.functions.Function;
import measurement.Logger;
import measurement.MeasurementRuntime;
import prefs.store.SecurePrefsStore;
import prefs.store.UserInfoPrefs;
import io.reactivex.rxjava3.core.Single;

import tw.com.dordalor.lib_cms_api.response.MemberLoginResponse;

/**
 * `state` holds a different type per method: a Class for construct, a MeasurementRuntime for
 * isLoggable, and an AuthRepository for apply.
 */
public final class TaskHolder implements ObjectConstructor, Function {

    /** Creates an instance of the held class without running any of its constructors. */
    @Override
    public Object construct() {
        Class clazz = (Class) state;
        try {
            // No constructor or field initializer runs, so every field keeps its default value,
            // such as null, 0 or false.
            return UnsafeAllocator.INSTANCE.newInstance(clazz);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + clazz + ". Registering an InstanceCreator"
                    + " or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }


    public final Object state;

    /**
     * Kind 4 holds a SparseArray. Any other kind holds a new TaskImpl.
     */
    public TaskHolder(int kind) {
        switch ( kind ) {
            case 4: {
                state = new SparseArray<>();
                break;
            }
            default: {
                state = new TaskImpl<>();
                break;
            }
        }
    }

    public TaskHolder(Object state) {
        this.state = state;
    }

    /** @return true when [MeasurementRuntime.appId] is empty and debug logging is enabled for the log tag */
    public boolean isLoggable() {
        MeasurementRuntime r0 = (MeasurementRuntime)state;
        boolean isLoggable = TextUtils.isEmpty(r0.appId);
        // A non-empty appId returns false without touching the logger.
        if (isLoggable) {
            Logger r11 = r0.logger;
            // The logger must be initialized before its tag is read.
            MeasurementRuntime.checkInitialized(r11);
            return Log.isLoggable(r11.getLogTag(), Log.DEBUG);
        }
        return false;
    }

    @Override
    public Object apply(Object obj) {
        // Saves the user id, nickname and CMS token, then emits the token.
        MemberLoginResponse response = (MemberLoginResponse)obj;
        AuthRepository authRepository = (AuthRepository)state;

        SecurePrefsStore store = authRepository.userPrefs;
        String id = response.getId();
        SharedPreferences.Editor editor = store.prefs.edit();
        editor.putString("userId", id);
        // commit() writes to disk before returning, blocking the calling thread, so the id is
        // stored before the stream emits.
        editor.commit();
        String nickname = response.getNickname();
        UserInfoPrefs userPrefs = authRepository.userPrefs;
        userPrefs.setUserNickname(nickname);
        String cmsToken = response.getCmsToken();
        SharedPreferences.Editor tokenEditor = userPrefs.prefs.edit();
        tokenEditor.putString("cmsToken", cmsToken);
        // The token is written synchronously before the stream emits it.
        tokenEditor.commit();

        return Single.just(response.getCmsToken());
    }
}
