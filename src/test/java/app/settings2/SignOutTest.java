package app.settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.dialog.TextDialogFragment;
import host.SignedIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import prefs.store.UserInfoPrefs;
import sso.SiblingAccountStore;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.splash.SplashActivity;

/** The signed-in member signs out from the settings tab: the tokens go, the tab shows the guest's cards. */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignOutTest {
    @Test
    public void theMemberSignsOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = SignedIn.mainActivity();
        SettingsFragment settings = AccountTest.settingsTab(main);
        // Sign-out: the dialog's sign-out action starts the splash, which waits for the logout work.
        SignedIn.click(settings.getView(), R.id.action_button);
        TextDialogFragment dialog = AccountTest.shown(settings.getChildFragmentManager(), TextDialogFragment.class);
        SignedIn.save(dialog.getDialog().getWindow().getDecorView(), "SignOutDialog");
        assertEquals("Sign out of this device?", ((android.widget.TextView) SignedIn.find(dialog.getDialog().getWindow().getDecorView(), R.id.message)).getText().toString());
        assertEquals(main.getString(R.string.cancel), dialog.acceptButton.getText().toString());
        assertEquals(main.getString(R.string.confirm), dialog.cancelButton.getText().toString());
        assertTrue(dialog.cancelButton.performClick());
        SignedIn.idleFor(1000);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // The splash comes up at once, as on a device, while the upload and then the logout work run.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        AccountTest.startTagged(AccountTest.UPLOAD);
        AccountTest.startTagged(AccountTest.LOGOUT);
        // The splash waits for the logout work; then the main screen as a guest, the tokens and the SSO record gone.
        SignedIn.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        SignedIn.waitFor(() -> UserInfoPrefs.getInstance(app).prefs.getString("cmsToken", null) == null
                && !SiblingAccountStore.isLoggedIn(app));
        MainActivity guest = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        SignedIn.click(guest.bottomNavigationView, R.id.menu_nav_settings);
        SettingsFragment guestSettings = AccountTest.shown(guest.getSupportFragmentManager(), SettingsFragment.class);
        SignedIn.waitFor(() -> guestSettings.cardEight.isShown());
        assertTrue(!guestSettings.actionButton.isShown());
        SignedIn.save(guest.getWindow().getDecorView(), "SettingsGuest");
        // The sign-out's splash alone answered the logout: no other screen was started (the first start's splash is gone).
        assertNull(shadowOf(guest).getNextStartedActivity());
    }
}
