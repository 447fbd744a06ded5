/*
 * Forwards every preference change in BiometricPrefs to its changes subject, emitting the store
 * itself whatever key changed.
 */
package prefs.store;

import android.content.SharedPreferences;

public final class BiometricPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {

  public final BiometricPrefs owner;

  public BiometricPrefsListener(final BiometricPrefs self) {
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
