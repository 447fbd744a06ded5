/*
 * Forwards each change in UserInfoPrefs to its changes subject, emitting the store itself rather
 * than the changed key.
 */
package prefs.store;

import android.content.SharedPreferences;

public final class UserInfoPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {

  public final UserInfoPrefs owner;

  public UserInfoPrefsListener(final UserInfoPrefs self) {
    super();
    owner = self;
  }

  @Override
  public final void onSharedPreferenceChanged(
    final SharedPreferences prefs,
    final String key
  ) {
    owner.changes.onNext(owner);
  }
}
