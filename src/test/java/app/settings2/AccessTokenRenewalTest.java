/*
 * Checks that the data-sync work renews a single sign-on access token whose expiry has passed. The
 * test starts signed in, backdates the stored expiry, starts the sync work by its tag and waits
 * for a fresh expiry. It then requires a non-empty renewed token that differs from the signed-in
 * one, and member info that still carries the account.
 */
package app.settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.sso.AuthRepository;
import host.SignedIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import prefs.store.BiometricPrefs;
import prefs.store.UserInfoPrefs;
import sso.SiblingAccountStore;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.model.UserVO;

/** The sync renews an expired single sign-on access token (RenewAccessToken) and keeps it as the sibling apps read it. */
@RunWith(Start.Runner.class)
public class AccessTokenRenewalTest {
    @Test
    public void theSyncRenewsAnExpiredAccessToken() throws Exception {
        SignedIn.mainActivity();
        BiometricPrefs sso = BiometricPrefs.getInstance(RuntimeEnvironment.getApplication());
        UserInfoPrefs user = UserInfoPrefs.getInstance(RuntimeEnvironment.getApplication());
        String signedIn = sso.getSsoLoginAccessToken();
        // This precondition needs an SSO sign-in whose token has not yet expired, so that a later
        // unexpired token can only come from the sync.
        assertTrue(sso.isSsoLogin() && !SiblingAccountStore.isExpired(sso.getSsoLoginAccessTokenExpireTime()));
        // the day that the token lasts has passed
        sso.prefs.edit().putString("ssoLoginAccessTokenExpireTime", "2020-01-01 00:00:00").commit();
        SignedIn.startWork("user_data_update_worker_66d18b8def6149078b4d-843cba764c36");
        // The wait has two signs of the sync: an expiry in the future again, and a non-zero
        // lastDataUpdateTime, which reads 0 before any sync is recorded.
        SignedIn.waitFor(() -> !SiblingAccountStore.isExpired(sso.getSsoLoginAccessTokenExpireTime())
                && AuthRepository.loadMemberInfo(user).lastDataUpdateTime != 0);
        String renewed = SiblingAccountStore.decryptAes(sso.getSsoLoginAccessToken());
        assertTrue(renewed != null && !renewed.isEmpty());
        assertNotEquals(signedIn, renewed);
        assertEquals(SignedIn.ACCOUNT, UserVO.fromProfile(AuthRepository.loadMemberInfo(user)).email);
    }
}
