/*
 * Routes clicks from archive rows to the view model that ArchiveManageFragment exposes. A row tap
 * changes the view model only while the fragment's adapter is in selection mode. In that mode the
 * tap toggles the book's id in the model's item selector, stores the tapped position as
 * changedPosition and publishes the state. The action button instead asks the model for an unhide
 * confirm dialog covering that one book id.
 */
package book.ui;

import java.util.Collections;
import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.fragment.archive_manage.ArchiveManageFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.archive_manage.ArchiveManageViewModel;
import tw.com.dordalor.app.books_ebook_android.misc.ItemSelector;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;

/**
 * Concrete implementation for archive.
 */
public final class ArchiveBookListAdapter extends BookListAdapter {

    public final ArchiveManageFragment archiveFragment;

    public ArchiveBookListAdapter(
            ArchiveManageFragment archiveFragment,
            ItemSelector<String> selector
    ) {
        super(selector);
        this.archiveFragment = archiveFragment;
    }

    @Override
    public final void onItemToggle(BookVO book, int position) {
        // The mode is read from archiveFragment.adapter, not from this instance's own field.
        // Outside selection mode a row tap does nothing.
        if (archiveFragment.adapter.selectionMode) {
            ArchiveManageViewModel model = archiveFragment.getViewModel();
            model.itemSelector.toggle(book.bookId);
            ((ArchiveManageViewModel.UiState) model.lazyState.getValue()).changedPosition.setContent(Integer.valueOf(position));
            model.publishState();
        }
    }

    @Override
    public final void onItemRemoveRequested(BookVO book) {
        // Show confirm dialog.
        ArchiveManageViewModel model = archiveFragment.getViewModel();
        String itemId = book.bookId;
        // A null bookId throws NullPointerException here, before any dialog is requested.
        Objects.requireNonNull(itemId);
        model.getClass();
        model.showUnhideConfirmDialog(Collections.singletonList(itemId));
    }
}
