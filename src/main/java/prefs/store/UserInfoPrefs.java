/*
 * Holds user info in an encrypted preferences file behind a lazily created, synchronized
 * singleton. Its listener pushes the store into changes after each committed change, so
 * subscribers re-read whatever values they need.
 */
package prefs.store;

import android.annotation.SuppressLint;
import android.content.Context;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

public final class UserInfoPrefs extends SecurePrefsStore {

  public final BehaviorSubject<UserInfoPrefs> changes;

  public static UserInfoPrefs instance;

  public static synchronized UserInfoPrefs getInstance(
      Context context
  ) {
    if (instance == null) {
      instance = new UserInfoPrefs(context);
    }
    return instance;
  }

  public UserInfoPrefs(final Context context) {
    super(context);
    // Seeded with this store before the listener is registered, so the listener always finds the
    // subject set.
    changes = BehaviorSubject.createDefault(this);
    final UserInfoPrefsListener listener = new UserInfoPrefsListener(this);
    prefs.registerOnSharedPreferenceChangeListener(listener);
  }

  @Override
  public final String getPrefsName() {
    return "tw.com.dordalor.app.data_source_preferences.user_info";
  }

  public
  final String
  getUserId() {
    // Null when no user id is stored; getToken passes that null on unchanged.
    return prefs.getString("userId", null);
  }

  /** The user id, under the name the SSO sign-in reads it by before storing it for the sibling apps. */
  public
  final String
  getToken() {
    return getUserId();
  }

  @SuppressLint("ApplySharedPref")
  public
  final void
  setUserNickname(final String value) {
    // Both keys go into one commit, so the nickname and its edited flag are stored together; the
    // flag is set to true whatever the value is.
    final android.content.SharedPreferences.Editor editor = prefs.edit();
    editor.putString("userNickname", value);
    editor.putBoolean("isNicknameEdited", true);
    editor.commit();
  }
}
