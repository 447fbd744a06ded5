/*
 * Names the encrypted note info file; SecurePrefsStore creates and reads it.
 */
package prefs.store;

import android.content.Context;

public final class NoteInfoPrefs extends SecurePrefsStore {

  public static NoteInfoPrefs instance;

  @Override
  public final String getPrefsName() {
    return "tw.com.dordalor.app.data_source_preferences.note_info";
  }
  
  public NoteInfoPrefs(final Context context) {
    super(context);
  }
}
