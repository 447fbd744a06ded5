package bookprefs;

import android.content.Context;

import prefs.store.MediaViewerSettingsPrefs;
import prefs.store.SecurePrefsStore;

/**
 * The media viewer's settings: the playback speeds it remembers for audio and video books
 * ("audioPlaybackSpeed", "videoPlaybackSpeed") in the media viewer settings store.
 */
public final class BookPreferences {
    public final SecurePrefsStore settings;

    public BookPreferences(Context context) {
        MediaViewerSettingsPrefs prefs;
        // MediaViewerSettingsPrefs is one process-wide instance, created under a lock on its class.
        synchronized (MediaViewerSettingsPrefs.class) {
            if (MediaViewerSettingsPrefs.instance == null) {
                MediaViewerSettingsPrefs.instance = new MediaViewerSettingsPrefs(context);
            }
            prefs = MediaViewerSettingsPrefs.instance;
        }
        settings = prefs;
    }
}
