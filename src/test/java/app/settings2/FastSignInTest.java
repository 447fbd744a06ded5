/*
 * Runs fast sign-in end to end. The member switches it on from the settings tab's fast sign-in
 * card and passes the device prompt through Robolectric's ShadowBiometricPrompt. Clearing the
 * cache from the settings tab then drops the session. The sign-in screen that follows raises the
 * prompt by itself; after it passes, the test hands the page's redirect to the WebView client, and
 * success is a cmsToken in the user preferences.
 */
package app.settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.TextView;
import app.dialog.TextDialogFragment;
import app.fastlogin.FastLoginFragment;
import app.login.LoginFragment;
import host.SignedIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBiometricPrompt;
import prefs.store.BiometricPrefs;
import prefs.store.UserInfoPrefs;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.login.LoginActivity;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.settings.SettingsActivity;

/**
 * Fast sign-in: the member turns it on in its settings page (the device's prompt confirmed), the
 * session is dropped (the settings tab's clear cache), and the sign-in screen signs in with the
 * device's token after the prompt.
 */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FastSignInTest {
    @Test
    public void theMemberTurnsOnFastSignInAndSignsInWithIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoPrefs user = UserInfoPrefs.getInstance(app);
        MainActivity main = SignedIn.mainActivity();
        // Cards open their pages as new activities, so the test takes the Intent the main screen
        // started and builds the SettingsActivity from it.
        SignedIn.click(AccountTest.settingsTab(main).getView(), R.id.card_fifteen);
        SignedIn.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        SettingsActivity page = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        SignedIn.idleFor(1000);
        FastLoginFragment fast = (FastLoginFragment) page.getSupportFragmentManager().findFragmentById(R.id.container);
        SignedIn.save(page.getWindow().getDecorView(), "FastSignIn");
        assertEquals(app.getString(R.string.settings_title_fast_login), fast.binding.firstSwitch.getText().toString());
        // getGlobalVisibleRect returns false when no part of the view is visible on screen.
        assertTrue("the switch lies outside the page", fast.binding.firstSwitch.getGlobalVisibleRect(new Rect()));
        // Each of these ids must resolve to a TextView with some text; an id missing from the page
        // would fail with a NullPointerException rather than this message.
        for (int label : new int[] {R.id.activity_biometric_view_1, R.id.fragment_fast_login_view_3, R.id.fragment_fast_login_view_6, R.id.fragment_fast_login_view_9}) {
            assertFalse("a label of the page shows no word", ((TextView) fast.requireView().findViewById(label)).getText().toString().isEmpty());
        }
        fast.binding.firstSwitch.performClick();
        // Turning the switch on must raise the biometric prompt; after a successful authentication
        // the test waits for a non-empty bio token as the sign that fast sign-in is on.
        SignedIn.waitFor(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        SignedIn.waitFor(() -> BiometricPrefs.getInstance(app).getBioToken() != null && !BiometricPrefs.getInstance(app).getBioToken().isEmpty());
        page.finish();

        // The settings tab's clear cache drops the session; the app opens its sign-in screen.
        SettingsFragment settings = AccountTest.settingsTab(main);
        SignedIn.click(settings.getView(), R.id.card_seven);
        // Pressing cancelButton of the clear-cache dialog is what leads on to LoginActivity, as
        // the next lines check.
        assertTrue(AccountTest.shown(settings.getChildFragmentManager(), TextDialogFragment.class).cancelButton.performClick());
        SignedIn.idleFor(1000);
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        SignedIn.waitFor(() -> login.getSupportFragmentManager().findFragmentByTag(LoginActivity.loginTag) != null);
        LoginFragment form = (LoginFragment) login.getSupportFragmentManager().findFragmentByTag(LoginActivity.loginTag);
        // The device's prompt, then the fast sign-in page (its redirect followed here, as the WebView would).
        SignedIn.waitFor(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // Once the prompt is passed, the login page loads a URL with a p= query; that page's
        // redirect is read and handed by hand to the WebView client, as a real WebView would on
        // following it.
        SignedIn.waitFor(() -> String.valueOf(shadowOf(form.webView2).getLastLoadedUrl()).contains("p="));
        String back = SignedIn.pageRedirect(form.webView2);
        assertNotNull("the fast sign-in page refused the device's token", back);
        // shouldOverrideUrlLoading must return true, meaning the app handles the redirect URL
        // itself instead of the WebView loading it.
        assertTrue(shadowOf(form.webView2).getWebViewClient().shouldOverrideUrlLoading(form.webView2, SignedIn.request(back)));
        SignedIn.waitFor(() -> user.prefs.getString("cmsToken", null) != null);
    }
}
