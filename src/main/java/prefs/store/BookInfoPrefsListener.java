/*
 * Keeps BookInfoPrefs.updateNeeded in step with the stored flag after each committed change.
 */
package prefs.store;

import android.content.SharedPreferences;

public final class BookInfoPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {

  public final BookInfoPrefs owner;

  public BookInfoPrefsListener(final BookInfoPrefs self) {
    super();
    owner = self;
  }

  // Any change republishes the current "needUpdateNextBuy" flag.
  @Override
  public final void onSharedPreferenceChanged(
    final SharedPreferences prefs,
    final String key
  ) {
    // A missing key gives false, matching the subject's initial value; a change to any key emits,
    // so repeats can occur.
    final Boolean needUpdate = owner.prefs.getBoolean("needUpdateNextBuy", false);
    owner.updateNeeded.onNext(needUpdate);
  }
}
