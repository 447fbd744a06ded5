/*
 * Names the encrypted read list file; opening and reading it are inherited from SecurePrefsStore.
 */
package prefs.store;

import android.content.Context;

public final class ReadListInfoPrefs extends SecurePrefsStore {

  public static ReadListInfoPrefs instance;

  @Override
  public final String getPrefsName() {
    return "tw.com.dordalor.app.data_source_preferences.read_list_info";
  }
  
  public ReadListInfoPrefs(final Context context) {
    super(context);
  }
}
