/*
 * Routes LiveData emissions to one of six screens or view models, chosen by the kind given when
 * the observer is built. Each kind casts the target and the value to its own types, so the pair
 * passed to the constructor must match that kind. Event wrappers are read through
 * getContentForOwner, and a null result makes the branch skip that part.
 */
package app.dispatch;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import java.util.List;

import app.galnolix.BookListFragment;
import app.booklist2.BookListViewModel;
import app.dialog.TextDialogViewModel;
import androidx.paging.PagingData;
import news.list.NewsViewModel;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.viewer_book_info.ViewerBookInfoDialog;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import viewer.ViewerFragment2;

public final class NavEventObserver implements Observer {
    public final int kind;
    public final Object target;

    public NavEventObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        Object target = this.target;
        // Kinds 0 to 4 have their own branches; every other kind falls to the default, which
        // treats the target as a book info dialog.
        switch (kind) {
            case 0: {
                Integer event = (Integer) value;
                EpubViewerFragment fragment = (EpubViewerFragment)target;
                EpubWebController jsBridge = fragment.jsBridge;
                // The emitted page number is unboxed, so a null value throws before either
                // controller call runs.
                int intValue = event.intValue();
                jsBridge.reportReadingTime();
                jsBridge.gotoPage(intValue);
                break;
            }
            case 1: {
                TextDialogViewModel.Events event2 = (TextDialogViewModel.Events) value;
                Fragment viewerFragment = (ViewerFragment2)target;
                viewerFragment.getClass();
                // Only the cancel action of the dialog event is checked here, and only as a signal
                // that it is present; the accept action is ignored.
                if (event2.cancelAction.getContentForOwner(viewerFragment) != null) {
                    // open the Play Store page of Google's text-to-speech engine
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.google.android.tts&hl=zh_TW"));
                        viewerFragment.getContext().startActivity(intent);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            }
            case 2: {
                List newsList = (List) value;
                NewsViewModel viewModel = (NewsViewModel)target;
                // The current state object is changed in place, and publishState then pushes the
                // new list out to the view model's observers.
                NewsViewModel.UiState newsState = (NewsViewModel.UiState) viewModel.lazyState.getValue();
                newsState.newsListEvent.setContent(newsList);
                viewModel.publishState();
                break;
            }
            case 3: {
                TextDialogViewModel.Events events = (TextDialogViewModel.Events) value;
                BookListFragment fragment = (BookListFragment)target;
                fragment.getClass();
                // Accept and cancel are both read from the same event, accept first, so one
                // emission can forward two actions to handleAction.
                ActionVO accept = events.acceptAction.getContentForOwner(fragment);
                if (accept != null) {
                    fragment.getViewModel().handleAction(accept);
                }
                ActionVO cancel = events.cancelAction.getContentForOwner(fragment);
                if (cancel != null) {
                    fragment.getViewModel().handleAction(cancel);
                }
                break;
            }
            case 4: {
                // Each new paging data emission is handed to the view model's setBookList.
                PagingData event3 = (PagingData) value;
                ((BookListViewModel)target).setBookList(event3);
                break;
            }
            default: {
                TextDialogViewModel.Events events2 = (TextDialogViewModel.Events) value;
                ViewerBookInfoDialog dialog = (ViewerBookInfoDialog)target;
                dialog.getClass();
                ActionVO accept = events2.acceptAction.getContentForOwner(dialog);
                if (accept != null) {
                    // This branch routes to the dialog's viewModel.handleAction, as the
                    // list fragment does.
                    dialog.viewModel.handleAction(accept);
                }
                ActionVO cancel = events2.cancelAction.getContentForOwner(dialog);
                if (cancel != null) {
                    dialog.viewModel.handleAction(cancel);
                    break;
                }
                break;
            }
        }
    }
}
