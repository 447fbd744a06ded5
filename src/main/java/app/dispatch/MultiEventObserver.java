/*
 * Routes one LiveData emission to a screen or view model chosen by kind, which is fixed at
 * construction together with the target the handler acts on. onChanged casts target and value to
 * the types its branch expects, so a kind paired with the wrong target or value type throws
 * ClassCastException. Most branches pull one-shot events out of an events holder with
 * consume(owner) and treat a null result as nothing pending. They act on each pending event either
 * by calling into the view model or by setting fields of its lazily created state and then calling
 * publish(). Branches 4, 7 and the default copy an emitted list straight into state.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.Objects;

import androidx.lifecycle.Observer;
import app.home2.BookListViewModel;
import app.galnolix.BookshelfViewModel;
import bookcasepicker.BookcasePickerViewModel;
import app.booklist2.BookListFragment;
import app.content.ScopedContent;
import app.content.StateViewModel;
import app.dialog.TextDialogViewModel;
import app.home.HomeFragment;
import app.home.HomeViewModel;
import kotlin.Lazy;
import app.readlist2.ReadListFragment;
import app.readlist.ReadListViewModel;
import app.readlist2.ReadListController;
import app.search.BookSearchFragment;
import sso.SiblingAccountStore;
import app.subscription2.SubscriptionViewModel;
import app.fastlogin.SwitchRunnable;
import viewer.ReaderSettingsViewModel;
import viewer.ViewerFragment2;
import tw.com.dordalor.app.books_ebook_android.activity.login.LoginActivity;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivityViewModel;
import tw.com.dordalor.app.books_ebook_android.activity.sso_login.SSOLoginActivity;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerFragment;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.BookcaseVO;
import tw.com.dordalor.app.books_ebook_android.model.OpenBookVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

public final class MultiEventObserver
    implements Observer {

    /**
     * Selects the branch in onChanged: 0 to 9 have their own branches, and any other value takes
     * the default one.
     */
    public final int kind;
    /**
     * The object the branch acts on; its required class depends on kind, for example an
     * EpubViewerFragment for 0 and a MainActivity for 9.
     */
    public final Object target;

    public MultiEventObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        Object str = target;
        switch (kind) {
            case 0: {
                // A non-Integer emission fails here with ClassCastException.
                Integer i = (Integer)value;
                EpubWebController jsBridge = ((EpubViewerFragment)str).jsBridge;
                // Unboxing throws on a null emission. The reading time so far is reported, and its
                // clock restarted, before the page jump.
                int intValue = i;
                jsBridge.reportReadingTime();
                jsBridge.gotoPage(intValue);
                return;
            }

            case 1: {
                BookListViewModel.UiEvents events = (BookListViewModel.UiEvents)value;
                HomeFragment fragment = (HomeFragment)str;
                // The four events are consumed independently, so one emission can trigger any
                // combination of them. A pending showEmpty starts a login screen: the SSO login
                // activity when SiblingAccountStore reports a login for this context, otherwise
                // LoginActivity.
                if (events.showEmpty.consume(fragment) != null) {
                    if (SiblingAccountStore.isLoggedIn(fragment.requireContext())) {
                        Context context = fragment.requireContext();
                        fragment.startActivity(new Intent(context, SSOLoginActivity.class));
                    } else {
                        fragment.startActivity(LoginActivity.createIntent(fragment.requireContext()));
                    }
                }
                BookVO vo = events.bookIntro.consume(fragment);
                if (vo != null) {
                    // bookOption is set to TRUE together with the book, and publish() runs once
                    // after both fields are set. The recommendation branch in SwitchObserver sets
                    // the same pair with FALSE.
                    StateViewModel viewModel = fragment.getViewModel();
                    Boolean flag = Boolean.TRUE;
                    Lazy lazyState = viewModel.lazyState;
                    ((HomeViewModel.HomeUiState)lazyState.getValue()).bookOption.set(flag);
                    ((HomeViewModel.HomeUiState)lazyState.getValue()).bookEvent.set(vo);
                    viewModel.publish();
                }
                // Only presence matters here: the consumed Boolean's value is never read, so even
                // FALSE would set refreshEvent.
                if ((Boolean)events.showProgress.consume(fragment) != null) {
                    StateViewModel viewModel = fragment.getViewModel();
                    ((HomeViewModel.HomeUiState)viewModel.lazyState.getValue()).refreshEvent.set(Boolean.TRUE);
                    viewModel.publish();
                }
                BookVO book = events.book.consume(fragment);
                if (book != null) {
                    StateViewModel viewModel = fragment.getViewModel();
                    String bookId = book.id;
                    // A book without an id throws NullPointerException here, before any state is
                    // touched.
                    Objects.requireNonNull(bookId);
                    ((HomeViewModel.HomeUiState)viewModel.lazyState.getValue()).openBookEvent.set(new OpenBookVO(bookId, null, true));
                    viewModel.publish();
                }
                return;
            }

            case 2: {
                ReaderSettingsViewModel pager = ((ViewerFragment2)str).readerViewModel;
                // The emitted value is ignored; the emission only schedules a SwitchRunnable built
                // with code 2 over the reader view model.
                SwitchRunnable runnable = new SwitchRunnable(2, pager);
                ((ViewerFragment2)str).requireView().post(runnable);
                return;
            }

            case 3: {
                TextDialogViewModel.Events events = (TextDialogViewModel.Events)value;
                MediaViewerFragment fragment = (MediaViewerFragment)str;
                // Positive and negative actions are consumed independently, so if both are pending
                // both are handled, positive first. Kinds 6 and 8 follow the same pattern but call
                // handleAction.
                ActionVO vo = events.positiveAction.consume(fragment);
                if (vo != null) {
                    fragment.getViewModel().onAction(vo);
                }
                ActionVO negativeAction = events.negativeAction.consume(fragment);
                if (negativeAction != null) {
                    fragment.getViewModel().onAction(negativeAction);
                }
                return;
            }

            case 4: {
                List list = (List)value;
                // The list is stored as given into categories and then published; an empty list is
                // stored the same way.
                StateViewModel viewModel = (BookshelfViewModel)str;
                ((BookshelfViewModel.BookshelfState)viewModel.lazyState.getValue()).categories.set(list);
                viewModel.publish();
                return;
            }

            case 5: {
                ReadListViewModel.UiState events = (ReadListViewModel.UiState)value;
                ReadListFragment fragment = (ReadListFragment)str;
                // Only the dialog event is read from this state. A pending TextDialogVO is
                // forwarded to the controller state's showTextDialog.
                TextDialogVO vo = events.dialogEvent.consume(fragment);
                if (vo != null) {
                    StateViewModel viewModel = fragment.getViewModel();
                    ((ReadListController.UiState)viewModel.lazyState.getValue()).showTextDialog.set(vo);
                    viewModel.publish();
                }
                return;
            }

            case 6: {
                TextDialogViewModel.Events events = (TextDialogViewModel.Events)value;
                BookListFragment fragment = (BookListFragment)str;
                // Same order as kind 3: positive action first, then negative, each only when
                // pending.
                ActionVO vo = events.positiveAction.consume(fragment);
                if (vo != null) {
                    fragment.getViewModel().handleAction(vo);
                }
                ActionVO negativeAction = events.negativeAction.consume(fragment);
                if (negativeAction != null) {
                    fragment.getViewModel().handleAction(negativeAction);
                }
                return;
            }

            case 7: {
                List list = (List)value;
                // Same as kind 4 but for the bookcase view model's state.
                StateViewModel viewModel = (BookcaseViewModel)str;
                ((BookcaseViewModel.UiState)viewModel.lazyState.getValue()).categories.set(list);
                viewModel.publish();
                return;
            }

            case 8: {
                TextDialogViewModel.Events events = (TextDialogViewModel.Events)value;
                BookSearchFragment fragment = (BookSearchFragment)str;
                ActionVO vo = events.positiveAction.consume(fragment);
                if (vo != null) {
                    fragment.getViewModel().handleAction(vo);
                }
                ActionVO negativeAction = events.negativeAction.consume(fragment);
                if (negativeAction != null) {
                    fragment.getViewModel().handleAction(negativeAction);
                }
                return;
            }

            case 9: {
                BookcasePickerViewModel.Events events = (BookcasePickerViewModel.Events)value;
                MainActivity activity = (MainActivity)str;
                // Three picker events are read in order: bookcase selection, sync request and edit
                // request. Each is handled whenever it is pending.
                BookcaseVO vo = events.bookcaseSelected.consume(activity);
                if (vo != null) {
                    MainActivityViewModel model = activity.getViewModel();
                    ScopedContent<BookcaseVO> bookcase = ((MainActivityViewModel.State)model.lazyState.getValue()).bookcase;
                    // currentBookcase is assigned and the scoped bookcase is set before publish(),
                    // reloadBooks() and updateMenu() are called, in that order.
                    model.currentBookcase = vo;
                    bookcase.set(vo);
                    model.publish();
                    model.reloadBooks();
                    model.updateMenu();
                }
                // Only a non-null result matters. syncRequested and editRequested are each set to
                // TRUE and published separately, so when both are pending publish() is called
                // twice.
                if ((Boolean)events.syncRequested.consume(activity) != null) {
                    StateViewModel viewModel = activity.getViewModel();
                    ((MainActivityViewModel.State)viewModel.lazyState.getValue()).syncRequested.set(Boolean.TRUE);
                    viewModel.publish();
                }
                if ((Boolean)events.editRequested.consume(activity) != null) {
                    StateViewModel viewModel = activity.getViewModel();
                    ((MainActivityViewModel.State)viewModel.lazyState.getValue()).editRequested.set(Boolean.TRUE);
                    viewModel.publish();
                }
                return;
            }

            default: {
                // Reached for kind 10 and any other value outside 0 to 9; the target must be a
                // SubscriptionViewModel.
                List list = (List)value;
                StateViewModel viewModel = (SubscriptionViewModel)str;
                ((SubscriptionViewModel.SubscriptionUiState)viewModel.lazyState.getValue()).bookIds.set(list);
                viewModel.publish();
                return;
            }
        }
    }
}
