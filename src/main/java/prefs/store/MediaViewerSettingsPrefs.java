/*
 * Names the encrypted preferences file for media viewer settings; creating and reading it come
 * from SecurePrefsStore.
 */
package prefs.store;

import android.content.Context;

public final class MediaViewerSettingsPrefs extends SecurePrefsStore {

  public static MediaViewerSettingsPrefs instance;

  @Override
  public final String getPrefsName() {
    return "tw.com.dordalor.app.data_source_preferences.media_viewer_settings_info";
  }

  public MediaViewerSettingsPrefs(final Context context) {
    super(context);
  }
}
