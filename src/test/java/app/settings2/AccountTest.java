package app.settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import androidx.work.WorkInfo;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkGenerationalId;
import app.dialog.TextDialogFragment;
import app.login.LoginFragment;
import app.dravevo.BookRepository2;
import app.dravevo.ServiceLocator;
import app.sso.AuthRepository;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import host.SignedIn;
import okhttp3.HttpUrl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import prefs.store.UserInfoPrefs;
import profile.nickname.NicknameFragment;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.login.LoginActivity;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.splash.SplashActivity;

/** The signed-in member on the settings tab: their row with e-mail and nickname, a new nickname, sign-out. */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {
    private static final String EPUB = "E050000001_reflowable_normal", AUDIO = "E070000001_audio_normal";
    private static <F extends Fragment> F shown(androidx.fragment.app.FragmentManager manager, Class<F> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Waits for enqueued work of the tag, then starts it as WorkManager's scheduler would. */
    private static void startTagged(String tag) throws Exception {
        WorkManagerImpl work = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication());
        SignedIn.waitFor(() -> enqueued(work, tag).findAny().isPresent());
        for (WorkInfo info : enqueued(work, tag).toArray(WorkInfo[]::new)) {
            work.startWork(new StartStopToken(new WorkGenerationalId(info.getId().toString(), 0)));
        }
    }

    private static java.util.stream.Stream<WorkInfo> enqueued(WorkManagerImpl work, String tag) {
        try {
            return work.getWorkInfosByTag(tag).get().stream().filter(info -> info.getState() == WorkInfo.State.ENQUEUED);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static final String SYNC = "user_data_update_worker_66d18b8def6149078b4d-843cba764c36",
            UPLOAD = "user_data_upload_worker_1c1d4a16561b442f8d685d8fb3589e3a",
            LOGOUT = "logout_worker_34679308080046e296052cabdd392d4e";

    private static SettingsFragment settingsTab(MainActivity main) throws Exception {
        SignedIn.click(main.bottomNavigationView, R.id.menu_nav_settings);
        SettingsFragment settings = shown(main.getSupportFragmentManager(), SettingsFragment.class);
        SignedIn.waitFor(() -> settings.detailText.getText().toString().contains(SignedIn.ACCOUNT));
        return settings;
    }

    /**
     * Signs in on the login screen, as SignInSyncDownloadTest does, and follows the app to its main
     * screen. (The app's stores are singletons that outlive a test class under the host while each
     * class has a new stand-in, so a start from the launcher may skip the sign-in.)
     */
    private static MainActivity signIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SignedIn.waitFor(() -> login.getSupportFragmentManager().findFragmentByTag(LoginActivity.loginTag) != null);
        WebView web = ((LoginFragment) login.getSupportFragmentManager().findFragmentByTag(LoginActivity.loginTag)).webView2;
        SignedIn.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String back = SignedIn.postLoginPage(HttpUrl.get(shadowOf(web).getLastLoadedUrl()), SignedIn.PASSWORD);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, SignedIn.request(back)));
        Activity activity = login;
        while (!(activity instanceof MainActivity)) {
            Activity from = activity;
            SignedIn.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
            Intent next = shadowOf(from).getNextStartedActivity();
            while (shadowOf(from).getNextStartedActivity() != null) {
                continue;
            }
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        SignedIn.idleFor(2000);
        return (MainActivity) activity;
    }

    @Test
    public void theMembersRowShowsTheirNicknameWhichTheyChangeAndASecondStartKeepsTheBookcase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = signIn();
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
        SignedIn.idleFor(500);
        startTagged(UPLOAD);
        SignedIn.idleFor(3000);

        // A second start from the launcher: the main screen, the bookcase still in Room, the new name in the row.
        MainActivity again = SignedIn.mainActivity();
        BookRepository2 books = (BookRepository2) ServiceLocator.getFileStore(app);
        assertNotNull(Single.fromCallable(() -> books.localSource.findBook(EPUB)).subscribeOn(Schedulers.io()).blockingGet());
        assertNotNull(Single.fromCallable(() -> books.localSource.findBook(AUDIO)).subscribeOn(Schedulers.io()).blockingGet());
        assertEquals(SignedIn.ACCOUNT + " ( Lamp Reader ) ", settingsTab(again).detailText.getText().toString());
    }

    @Test
    public void theMemberSignsOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = signIn();
        SettingsFragment settings = settingsTab(main);
        // Sign-out: the dialog's sign-out action starts the splash, which waits for the logout work.
        SignedIn.click(settings.getView(), R.id.action_button);
        TextDialogFragment dialog = shown(settings.getChildFragmentManager(), TextDialogFragment.class);
        SignedIn.save(dialog.getDialog().getWindow().getDecorView(), "SignOutDialog");
        assertEquals(main.getString(R.string.cancel), dialog.acceptButton.getText().toString());
        assertEquals(main.getString(R.string.confirm), dialog.cancelButton.getText().toString());
        assertTrue(dialog.cancelButton.performClick());
        SignedIn.idleFor(1000);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        startTagged(UPLOAD);
        startTagged(LOGOUT);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        // The splash waits for the logout work; then the main screen as a guest, the tokens gone.
        SignedIn.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        SignedIn.waitFor(() -> UserInfoPrefs.getInstance(app).prefs.getString("cmsToken", null) == null);
        MainActivity guest = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        SignedIn.click(guest.bottomNavigationView, R.id.menu_nav_settings);
        SettingsFragment guestSettings = shown(guest.getSupportFragmentManager(), SettingsFragment.class);
        SignedIn.waitFor(() -> guestSettings.cardEight.isShown());
        assertTrue(!guestSettings.actionButton.isShown());
        SignedIn.save(guest.getWindow().getDecorView(), "SettingsGuest");
    }
}
