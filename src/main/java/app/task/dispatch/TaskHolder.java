package app.task.dispatch;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import app.sso.AuthRepository;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import io.reactivex.rxjava3.functions.Function;
import com.google.android.gms.tasks.TaskCompletionSource;
import prefs.store.SecurePrefsStore;
import prefs.store.UserInfoPrefs;
import io.reactivex.rxjava3.core.Single;

import tw.com.dordalor.lib_cms_api.response.MemberLoginResponse;

/**
 * `state` holds a different type per method: a Class for construct and an AuthRepository for apply.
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
     * Kind 4 holds a SparseArray. Any other kind holds a new, unresolved Task.
     */
    public TaskHolder(int kind) {
        switch ( kind ) {
            case 4: {
                state = new SparseArray<>();
                break;
            }
            default: {
                state = new TaskCompletionSource<>().getTask();
                break;
            }
        }
    }

    public TaskHolder(Object state) {
        this.state = state;
    }

    // isLoggable (Firebase measurement's own logger check) dropped: nothing creates that kind.

    @Override
    public Object apply(Object obj) {
        // Saves the user id, nickname, the member's name (phone or e-mail, where loadMemberInfo
        // reads the e-mail) and CMS token, then emits the token.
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
        authRepository.setClientSecret(response.getName());
        String cmsToken = response.getCmsToken();
        SharedPreferences.Editor tokenEditor = userPrefs.prefs.edit();
        tokenEditor.putString("cmsToken", cmsToken);
        // The token is written synchronously before the stream emits it.
        tokenEditor.commit();

        return Single.just(response.getCmsToken());
    }
}
