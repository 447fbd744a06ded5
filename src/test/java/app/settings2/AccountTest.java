/*
 * Drives the signed-in member's account row on the settings tab through two nickname changes and a
 * second launch. It also holds helpers that the package's other tests reuse. shown picks a
 * fragment of a type from a manager, settingsTab opens the tab and waits for the account, and
 * startTagged starts enqueued WorkManager jobs by tag, as a scheduler would. The test runs the
 * sync, renames, uploads and relaunches, then checks that both books and the last name survived.
 */
package app.settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import androidx.fragment.app.Fragment;
import androidx.work.WorkInfo;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkGenerationalId;
import app.dravevo.BookRepository2;
import app.dravevo.ServiceLocator;
import app.sso.AuthRepository;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import host.SignedIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import prefs.store.UserInfoPrefs;
import profile.nickname.NicknameFragment;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;

/** The signed-in member on the settings tab: their row with e-mail and nickname, a new nickname, a second start. */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {
    /**
     * These are book ids that the second start must still find in the local store; nothing here
     * adds them, so the signed-in member's bookcase must already hold them.
     */
    private static final String EPUB = "E050000001_reflowable_normal", AUDIO = "E070000001_audio_normal";
    /**
     * Returns the first attached fragment that is an instance of type, or null when none is; a
     * caller that dereferences the result fails with a NullPointerException if the fragment is not
     * attached yet.
     */
    static <F extends Fragment> F shown(androidx.fragment.app.FragmentManager manager, Class<F> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Waits for enqueued work of the tag, then starts it as WorkManager's scheduler would. */
    static void startTagged(String tag) throws Exception {
        WorkManagerImpl work = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication());
        // Waiting first keeps the loop below from running over an empty result and passing without
        // starting anything.
        SignedIn.waitFor(() -> enqueued(work, tag).findAny().isPresent());
        // The matching items are copied into an array before any is started, and each is started
        // under generation 0 of its id.
        for (WorkInfo info : enqueued(work, tag).toArray(WorkInfo[]::new)) {
            work.startWork(new StartStopToken(new WorkGenerationalId(info.getId().toString(), 0)));
        }
    }

    private static java.util.stream.Stream<WorkInfo> enqueued(WorkManagerImpl work, String tag) {
        try {
            // Blocks on the tag's work-info future and keeps only ENQUEUED items, so running,
            // finished or cancelled work with the same tag is not started again; any failure of
            // the query becomes an AssertionError that fails the test.
            return work.getWorkInfosByTag(tag).get().stream().filter(info -> info.getState() == WorkInfo.State.ENQUEUED);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * These are the work tags as the app enqueues them, started through startTagged here and in
     * the package's other tests.
     */
    static final String SYNC = "user_data_update_worker_66d18b8def6149078b4d-843cba764c36",
            UPLOAD = "user_data_upload_worker_1c1d4a16561b442f8d685d8fb3589e3a",
            LOGOUT = "logout_worker_34679308080046e296052cabdd392d4e";

    static SettingsFragment settingsTab(MainActivity main) throws Exception {
        SignedIn.click(main.bottomNavigationView, R.id.menu_nav_settings);
        SettingsFragment settings = shown(main.getSupportFragmentManager(), SettingsFragment.class);
        // Returns only once the detail text contains the account, so callers can read the row
        // straight away.
        SignedIn.waitFor(() -> settings.detailText.getText().toString().contains(SignedIn.ACCOUNT));
        return settings;
    }

    @Test
    public void theMembersRowShowsTheirNicknameWhichTheyChangeAndASecondStartKeepsTheBookcase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = SignedIn.mainActivity();
        // The sync is started and its recorded time awaited before the tab opens; the row is then
        // expected to read the account followed by the nickname in brackets, as in " ( Reader ) ".
        startTagged(SYNC);
        SignedIn.waitFor(() -> AuthRepository.loadMemberInfo(UserInfoPrefs.getInstance(app)).lastDataUpdateTime != 0);
        SettingsFragment settings = settingsTab(main);
        assertEquals(SignedIn.ACCOUNT + " ( Reader ) ", settings.detailText.getText().toString());
        assertEquals(main.getString(R.string.settings_card_logout), settings.actionButton.getText().toString());
        assertTrue(settings.actionButton.isShown());
        SignedIn.save(main.getWindow().getDecorView(), "SettingsMember");

        // The member row opens the nickname page; the new name is uploaded.
        SignedIn.click(settings.getView(), R.id.card_four);
        NicknameFragment nickname = shown(settings.getChildFragmentManager(), NicknameFragment.class);
        nickname.inputLayout.layout.getEditText().setText("Lamp Reader");
        SignedIn.idleFor(300);
        SignedIn.save(nickname.getDialog().getWindow().getDecorView(), "Nickname");
        assertTrue(nickname.saveButton.performClick());
        // The row shows the new name at once, and the nickname page opens with it; a second name the same.
        SignedIn.waitFor(() -> settings.detailText.getText().toString().equals(SignedIn.ACCOUNT + " ( Lamp Reader ) "));
        SignedIn.click(settings.getView(), R.id.card_four);
        NicknameFragment second = shown(settings.getChildFragmentManager(), NicknameFragment.class);
        // The second dialog must open prefilled with the name saved a moment earlier.
        assertEquals("Lamp Reader", second.inputLayout.layout.getEditText().getText().toString());
        second.inputLayout.layout.getEditText().setText("Harbor Owl");
        assertTrue(second.saveButton.performClick());
        SignedIn.waitFor(() -> settings.detailText.getText().toString().equals(SignedIn.ACCOUNT + " ( Harbor Owl ) "));
        // The upload work is started and given three seconds before the relaunch, so the second
        // start reads the name after it has been sent.
        startTagged(UPLOAD);
        SignedIn.idleFor(3000);

        // A second start from the launcher: the main screen, the bookcase still in Room, the new name in the row.
        MainActivity again = SignedIn.mainActivity();
        // The file store is cast to its concrete repository to reach localSource, and each lookup
        // runs on the io scheduler and is awaited with blockingGet.
        BookRepository2 books = (BookRepository2) ServiceLocator.getFileStore(app);
        assertNotNull(Single.fromCallable(() -> books.localSource.findBook(EPUB)).subscribeOn(Schedulers.io()).blockingGet());
        assertNotNull(Single.fromCallable(() -> books.localSource.findBook(AUDIO)).subscribeOn(Schedulers.io()).blockingGet());
        assertEquals(SignedIn.ACCOUNT + " ( Harbor Owl ) ", settingsTab(again).detailText.getText().toString());
    }
}
