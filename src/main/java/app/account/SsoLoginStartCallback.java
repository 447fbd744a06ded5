/*
 * Continues SSO login after an earlier step completes: it stores an AES-encrypted auth token as
 * the API's device id, then starts logoutMember and hands its outcome, on the main thread, to a
 * new SsoLoginDataCallback. A failure of the earlier step is logged and posted as an error coded
 * RS.
 */
package app.account;

import sso.SiblingAccountStore;

import app.sso.SsoApi;

import support.util.AppLogger;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import tw.com.dordalor.domain.exception.AppPrepareSsoLoginDataException;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

public final class SsoLoginStartCallback implements CompletableObserver {
    public final SsoLoginViewModel viewModel;

    public SsoLoginStartCallback(SsoLoginViewModel ssoLoginViewModel) {
        this.viewModel = ssoLoginViewModel;
    }

    @Override
    public final void onComplete() {
        final SsoLoginViewModel viewModel = this.viewModel;

        SsoApi ssoApi = viewModel.authService;

        final String authToken = SiblingAccountStore.encryptAes(SsoLoginViewModel.buildAuthToken(viewModel));

        // A null token throws here, before the device id is set or the next request starts.
        Objects.requireNonNull(authToken);

        ssoApi.setDeviceId(authToken);

        AtomicInteger stepCounter = new AtomicInteger();

        final SsoLoginDataCallback callback = new SsoLoginDataCallback(viewModel, stepCounter);

        viewModel.authService.logoutMember()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

    }

    @Override
    public final void onError(Throwable e) {
        AppLogger.logError(e);
        this.viewModel.getState().error.post(new AppPrepareSsoLoginDataException("RS", e));
        this.viewModel.publishState();
    }

    @Override
    public final void onSubscribe(Disposable subscription) {}
}
