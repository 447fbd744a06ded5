/*
 * Prepares SSO login data once the logoutMember call completes. It reads tokens from the SSO API
 * and the sibling account store. It then either posts an SSO login URL for the web view or, when
 * the stored session has expired, asks the view model to refresh it, and in both cases writes the
 * SSO values to the biometric preferences. A shared step counter and a group letter turn any
 * failure into a short code carried by an AppPrepareSsoLoginDataException posted as the state's
 * error.
 */
package app.account;

import sso.SecurityUtils;
import sso.SiblingAccountStore;

import app.dravevo.ShareUrlBuilder;
import app.content.ScopedContent;
import app.sso.SsoApi;
import prefs.store.BiometricPrefs;

import contract.LinkProvider;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import tw.com.dordalor.domain.exception.AppPrepareSsoLoginDataException;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public final class SsoLoginDataCallback implements CompletableObserver {
    public final SsoLoginViewModel viewModel;
    /**
     * Shared with the caller and added to on each pass through onComplete, so both shown callers
     * pass a fresh counter per attempt.
     */
    public final AtomicInteger failureCounter;

    public SsoLoginDataCallback(SsoLoginViewModel ssoLoginViewModel, AtomicInteger stepCounter) {
        this.viewModel = ssoLoginViewModel;
        this.failureCounter = stepCounter;
    }

    @Override
    public final void onComplete() {
        SsoLoginViewModel viewModel = this.viewModel;
        // "R" marks a failure after the session refresh was started, "N" any other
        String group = "N";
        AtomicInteger stepCounter = this.failureCounter;
        // The counter reaches 1 before any token is read and 2 once the three reads succeed, so
        // the failure code tells how far the method got.
        stepCounter.incrementAndGet();

        try {
            SsoApi authService = viewModel.authService;
            BiometricPrefs biometricPrefs = viewModel.biometricPrefs;
            Application context = viewModel.application;
            String accountLoginToken = SsoLoginViewModel.decodeValue(authService.getAccessToken());
            String decryptedSsoAppType = SsoLoginViewModel.decodeValue(viewModel.authService.getSsoAppType());
            String memberId = SiblingAccountStore.decryptAes(SiblingAccountStore.queryMemberIdFromProvider(context));
            stepCounter.incrementAndGet();
            Application application = viewModel.getApplication();

            // Expiry is checked on the account resolved with an empty member id, not on memberId.
            boolean sessionExpired = SiblingAccountStore.isExpired(SiblingAccountStore.resolveAccount(application, "").expireTime);
            if (!sessionExpired) {
                ScopedContent<String> loginUrlContent = ((SsoLoginViewModel.LoginState) viewModel.lazyState.getValue()).message;
                LinkProvider provider = viewModel.linkProvider;

                String groupId = SiblingAccountStore.getSsoGroupId(context, memberId);
                // The account token is RSA-encrypted and stripped of newlines so it stays on one
                // line inside the URI.
                String encodedToken = SecurityUtils.rsaEncrypt(context, SiblingAccountStore.resolveAccount(context,
                        SiblingAccountStore.decryptAes(SiblingAccountStore.queryMemberIdFromProvider(context))).token).replace("\n", "");
                String accessToken = SiblingAccountStore.getAccessToken(context, memberId);
                String appType = SiblingAccountStore.getAppType(context, memberId);
                String clientId = SiblingAccountStore.getClientId(context, memberId);
                String deviceId = SiblingAccountStore.getDeviceId(context, memberId);
                Date now = new Date();
                TimeZone utc = TimeZone.getTimeZone("UTC");
                String formattedTime;

                try {
                    DateFormat formatter = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss",
                            Locale.US);
                    // Without a UTC zone the formatter keeps the device's default zone.
                    if (utc != null)
                        formatter.setTimeZone(utc);
                    formattedTime = formatter.format(now);
                } catch (Exception e) {
                    Log.d("stringDateWithTimezone_error",
                            e.toString());
                    formattedTime = null;
                }

                // Posting the URI into message is what makes LoginFragment.setState load it into
                // its web view.
                loginUrlContent.post(((ShareUrlBuilder) provider).buildSsoLoginUri(
                        groupId, encodedToken, accountLoginToken, decryptedSsoAppType,
                        accessToken, appType, clientId, deviceId, formattedTime).toString());
                viewModel.publishState();
                group = "N";
            } else {
                group = "R";
                SsoLoginViewModel.refreshSession(viewModel);
            }

            // These writes run in both branches, after the URL is posted or the refresh is
            // started; tokens are AES-encrypted before being stored.
            biometricPrefs.setSsoGroupId(SiblingAccountStore.getSsoGroupId(context, memberId));
            biometricPrefs.setSsoAppType(SiblingAccountStore.getAppType(context, memberId));
            biometricPrefs.setSsoToken(SiblingAccountStore.encryptAes(SiblingAccountStore.getSsoToken(context, memberId)));
            biometricPrefs.setSsoLoginAccessToken(SiblingAccountStore.encryptAes(SiblingAccountStore.getAccessToken(context, memberId)));
            biometricPrefs.setSsoDeviceId(SiblingAccountStore.getDeviceId(context, memberId));

            String encryptedMemberId = SiblingAccountStore.encryptAes(SiblingAccountStore.getSiblingMemberId2(context, memberId));
            android.content.SharedPreferences.Editor memberIdEditor = biometricPrefs.prefs.edit();
            memberIdEditor.putString("ssoMemberId", encryptedMemberId);
            // commit writes synchronously, so each value is stored before the next step starts.
            memberIdEditor.commit();

            biometricPrefs.setSsoResponseTime(SiblingAccountStore.getSsoTokenExpireTime(context, memberId));

            Boolean enabled = Boolean.TRUE;
            SharedPreferences.Editor editor = biometricPrefs.prefs.edit();
            // An object compared with itself, so the stored setting is always true.
            boolean settingsEnabled = enabled.equals(enabled);
            android.content.SharedPreferences.Editor settingsEditor = editor;
            settingsEditor.putBoolean("ssoLoginSettings", settingsEnabled);
            settingsEditor.commit();

            android.content.SharedPreferences.Editor statusEditor = biometricPrefs.prefs.edit();
            statusEditor.putString("ssoLoginStatus", "true");
            statusEditor.commit();
            return;
        } catch (Exception e) {
            // For example, an exception while reading memberId gives F1N, one thrown by
            // refreshSession gives F2R, and one from the preference writes on the unexpired path
            // gives F2N.
            final String authToken = "F" + stepCounter.get() + group;
            ((SsoLoginViewModel.LoginState) viewModel.lazyState.getValue()).error.post(new AppPrepareSsoLoginDataException(authToken, e));
            viewModel.publishState();
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        // No group letter here; with the fresh counter both shown callers pass, onComplete has not
        // run, so the code is F0.
        final String authToken = "F" + this.failureCounter.get();
        this.viewModel.getState().error.post(new AppPrepareSsoLoginDataException(authToken, throwable));
        this.viewModel.publishState();
    }

    /**
     * The disposable is dropped, so this subscription cannot be cancelled from here.
     */
    @Override
    public final void onSubscribe(Disposable subscription) {}
}
