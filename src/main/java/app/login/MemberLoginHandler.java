/*
 * Handles the result of a member login: it checks the returned token against the one taken from
 * the cookie, starts an SSO renewal, and then finishes the login. When the profile's user id is
 * present and differs from the e-mail, it first runs a chain of clean-up steps on the io
 * scheduler, ending with a history load, before a TrackLabelFormatter receives the result on the
 * main thread. On failure it clears cookies, marks login as done and reports the error through the
 * view model.
 */
package app.login;

import sso.SiblingAccountStore;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.Completable;

import android.app.Application;
import android.util.Log;

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable;
import io.reactivex.rxjava3.core.Scheduler;

import app.dravevo.BookRepository;
import app.dravevo.BookRepository2;
import app.dravevo.ClassificationRepository;
import app.dravevo.ClearCacheTask;
import app.dravevo.ClearPrefsRunnable;
import app.dravevo.CookieSetter;
import app.dravevo.LogoutTask;
import app.dravevo.ReadingHistoryStore;
import app.dravevo.RepositoryHub;
import app.dravevo.SessionStore;

import app.booklist2.DeferredTask;

import app.home.TrackLabelFormatter;

import io.reactivex.rxjava3.disposables.Disposable;


import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import support.util.AppLogger;


import tw.com.dordalor.app.books_ebook_android.model.UserVO;
import tw.com.dordalor.data.exception.CmsTokenException;

public final class MemberLoginHandler implements SingleObserver {
    public final LoginViewModel viewModel;

    public MemberLoginHandler(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(Object t) {
        String token = (String) t;
        LoginViewModel loginViewModel = this.viewModel;
        String cmsToken = ((SessionStore) loginViewModel.memberTokenStore).getCmsToken();
        // A mismatch is only reported; login continues with the token from the body. A null cookie
        // token is not checked at all.
        if (cmsToken != null && !cmsToken.equals(token)) {
            AppLogger.logError(new CmsTokenException("CmsToken from header.cookie and body.content are not equal. (MemberLogin)"));
        }
        app.sso.SsoApi ssoApi = loginViewModel.userStore;
        UserVO fromProfile = UserVO.fromProfile(ssoApi.getSsoConfig());
        AppLogger.log(Log.INFO, "Login");
        String account = loginViewModel.account;
        String password = loginViewModel.password;
        Application app = loginViewModel.app;
        String email = fromProfile.email;
        // The renewal runs alongside the rest and is not waited for; CallbackAdapter kind 0 stores
        // its results or logs its error.
        ssoApi.renewAppSso(account, password, SiblingAccountStore.resolveSsoGroupId(app, email)).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackAdapter(0, loginViewModel));
        String userId = fromProfile.userId;
        // A missing user id, or one equal to the e-mail, finishes login at once without the
        // clean-up chain.
        if (userId == null || userId.equals(email)) {
            LoginViewModel.finishLogin(loginViewModel);
            return;
        }
        BookRepository2 bookRepository2 = (BookRepository2) loginViewModel.localStore;
        LogoutTask logoutTask = new LogoutTask(bookRepository2);
        Completable logoutCall = new CompletableFromAction(logoutTask);
        Scheduler ioScheduler = Schedulers.io();
        Completable logoutOnIo = logoutCall.subscribeOn(ioScheduler);
        ClassificationRepository classificationRepository = (ClassificationRepository) loginViewModel.contentRepository;
        DeferredTask deferredTask = new DeferredTask(1, classificationRepository);
        Completable classificationOnIo = new CompletableFromAction(deferredTask).subscribeOn(ioScheduler);
        // Each CompletableAndThenCompletable starts its second step only after the first
        // completes, so the order is logout, the classification task, clearing prefs, clearing the
        // cache, then the history load; any error stops the chain.
        Completable firstPair = new CompletableAndThenCompletable(logoutOnIo, classificationOnIo);
        BookRepository bookRepository = (BookRepository) loginViewModel.sessionRepository;
        ClearPrefsRunnable clearPrefsRunnable = new ClearPrefsRunnable(1, bookRepository);
        // Here only the completion signal moves to io; the action itself runs on whatever thread
        // subscribes to it, which in this chain is the thread where the previous step completed.
        Completable clearPrefsOnIo = new CompletableFromAction(clearPrefsRunnable).observeOn(ioScheduler);
        Completable secondPair = new CompletableAndThenCompletable(firstPair, clearPrefsOnIo);
        RepositoryHub repositoryHub = (RepositoryHub) loginViewModel.tokenRepository;
        ClearCacheTask clearCacheTask = new ClearCacheTask(repositoryHub);
        Completable clearCacheOnIo = new CompletableFromAction(clearCacheTask).subscribeOn(ioScheduler);
        Completable thirdPair = new CompletableAndThenCompletable(secondPair, clearCacheOnIo);
        Completable historyLoad = ((ReadingHistoryStore) loginViewModel.loginStatusSource).loadAll();
        // The final result is observed on the main thread and goes to TrackLabelFormatter kind 2
        // with this handler.
        new CompletableAndThenCompletable(thirdPair, historyLoad).observeOn(AndroidSchedulers.mainThread()).subscribe(new TrackLabelFormatter(2, this));
    }

    @Override
    public final void onError(Throwable e) {
        LoginViewModel loginViewModel = this.viewModel;
        ((CookieSetter) loginViewModel.webSessionHolder).cookieManager.removeAllCookies(null);
        ((LoginViewModel.LoginUiState) loginViewModel.lazyState.getValue()).loginDone.setContent(Boolean.TRUE);
        loginViewModel.publishState();
        loginViewModel.notifyError(e);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
