/*
 * Handles the result of the account check started from the invitation callback in LoginFragment,
 * which arrives as a CMS token string. It logs a mismatch with the token held in the config store.
 * It then either completes login at once or, when the profile's user id differs from its email,
 * first runs a chain of repository clean-up steps on the io scheduler and hands the finished
 * chain, on the main thread, to an adapter built with this callback. A failed check clears cookies
 * and publishes a logged-in signal before passing the error on to the view model.
 */
package app.account;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn;
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn;


import app.booklist2.DeferredTask;
import app.dravevo.BookRepository;
import app.dravevo.BookRepository2;
import app.dravevo.ClassificationRepository;
import app.dravevo.ClearCacheTask;
import app.dravevo.ClearPrefsRunnable;
import app.dravevo.CookieSetter;
import app.dravevo.LogoutTask;
import app.dravevo.ReadingHistoryStore;
import app.dravevo.RepositoryHub;
import app.task.dispatch.MultiPurposeAdapter;

import support.util.AppLogger;

import tw.com.dordalor.app.books_ebook_android.model.UserVO;
import tw.com.dordalor.data.exception.CmsTokenException;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

public final class CmsTokenCallback implements SingleObserver {

    public final SsoLoginViewModel owner;

    public CmsTokenCallback(final SsoLoginViewModel viewModel) {
        this.owner = viewModel;
    }

    @Override
    public final void onSuccess(Object result) {
        String cmsToken = (String) result;
        SsoLoginViewModel viewModel = this.owner;

        String headerToken = viewModel.configStore.getCmsToken();
        // A mismatch is only logged, and the flow goes on with the body token either way; a null
        // header token skips the comparison.
        if (headerToken != null && !headerToken.equals(cmsToken)) {
            CmsTokenException missing = new CmsTokenException("CmsToken from header.cookie and body.content are not equal. (MemberLogin)");
            AppLogger.logError(missing);
        }

        UserVO userVO = UserVO.fromProfile(viewModel.authService.getSsoConfig());
        String previousUserId = userVO.userId;
        // A null user id goes straight to completeLogin, and so does one equal to the email; only
        // a non-null id that differs from it triggers the clean-up chain.
        if (previousUserId != null && !previousUserId.equals(userVO.email)) {
            Completable factoryFlowable = new CompletableFromAction(new LogoutTask(
                    (BookRepository2) viewModel.localStore));
            Scheduler notImmediate = Schedulers.io();
            Completable bookFlowable = factoryFlowable.subscribeOn(notImmediate);

            Completable menuFlowable =
                    new CompletableFromAction(new DeferredTask(
                            1, (ClassificationRepository) viewModel.categoryRepository));
            Completable deferredFlowable = menuFlowable.subscribeOn(notImmediate);

            // Each CompletableAndThenCompletable subscribes its second step only after the first
            // completes, so the steps run strictly in order and an error in one skips all later
            // steps.
            Completable mainRepoZip = new CompletableAndThenCompletable(bookFlowable, deferredFlowable);

            // This step uses observeOn rather than subscribeOn, so its action runs on the thread
            // that subscribes it, which is the io thread the previous step finished on.
            Completable accountRepoSingle =
                    new CompletableFromAction(new ClearPrefsRunnable(
                            1, (BookRepository) viewModel.annotationRepository)).observeOn(notImmediate);

            mainRepoZip = new CompletableAndThenCompletable(mainRepoZip, accountRepoSingle);

            Completable messagingRepoFlowable =
                    new CompletableFromAction(new ClearCacheTask(
                            (RepositoryHub) viewModel.readListRepository));
            deferredFlowable = messagingRepoFlowable.subscribeOn(notImmediate);

            mainRepoZip = new CompletableAndThenCompletable(mainRepoZip, deferredFlowable);

            deferredFlowable = ((ReadingHistoryStore) viewModel.searchRepository).loadAll();

            new CompletableAndThenCompletable(mainRepoZip, deferredFlowable)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MultiPurposeAdapter(8, this));
        } else {
            SsoLoginViewModel.completeLogin(viewModel);
        }
    }

    @Override
    public final void onError(Throwable e) {
        SsoLoginViewModel viewModel = this.owner;
        ((CookieSetter) viewModel.cookieWriter).cookieManager.removeAllCookies(null);
        ((SsoLoginViewModel.LoginState) viewModel.lazyState.getValue()).loggedIn.post(Boolean.TRUE);
        // Cookies are removed and loggedIn is posted before publishState, so the published state
        // carries the signal LoginFragment.setState uses to dismiss the loading dialog shown when
        // the check started.
        viewModel.publishState();
        viewModel.onError(e);
    }

    @Override
    public final void onSubscribe(Disposable subscription) {}
}
