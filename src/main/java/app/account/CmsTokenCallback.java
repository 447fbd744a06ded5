package app.account;

import T7.t_2;

import b8.h_2;
import b8.k_2;
import b8.n_2;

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

public final class CmsTokenCallback implements t_2 {

    public final SsoLoginViewModel owner;

    public CmsTokenCallback(final SsoLoginViewModel viewModel) {
        this.owner = viewModel;
    }

    @Override
    public final void b(Object result) {
        String cmsToken = (String) result;
        SsoLoginViewModel viewModel = this.owner;

        String headerToken = viewModel.configStore.getCmsToken();
        // A header/body token mismatch is only logged. The login continues either way.
        if (headerToken != null && !headerToken.equals(cmsToken)) {
            CmsTokenException missing = new CmsTokenException("CmsToken from header.cookie and body.content are not equal. (MemberLogin)");
            AppLogger.logError(missing);
        }

        UserVO userVO = UserVO.fromProfile(viewModel.authService.getSsoConfig());
        String previousUserId = userVO.userId;
        // A null user id, or one equal to the email, goes straight to completeLogin. Otherwise
        // five clearing tasks run first.
        if (previousUserId != null && !previousUserId.equals(userVO.email)) {
            T7.b_2 factoryFlowable = new h_2(new LogoutTask(
                    (BookRepository2) viewModel.localStore));
            // Every clearing task uses this same scheduler. The tasks are nested pairwise into one
            // chain, and only its outcome reaches MultiPurposeAdapter.
            i8.e_2 notImmediate = q8.a_2.c;
            n_2 bookFlowable = factoryFlowable.m(notImmediate);

            T7.b_2 menuFlowable =
                    new h_2(new DeferredTask(
                            1, (ClassificationRepository) viewModel.sessionStore));
            n_2 deferredFlowable = menuFlowable.m(notImmediate);

            b8.a_2 mainRepoZip = new b8.a_2(bookFlowable, deferredFlowable);

            k_2 accountRepoSingle =
                    new h_2(new ClearPrefsRunnable(
                            1, (BookRepository) viewModel.apiClient)).i(notImmediate);

            mainRepoZip = new b8.a_2(mainRepoZip, accountRepoSingle);

            T7.b_2 messagingRepoFlowable =
                    new h_2(new ClearCacheTask(
                            (RepositoryHub) viewModel.settingsStore));
            deferredFlowable = messagingRepoFlowable.m(notImmediate);

            mainRepoZip = new b8.a_2(mainRepoZip, deferredFlowable);

            deferredFlowable = ((ReadingHistoryStore) viewModel.deviceInfo).loadAll();

            new b8.a_2(mainRepoZip, deferredFlowable)
                    .i(S7.b_2.a())
                    .b(new MultiPurposeAdapter(8, this));
        } else {
            SsoLoginViewModel.completeLogin(viewModel);
        }
    }

    @Override
    public final void c(Throwable e) {
        SsoLoginViewModel viewModel = this.owner;
        ((CookieSetter) viewModel.webSession).cookieManager.removeAllCookies(null);
        ((SsoLoginViewModel.LoginState) viewModel.lazyState.getValue()).loggedIn.post(Boolean.TRUE);
        viewModel.publishState();
        viewModel.onError(e);
    }

    @Override
    public final void d(U7.c_2 subscription) {}
}
