/*
 * Action that resets the isNicknameEdited flag in the owner's user preferences to false,
 * committing synchronously so the flag is stored before downstream steps run.
 */
package app.sso;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

import io.reactivex.rxjava3.functions.Action;

public final class ClearNicknameEditedTask implements Action {
    public final AuthRepository owner;

    public ClearNicknameEditedTask(AuthRepository authRepository) {
        this.owner = authRepository;
    }

    @Override
    public final void run() {
        AuthRepository authRepository = this.owner;
        Intrinsics.checkNotNullParameter(authRepository, "this$0");
        SharedPreferences.Editor edit = authRepository.userPrefs.prefs.edit();
        edit.putBoolean("isNicknameEdited", false);
        edit.commit();
    }
}
