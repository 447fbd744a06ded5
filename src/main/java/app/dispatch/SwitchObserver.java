/*
 * Dispatches a LiveData emission by kind to one of seven handlers for the viewer, home, book list,
 * bookcase and SSO login screens. kind and target are fixed at construction. onChanged casts both
 * to what the chosen branch needs, so a mismatched pair throws ClassCastException. Branches that
 * take an events holder consume each one-shot event with its owner and skip it when consume
 * returns null.
 */
package app.dispatch;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.dialog.TextDialogViewModel;
import app.action.picker.ActionPickerViewModel;
import app.action.selector.ActionSelectorViewModel;
import androidx.lifecycle.Observer;
import app.home.recommend.RecommendViewModel;
import app.booklist2.BookListFragment;
import app.booklist2.BookListViewModel;
import app.content.StateViewModel;
import app.home.HomeFragment;
import app.home.HomeViewModel;
import kotlin.Lazy;
import androidx.paging.PagingData;
import app.util.BookListType;
import androidx.core.util.Pair;
import viewer.ReaderSettingsViewModel;
import viewer.ViewerFragment2;
import tw.com.dordalor.app.books_ebook_android.activity.book_list.BookListActivity;
import tw.com.dordalor.app.books_ebook_android.activity.sso_login.SSOLoginActivity;
import tw.com.dordalor.app.books_ebook_android.activity.sso_login.SSOLoginViewModel;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerFragment;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.CategoryVO;

public final class SwitchObserver
    implements Observer {

    /**
     * Branches 0 to 5 are explicit; every other value falls to the default SSO login branch.
     */
    public final int kind;
    public final Object target;

    public SwitchObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        Object str = target;
        switch (kind) {
            case 0: {
                String s = (String)value;
                ((EpubViewerFragment)str).jsBridge.openLink(s);
                return;
            }

            case 1: {
                RecommendViewModel.RecommendEvents events = (RecommendViewModel.RecommendEvents)value;
                HomeFragment fragment = (HomeFragment)str;
                BookListType query = events.typeSelected.consume(fragment);
                if (query != null) {
                    // A selected list type opens BookListActivity with that type and an empty
                    // string as its third argument.
                    fragment.startActivity(BookListActivity.createIntent(fragment.requireContext(), query, ""));
                }
                BookVO vo = events.bookSelected.consume(fragment);
                if (vo != null) {
                    StateViewModel viewModel = fragment.getViewModel();
                    // FALSE here, whereas the book-intro branch of MultiEventObserver sets TRUE
                    // for the same bookOption and bookEvent pair.
                    Boolean flag = Boolean.FALSE;
                    Lazy lazyState = viewModel.lazyState;
                    ((HomeViewModel.HomeUiState)lazyState.getValue()).bookOption.set(flag);
                    ((HomeViewModel.HomeUiState)lazyState.getValue()).bookEvent.set(vo);
                    viewModel.publish();
                }
                return;
            }

            case 2: {
                Boolean boolean1 = (Boolean)value;
                ReaderSettingsViewModel readerViewModel = ((ViewerFragment2)str).readerViewModel;
                // Unboxing throws NullPointerException on a null emission. For true the result is
                // controlsVisible true, loadingLive false and sliderEnabled true; false gives the
                // reverse.
                boolean booleanValue = boolean1;
                readerViewModel.controlsVisible.set(booleanValue);
                readerViewModel.loadingLive.setValue(!booleanValue);
                readerViewModel.sliderEnabled.setValue(boolean1);
                return;
            }

            case 3: {
                ActionPickerViewModel.PickerEvents events = (ActionPickerViewModel.PickerEvents)value;
                MediaViewerFragment fragment = (MediaViewerFragment)str;
                ActionVO vo = events.selectedAction.consume(fragment);
                if (vo != null) {
                    fragment.getViewModel().onAction(vo);
                }
                return;
            }

            case 4: {
                ActionSelectorViewModel.ResultHolder events = (ActionSelectorViewModel.ResultHolder)value;
                BookListFragment fragment = (BookListFragment)str;
                Pair result = events.result.consume(fragment);
                if (result != null) {
                    BookListViewModel viewModel = fragment.getViewModel();
                    // The pair holds a request key and a list of chosen ActionVOs. Results under
                    // any key other than ACTION_FILTER are consumed and dropped.
                    String requestKey = (String)result.first;
                    List actions = (List)result.second;
                    if (BookListViewModel.ACTION_FILTER.equals(requestKey)) {
                        ArrayList<CategoryVO> categories = viewModel.selectedCategories;
                        // The selection is replaced, not merged: an empty action list leaves no
                        // categories, and loadBooks still runs. Each action must carry a
                        // CategoryVO under KEY_CATEGORY in its extras.
                        categories.clear();
                        for (ActionVO vo : (List<ActionVO>)actions) {
                            categories.add((CategoryVO)vo.extras.getParcelable(BookListViewModel.KEY_CATEGORY));
                        }
                        viewModel.loadBooks();
                    }
                }
                return;
            }

            case 5: {
                PagingData pageData = (PagingData)value;
                StateViewModel viewModel = (BookcaseViewModel)str;
                ((BookcaseViewModel.UiState)viewModel.getState()).books.set(pageData);
                viewModel.publish();
                return;
            }

            default: {
                TextDialogViewModel.Events events = (TextDialogViewModel.Events)value;
                SSOLoginActivity activity = (SSOLoginActivity)str;
                // Only the negative action is consumed here; a pending positive action on the same
                // holder is left untouched.
                ActionVO vo = events.negativeAction.consume(activity);
                if (vo != null) {
                    StateViewModel viewModel = activity.getViewModel();
                    // Objects.equals also copes with a null id. publish() is called for every
                    // negative action, but openLogin is set only for ACTION_CONFIRM_MESSAGE.
                    if (Objects.equals(vo.id, SSOLoginViewModel.ACTION_CONFIRM_MESSAGE)) {
                        ((SSOLoginViewModel.SSOLoginState)viewModel.lazyState.getValue()).openLogin
                                .set(Boolean.TRUE);
                    }
                    viewModel.publish();
                }
                return;
            }
        }
    }
}
