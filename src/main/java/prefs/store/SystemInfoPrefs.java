/*
 * Wraps the encrypted system info file behind a lazily created, synchronized singleton and reads
 * the stored device id from it.
 */
package prefs.store;

import android.content.Context;

public final class SystemInfoPrefs extends SecurePrefsStore {

  public static SystemInfoPrefs instance;

  public static synchronized SystemInfoPrefs getInstance(
      Context context
  ) {
    if (instance == null) {
      instance = new SystemInfoPrefs(context);
    }
    return instance;
  }
  
  @Override
  public final String getPrefsName() {
    return "tw.com.dordalor.app.data_source_preferences.system_info";
  }

  public
  final String
  getDeviceId() {
    // Returns null when no device id has been stored.
    return prefs.getString("deviceId", null);
  }
  
  public SystemInfoPrefs(final Context context) {
    super(context);
  }
}
