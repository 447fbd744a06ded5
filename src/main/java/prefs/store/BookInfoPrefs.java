package prefs.store;

import android.content.Context;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

public final class BookInfoPrefs extends SecurePrefsStore {

  public final BehaviorSubject<Boolean> updateNeeded;

  public static BookInfoPrefs instance;
  
  public static synchronized BookInfoPrefs getInstance(
      Context context
  ) {
    if (instance == null) {
      instance = new BookInfoPrefs(context);
    }
    return instance;
  }

  public BookInfoPrefs(final Context context) {
    super(context);
    // Starts from the stored flag (false for a missing key, as the listener reads it), and is set
    // before the listener is registered.
    updateNeeded = BehaviorSubject.createDefault(prefs.getBoolean("needUpdateNextBuy", false));
    final BookInfoPrefsListener listener = new BookInfoPrefsListener(this);
    prefs.registerOnSharedPreferenceChangeListener(listener);
  }
  
  @Override
  public final String getPrefsName() {
    return "tw.com.dordalor.app.data_source_preferences.book_info_v3";
  }
}
