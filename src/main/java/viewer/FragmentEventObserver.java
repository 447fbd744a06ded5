/*
 * Dispatches observed changes by kind for the viewer, news tabs, read lists, bookcase, main
 * activity and password reset dialog. Kinds 0 to 4 have cases, and any other kind runs the
 * password reset branch. Kind 0 ignores the value and shows an error dialog, and kinds 2 and 4 use
 * the raw value directly. The others consume one-shot events from a state object and act only on
 * non-null results.
 */
package viewer;

import tw.com.dordalor.app.books_ebook_android.R;
import app.action.ActionViewModel;
import app.dialog.TextDialogFragment;
import app.dialog.TextDialogViewModel;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import news.list.NewsViewModel;
import app.news.tabs.NewsTabsFragment;
import app.news.tabs.NewsTabsViewModel;
import app.passwordreset.PasswordResetDialogFragment;
import app.passwordreset.PasswordResetViewModel;
import app.passwordreset.SendMailCallback;
import app.readlist2.ReadListController;
import app.dravevo.RepositoryHub;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import app.content.StateViewModel;

import androidx.lifecycle.Observer;

import java.util.List;
import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivityViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseFragment;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.NewsVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

public final class FragmentEventObserver implements Observer {
    public final int kind;
    public final Object target;

    public FragmentEventObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                // Shows a text dialog with the missing-TTS-engine message and one action whose id
                // is empty. It uses the child fragment manager, so the dialog belongs to the
                // viewer fragment, and its tag is the dialog class's simple name.
                TextDialogFragment.newInstance(new TextDialogVO(true, ((ViewerFragment2) this.target).requireContext().getString(R.string.viewer_tts_engine_missing), null, new ActionVO("", null, null, null), null, true)).show(((ViewerFragment2) this.target).getChildFragmentManager(), TextDialogFragment.class.getSimpleName());
                return;
            case 1:
                NewsViewModel.UiState uiState = (NewsViewModel.UiState) value;
                NewsTabsFragment newsTabsFragment = (NewsTabsFragment) this.target;
                // A consumed news item is copied into the news tabs state and published, so the
                // tabs screen rather than the list handles it.
                NewsVO newsVO = uiState.newsEvent.consume(newsTabsFragment);
                if (newsVO != null) {
                    StateViewModel newsTabsViewModel = newsTabsFragment.getViewModel();
                    ((NewsTabsViewModel.NewsTabsEvents) newsTabsViewModel.lazyState.getValue()).news.post(newsVO);
                    newsTabsViewModel.publishState();
                    return;
                }
                return;
            case 2:
                List readLists = (List) value;
                ReadListController readListController = (ReadListController) this.target;
                // While the controller is loading, the incoming list is dropped and only
                // pendingReload is set. Otherwise the list is posted to readLists and published.
                if (readListController.loading) {
                    readListController.pendingReload = true;
                    return;
                }
                ((ReadListController.UiState) readListController.lazyState.getValue()).readLists.post(readLists);
                readListController.publishState();
                return;
            case 3:
                ActionViewModel.ActionEvents actionEvents = (ActionViewModel.ActionEvents) value;
                BookcaseFragment bookcaseFragment = (BookcaseFragment) this.target;
                // The first action is handled before the second, and each is passed to
                // onActionSelected with null as the second argument.
                ActionVO actionVO = actionEvents.firstAction.consume(bookcaseFragment);
                if (actionVO != null) {
                    bookcaseFragment.getViewModel().onActionSelected(actionVO, null);
                }
                ActionVO secondActionVO = actionEvents.secondAction.consume(bookcaseFragment);
                if (secondActionVO != null) {
                    bookcaseFragment.getViewModel().onActionSelected(secondActionVO, null);
                    return;
                }
                return;
            case 4:
                // value must be a non-null Boolean; it is unboxed and passed to updateNavIcon.
                boolean booleanValue = ((Boolean) value).booleanValue();
                ((MainActivityViewModel) this.target).updateNavIcon(booleanValue);
                return;
            default:
                TextDialogViewModel.Events events = (TextDialogViewModel.Events) value;
                PasswordResetDialogFragment passwordResetDialogFragment = (PasswordResetDialogFragment) this.target;
                ActionVO resetActionVO = events.secondAction.consume(passwordResetDialogFragment);
                if (resetActionVO != null) {
                    PasswordResetViewModel passwordResetViewModel = passwordResetDialogFragment.getViewModel();
                    // Only ACTION_SEND_EDIT_PASSWORD_MAIL starts work; any other second-action id
                    // returns without touching the view model.
                    if (Objects.equals(resetActionVO.id, PasswordResetViewModel.ACTION_SEND_EDIT_PASSWORD_MAIL)) {
                        RepositoryHub repositoryHub = (RepositoryHub) passwordResetViewModel.repository;
                        // RepositoryAction kind 11 on the hub runs on the io scheduler through
                        // CompletableFromAction. SendMailCallback receives completion or error on
                        // the main thread, which keeps the repository call off the UI thread.
                        new CompletableFromAction(new RepositoryAction(11, repositoryHub)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SendMailCallback(passwordResetViewModel));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
