/*
 * One click listener class serves several screens: caseIndex picks the action, and target is cast
 * to the fragment that action needs, so a mismatched pair throws ClassCastException on the tap.
 * The cases skip to the next media item, save a nickname and finish, log and open a book, raise a
 * settings toast, restart login, and by default open a password reset dialog.
 */
package app.mediaviewer;

import android.os.Bundle;
import android.view.View;

import analytics.AnalyticsFacade;
import app.dravevo.RepositoryHub;
import app.account.LoginFragment;
import profile.nickname.NicknameFragment;
import profile.nickname.NicknameViewModel;
import app.passwordreset.PasswordResetDialogFragment;
import app.passwordreset.PasswordResetViewModel;
import app.settings2.SettingsFragment;
import app.settings2.SettingsViewModel;
import app.content.StateViewModel;
import app.background.WorkerHolder;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.login.LoginActivity;
import tw.com.dordalor.app.books_ebook_android.fragment.book_intro.BookIntroFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.book_intro.BookIntroViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerService;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

public final class ClickDispatcher implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;

    public ClickDispatcher(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public void onClick(final View view) {
        switch (caseIndex) {
            case 0:
                MediaViewerService.LocalBinder binder = ((MediaViewerFragment) target).getViewModel().serviceBinder;
                // With no bound service the tap does nothing.
                if (binder != null) {
                    MediaViewerService.skipToNext(binder.service);
                }
                break;
            case 1:
                NicknameViewModel viewModel = ((NicknameFragment) target).getViewModel();
                String input = viewModel.nickname;
                // A null nickname leaves everything as it was. Otherwise the value is passed to
                // setSsoToken, and the state's finished flag is set before publishState so the
                // published state carries it. The background workers are stopped last.
                if (input != null) {
                    viewModel.preferences.setSsoToken(input);
                    ((NicknameViewModel.UiState) viewModel.lazyState.getValue()).finished.set(Boolean.TRUE);
                    viewModel.publishState();
                    WorkerHolder.stop(viewModel.getAppContext());
                }
                break;
            case 2:
                BookIntroViewModel bookIntroViewModel = ((BookIntroFragment) target).getViewModel();
                // The event parameters carry the book intro's id under event_content, and the
                // event is logged before openBook runs.
                Bundle params = new Bundle();
                params.putString("event_content", bookIntroViewModel.bookIntro.id);
                AnalyticsFacade.logEvent(bookIntroViewModel.getAppContext(), "\u66f8\u7c4d\u4ecb\u7d39\u9801\u64cd\u4f5c_\u95b1\u8b80", params);
                bookIntroViewModel.openBook();
                break;
            case 3:
                StateViewModel settingsViewModel = ((SettingsFragment) target).getViewModel();
                ((SettingsViewModel.Events) settingsViewModel.getState()).toastEvent.set(Boolean.TRUE);
                // The toast flag is set on the current state object before that state is
                // published.
                settingsViewModel.publishState();
                break;
            case 4:
                LoginFragment loginFragment = (LoginFragment) target;
                // The current activity is finished, and a new LoginActivity is started from the
                // fragment's context.
                loginFragment.requireActivity().finish();
                loginFragment.startActivity(LoginActivity.createIntent(loginFragment.requireContext()));
                break;
            // Covers every caseIndex other than 0 to 4, negative values included, and expects a
            // password reset dialog as target.
            default:
                PasswordResetViewModel resetViewModel = ((PasswordResetDialogFragment) target).getViewModel();
                // The stored flag defaults to false when absent; only when it is true is the
                // dialog state built and published, and otherwise the tap does nothing.
                if (((RepositoryHub) resetViewModel.repository).tokenStore.prefs.getBoolean("isPrivateReadListPasswordSet", false)) {
                    String resetPasswordError = resetViewModel.getAppContext().getString(R.string.reset_password_error);
                    ActionVO cancelAction = new ActionVO(PasswordResetViewModel.ACTION_CANCEL, null, null, null);
                    ActionVO sendMailAction = new ActionVO(PasswordResetViewModel.ACTION_SEND_EDIT_PASSWORD_MAIL, null, null, null);
                    String resetPassword = resetViewModel.getAppContext().getString(R.string.reset_password);
                    ((PasswordResetViewModel.ResetUiState) resetViewModel.lazyState.getValue()).dialogInfo.set(new TextDialogVO(true, resetPasswordError, cancelAction, sendMailAction, resetPassword, true));
                    // The TextDialogVO set just above holds the error text, the cancel and
                    // send-mail actions and the reset title; publishState then sends the updated
                    // state out.
                    resetViewModel.publishState();
                    break;
                }
                break;
        }
    }
}
