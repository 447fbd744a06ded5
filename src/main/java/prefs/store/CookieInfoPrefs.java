/*
 * Writes cookie name and value pairs into an encrypted preferences file as plain string entries.
 */
package prefs.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import java.util.ArrayList;

public final class CookieInfoPrefs extends SecurePrefsStore {

  public static CookieInfoPrefs instance;

  @Override
  public final String getPrefsName() {
    return "tw.com.dordalor.app.data_source_preferences.cookie_info";
  }

  @SuppressLint("ApplySharedPref")
  public
  final void
  putCookies(
      final ArrayList<Pair<String, String>> valuePairs
  ) {
    // All pairs share one editor and one commit, so the batch is written together; a later pair
    // with the same name overwrites an earlier one.
    final SharedPreferences.Editor editor = prefs.edit();
    valuePairs.forEach((final Pair<String, String> valuePair) -> {
      editor.putString(valuePair.first, valuePair.second);
    });
    editor.commit();
  }
  
  public CookieInfoPrefs(final Context context) {
    super(context);
  }
}
