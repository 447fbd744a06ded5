/*
 * Turns a tap on a book row into a view-model event chosen by the list type. Recently read lists
 * post the book itself; other lists post a hint dialog for hidden books or the book intro for the
 * rest. Every path then calls refresh and trackBuyClick with the tapped position. getLayoutType
 * gives the adapter its display mode from the same list type.
 */
package app.home2;

import android.content.Context;
import android.os.Bundle;

import app.bookshelf.BookListHost;
import app.util.DisplayMode;
import app.util.HomeSectionType;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

public final class BookListCallback extends BookListHost {

    public final BookShelfFragment fragment;

    public BookListCallback(final BookShelfFragment fragment, final Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onBookClicked(final BookVO item, final int position) {

        final BookShelfFragment fragment = this.fragment;
        final HomeSectionType listType = fragment.getViewModel().listType;
        if (listType == HomeSectionType.RECENTLY_READ) {
            final BookListViewModel viewModel = fragment.getViewModel();
            ((BookListViewModel.UiEvents) viewModel.getUiEvents()).book.post(item);
            viewModel.refresh();
            viewModel.trackBuyClick(position);
        } else {
            final BookListViewModel viewModel = fragment.getViewModel();
            // Hidden books get a text dialog whose cancel and buy actions both carry the
            // book under KEY_HOME_VO; others open the book intro.
            if (item.isHidden) {
                final Bundle bundle = new Bundle();
                bundle.putParcelable(BookListViewModel.KEY_HOME_VO, item);

                final String text = viewModel.getApplication().getString(R.string.dialog_text_book_shelf_category_hint);
                // Both actions share one Bundle. The cancel action is passed first and the buy
                // action second to TextDialogVO, and BookShelfFragment shows the dialog when it
                // consumes the textDialog event.
                final ActionVO positiveButton = new ActionVO(BookListViewModel.ACTION_CANCEL,
                        null,
                        viewModel.getApplication().getString(R.string.dialog_button_cancel), bundle);
                final ActionVO negativeButton = new ActionVO(BookListViewModel.ACTION_GO_TO_BOOK_INTRO,
                        null,
                        viewModel.getApplication().getString(R.string.dialog_button_book_buy), bundle);
                ((BookListViewModel.UiEvents) viewModel.getUiEvents()).textDialog.post(new TextDialogVO(true, text, positiveButton, negativeButton, null, false));
            } else {
                ((BookListViewModel.UiEvents) viewModel.getUiEvents()).bookIntro.post(item);
            }
            // Runs after either event is posted, as in the recently read branch, so hidden and
            // visible books are tracked with the same position.
            viewModel.refresh();
            viewModel.trackBuyClick(position);
        }
    }

    @Override
    public DisplayMode getLayoutType() {
        // Only RECENTLY_READ gets its own mode; every other list type, NEXT_BUY included, gets
        // SHOWCASE.
        if (fragment.getViewModel().listType == HomeSectionType.RECENTLY_READ) {
            return DisplayMode.RECENTLY_READ;
        }
        return DisplayMode.SHOWCASE;
    }
}
