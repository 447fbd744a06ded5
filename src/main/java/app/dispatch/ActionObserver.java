/*
 * Routes each observed value to one of seven screen or view-model actions, chosen by the kind
 * fixed at construction. onChanged casts target, and usually the value, to the types that kind
 * expects, so a mismatched pair throws ClassCastException once a value arrives. Cases 1, 5 and 6
 * read a one-shot event through consume with the screen as owner and act only on a non-null
 * result. Cases 3 and 4 write into the view model's current UI state and then call notifyChanged,
 * so the write lands before anything is published.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity;

import java.util.List;

import app.booklist.BookListViewModel;
import app.content.StateViewModel;
import app.home.HomeFragment;
import app.home3.HomeViewModel;
import app.passwordreset.PasswordResetViewModel;
import app.search.BookSearchViewModel;
import app.util.BookListType;
import viewer.ViewerFragment2;
import tw.com.dordalor.app.books_ebook_android.activity.book_list.BookListActivity;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.settings.SettingsActivity;
import tw.com.dordalor.app.books_ebook_android.activity.settings.SettingsViewModel;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class ActionObserver implements androidx.lifecycle.Observer {
    /**
     * Picks the branch of onChanged; final, so one observer always performs the same action.
     */
    public final int kind;
    /**
     * Its type depends on kind, for example an EpubViewerFragment for kind 0 or a
     * BookcaseViewModel for kind 3; it is cast again on every change.
     */
    public final Object target;

    public ActionObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                ((EpubViewerFragment) target).binding.titleView.setText((String) value);
                break;
            case 1: {
                BookListViewModel.BookListState state = (BookListViewModel.BookListState) value;
                Fragment fragment = (HomeFragment) target;
                // A null result from consume means no title is pending, so no screen is opened.
                String title = state.message.consume(fragment);
                if (title != null) {
                    // Opens the book list with the TOP_ENTRANCE type and the consumed title as its
                    // heading.
                    fragment.startActivity(BookListActivity.createIntent(fragment.requireContext(), BookListType.TOP_ENTRANCE, title));
                }
                break;
            }
            case 2:
                ((ViewerFragment2) target).readerViewModel.ttsPresenter.pause();
                break;
            case 3: {
                Boolean bool = (Boolean) value;
                StateViewModel viewModel = (BookcaseViewModel) target;
                ((BookcaseViewModel.UiState) viewModel.state.getValue()).downloading.setValue(bool);
                viewModel.notifyChanged();
                break;
            }
            case 4: {
                List list = (List) value;
                StateViewModel viewModel = (BookSearchViewModel) target;
                ((BookSearchViewModel.UiState) viewModel.state.getValue()).categories.setValue(list);
                viewModel.notifyChanged();
                break;
            }
            case 5: {
                PasswordResetViewModel.ResetUiState state = (PasswordResetViewModel.ResetUiState) value;
                MainActivity mainActivity = (MainActivity) target;
                Boolean done = state.completed.consume(mainActivity);
                // The null check guards the unboxing of done; only a consumed TRUE triggers
                // onPasswordReset.
                if (done != null && done) {
                    mainActivity.getViewModel().onPasswordReset();
                }
                break;
            }
            case 6: {
                HomeViewModel.UiState state = (HomeViewModel.UiState) value;
                int i = SettingsActivity.INITIAL_VALUE;
                SettingsActivity settingsActivity = (SettingsActivity) target;
                // Any non-null consumed value, true or false, triggers the splash event, because
                // the Boolean is compared with null and never unboxed.
                if ((Boolean) state.saved.consume(settingsActivity) != null) {
                    StateViewModel viewModel = settingsActivity.getViewModel();
                    ((SettingsViewModel.SettingsEvents) viewModel.lazyState.getValue()).splashEvent.setValue(Boolean.TRUE);
                    viewModel.notifyChanged();
                }
                break;
            }
            // Every kind outside 0..6 lands here.
            default: {
                // LINE's open-chat creation screen returning its error result (its own observer,
                // which the SDK runs itself; the stand-in screen ends at once); nothing of the app
                // makes this kind.
                break;
            }
        }
    }
}
