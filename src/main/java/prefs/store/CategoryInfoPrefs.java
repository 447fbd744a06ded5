/*
 * Binds the category info store to its own encrypted preferences file, created by
 * SecurePrefsStore; the marker is an empty shared nested instance.
 */
package prefs.store;

import android.content.Context;

public final class CategoryInfoPrefs extends SecurePrefsStore {

  public static CategoryInfoPrefs instance;

  public static final CategoryInfoMarker marker = new CategoryInfoMarker();
  
  @Override
  public final String getPrefsName() {
    return "tw.com.dordalor.app.data_source_preferences_category_info";
  }
  
  public CategoryInfoPrefs(final Context context) {
    super(context);
  }

  public static final class CategoryInfoMarker {
  }
}
