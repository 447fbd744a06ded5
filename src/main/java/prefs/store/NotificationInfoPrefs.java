/*
 * Names the encrypted notification info file; opening and reading it are inherited from
 * SecurePrefsStore.
 */
package prefs.store;

import android.content.Context;

public final class NotificationInfoPrefs extends SecurePrefsStore {

  public static NotificationInfoPrefs instance;

  @Override
  public final String getPrefsName() {
    return "tw.com.dordalor.app.data_source_preferences.notification_info";
  }
  
  public NotificationInfoPrefs(final Context context) {
    super(context);
  }
}
