package prefs.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import host.HostRunner;
import io.reactivex.rxjava3.observers.TestObserver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A nickname edited on the device is kept encrypted and marked for upload, and watchers hear of it. */
@RunWith(HostRunner.class)
@Config(application = Application.class)
public class UserInfoPrefsTest {

    @Test
    public void editedNicknameIsStoredMarkedAndAnnounced() {
        Application app = RuntimeEnvironment.getApplication();
        // a new instance: the shared one may hold an earlier test's application
        UserInfoPrefs prefs = new UserInfoPrefs(app);
        assertFalse(prefs.prefs.getBoolean("isNicknameEdited", false));
        TestObserver<UserInfoPrefs> changes = prefs.changes.test();

        prefs.setUserNickname("Reader");

        UserInfoPrefs later = new UserInfoPrefs(app);
        assertEquals("Reader", later.prefs.getString("userNickname", null));
        assertTrue(later.prefs.getBoolean("isNicknameEdited", false));
        assertTrue(changes.values().size() > 1);
    }
}
