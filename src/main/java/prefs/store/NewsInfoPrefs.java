/*
 * Names the encrypted news info file; SecurePrefsStore creates and reads it.
 */
package prefs.store;

import android.content.Context;

public final class NewsInfoPrefs extends SecurePrefsStore {

  public static NewsInfoPrefs instance;

  @Override
  public final String getPrefsName() {
    return "tw.com.dordalor.app.data_source_preferences.news_info";
  }

  public NewsInfoPrefs(final Context context) {
    super(context);
  }
}
