package app.settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.account.LoginFragment;
import app.dialog.TextDialogFragment;
import app.sso.AuthRepository;
import host.SignedIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowToast;
import prefs.store.UserInfoPrefs;
import sso.SiblingAccountStore;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.login.LoginActivity;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.splash.SplashActivity;
import tw.com.dordalor.app.books_ebook_android.activity.sso_login.SSOLoginActivity;
import tw.com.dordalor.app.books_ebook_android.activity.welcome.WelcomeActivity;
import tw.com.dordalor.app.books_ebook_android.model.UserVO;

/**
 * Single sign-on: the member signs in again keeping the data (settings tab), which drops the session but keeps
 * the data and the SSO record; the welcome screen's sign-in then takes the SSO screen, which signs in again and
 * goes on through the splash to the main screen with the bookcase.
 */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SsoSignInTest {
    @Test
    public void theMemberSignsInAgainThroughSingleSignOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoPrefs user = UserInfoPrefs.getInstance(app);
        MainActivity main = SignedIn.mainActivity();
        SettingsFragment settings = AccountTest.settingsTab(main);
        SignedIn.click(settings.getView(), R.id.card_seven);
        TextDialogFragment dialog = AccountTest.shown(settings.getChildFragmentManager(), TextDialogFragment.class);
        SignedIn.save(dialog.requireDialog().getWindow().getDecorView(), "SignInAgainDialog");
        assertEquals(main.getString(R.string.settings_sign_in_again_message), ((android.widget.TextView) SignedIn.find(dialog.requireDialog().getWindow().getDecorView(), R.id.message)).getText().toString());
        // Cancel leaves the member signed in; Keep data and sign in again drops the session.
        assertEquals(main.getString(R.string.cancel), dialog.acceptButton.getText().toString());
        assertTrue(dialog.acceptButton.performClick());
        SignedIn.idleFor(500);
        assertNotNull(user.prefs.getString("cmsToken", null));
        SignedIn.click(settings.getView(), R.id.card_seven);
        TextDialogFragment again = AccountTest.shown(settings.getChildFragmentManager(), TextDialogFragment.class);
        assertEquals(main.getString(R.string.settings_sign_in_again_keep_data), again.cancelButton.getText().toString());
        assertTrue(again.cancelButton.performClick());
        SignedIn.idleFor(1000);
        // The row keeps the e-mail, now with no nickname stored.
        assertEquals(SignedIn.ACCOUNT + " ( " + main.getString(R.string.settings_profile_nickname_default) + " ) ", settings.detailText.getText().toString());
        assertNull(user.prefs.getString("cmsToken", null));
        assertTrue(SiblingAccountStore.isLoggedIn(app));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The welcome screen's sign-in: the SSO record names the member, so the SSO screen opens above the
        // main screen. (The home shelf keeps the member's view: the profile and its e-mail stay.)
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(welcome.findViewById(R.id.login_button).performClick());
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(SSOLoginActivity.class.getName(), next.getComponent().getClassName());
        // (the main screen that startActivities puts under it stays in the back stack)
        while (shadowOf(welcome).getNextStartedActivity() != null) {
            continue;
        }
        SSOLoginActivity sso = Robolectric.buildActivity(SSOLoginActivity.class, next).setup().get();
        SignedIn.waitFor(() -> sso.getSupportFragmentManager().findFragmentByTag(SSOLoginActivity.TAG_SSO_LOGIN) != null);
        LoginFragment page = (LoginFragment) sso.getSupportFragmentManager().findFragmentByTag(SSOLoginActivity.TAG_SSO_LOGIN);
        SignedIn.idleFor(500);
        SignedIn.save(sso.getWindow().getDecorView(), "SsoSignIn");
        assertTrue(page.loginButton.performClick());
        // The device's prompt (credential or biometrics), which the member confirms; then the client
        // data fetched, the SSO page's address built and loaded, and the page's redirect (followed
        // here, as the WebView would) sends the browser to the invitation address with a code.
        SignedIn.waitFor(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        SignedIn.waitFor(() -> String.valueOf(shadowOf(page.webView3).getLastLoadedUrl()).contains("p="));
        String back = SignedIn.pageRedirect(page.webView3);
        assertNotNull("the SSO page refused the member", back);
        assertTrue(shadowOf(page.webView3).getWebViewClient().shouldOverrideUrlLoading(page.webView3, SignedIn.request(back)));
        SignedIn.waitFor(() -> user.prefs.getString("cmsToken", null) != null
                && UserVO.fromProfile(AuthRepository.loadMemberInfo(user)).hasEmail);
        SignedIn.waitFor(() -> sso.getString(R.string.sso_loading).equals(ShadowToast.getTextOfLatestToast()));
        // The splash, then the main screen (no sign-in asked again), whose bookcase syncs with the new session.
        SignedIn.waitFor(() -> shadowOf(sso).peekNextStartedActivity() != null);
        Intent splash = shadowOf(sso).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        SplashActivity started = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        SignedIn.waitFor(() -> shadowOf(started).peekNextStartedActivity() != null);
        Intent home = shadowOf(started).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        MainActivity signedIn = SignedIn.mainActivity(home);
        AccountTest.startTagged(AccountTest.SYNC);
        SignedIn.waitFor(() -> signedIn.getBookcaseFragment().bookList.getChildCount() == 2);
        SignedIn.save(signedIn.getWindow().getDecorView(), "SsoSignedIn");
    }
}
