/*
 * Gives cipher info its own encrypted preferences file behind a lazily created, synchronized
 * singleton; reads go through SecurePrefsStore, for example readBytes.
 */
package prefs.store;

import android.content.Context;

public final class CipherInfoPrefs extends SecurePrefsStore {

  public static CipherInfoPrefs instance;

  public static synchronized CipherInfoPrefs getInstance(
      Context context
  ) {
    if (instance == null) {
      instance = new CipherInfoPrefs(context);
    }
    return instance;
  }
  
  @Override
  public final String getPrefsName() {
    return "tw.com.dordalor.app.data_source_preferences_cipher_info";
  }

  public CipherInfoPrefs(final Context context)  {
    super(context);
  }
}
