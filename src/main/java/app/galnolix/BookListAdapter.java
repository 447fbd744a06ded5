/*
 * Feeds a book list adapter with what it needs from the fragment's view model and sends book taps
 * back into that view model. Each getter reads the view model fresh through owner, so the adapter
 * sees the current categories, display mode, progress map and selectors. All four bind methods
 * hide their view, and the two flag binders return false. A tap either toggles selection or queues
 * a dialog or a book to open in shared state, and publishState hands that state to the fragment's
 * setState, which does the UI work.
 */
package app.galnolix;

import app.util.DisplayMode;

import app.bookshelf.BookListHost;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.material.card.MaterialCardView;

import java.util.List;
import java.util.Map;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.misc.ItemSelector;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.CategoryVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

public final class BookListAdapter extends BookListHost {

	/**
	 * Set once at construction; every method reaches the view model through its getViewModel,
	 * which creates the view model on first use.
	 */
	public final BookListFragment owner;

	public BookListAdapter(BookListFragment f, Context context) {
		super(context);
		this.owner = f;
	}

	@Override
	public final List<CategoryVO> getCategories() {
		return owner.getViewModel().getState().categories.getContent();
	}

	@Override
	public final DisplayMode getDisplayMode() {
		return owner.getViewModel().displayMode;
	}

	@Override
	public final Map<String, Float> getFloatSettings() {
		return owner.getViewModel().progressByBookId;
	}

	@Override
	public final ItemSelector<String> getBookSelector() {
		return owner.getViewModel().bookSelector;
	}

	/**
	 * The book argument is ignored: while selecting, every book can be picked, and otherwise none
	 * can.
	 */
	@Override
	public final boolean isSelectable(BookVO book) {
		return owner.getViewModel().isSelecting();
	}

	@Override
	public final boolean isSelectionMode() {
		return owner.getViewModel().isSelecting();
	}

	@Override
	public final boolean bindSourceFlag(BookVO book, ImageView sourceFlag) {
		// A null view is tolerated; the view is hidden rather than filled, and false is returned
		// whatever the book.
		if (sourceFlag != null) {
			sourceFlag.setVisibility(View.GONE);
		}
		return false;
	}

	@Override
	public final boolean bindStatusFlag(BookVO book, ImageView sourceFlag) {
		if (sourceFlag != null) {
			sourceFlag.setVisibility(View.GONE);
		}
		return false;
	}

	@Override
	public final void bindProgress(BookVO book, ProgressBar progressBar) {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public final void bindLabelBackground(MaterialCardView bookLabelBg) {
		if (bookLabelBg != null) {
			bookLabelBg.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onBookClick(BookVO bookVO, int pos) {
		BookshelfViewModel vm = owner.getViewModel();

		// In selection mode a tap toggles the book in two selectors, one keyed by bookId and one
		// by coverLargeUrl, and stores pos in badgeCount. setState then redraws only that row
		// through notifyItemRangeChanged(pos, 1), so a tap at position 3 rebinds row 3 alone.
		if (vm.isSelecting()) {
			String bookId = bookVO.bookId;
			vm.bookSelector.toggle(bookId);

			String itemId = bookVO.coverLargeUrl;
			vm.itemSelector.toggle(itemId);

			vm.getState().badgeCount.setContent(pos);
		} else {
			// 正常狀態
			if (bookVO.isHidden) {
				// Both dialog actions carry this same bundle, so whichever button is chosen, the
				// receiver can read the book back under EXTRA_BOOK_VO.
				Bundle bundle = new Bundle();
				bundle.putParcelable(BookshelfViewModel.EXTRA_BOOK_VO, bookVO);

				String message = vm.getApplication().getString(R.string.book_intro_authenticate_failure);
				String positive = vm.getApplication().getString(R.string.book_intro_sub_title);
				ActionVO positiveAction = new ActionVO(BookshelfViewModel.ACTION_GO_TO_BOOK_INTRO, null, positive, bundle);
				String neutral = vm.getApplication().getString(R.string.book_intro_go_to_bookshelf);
				ActionVO neutralAction = new ActionVO(BookshelfViewModel.ACTION_CANCEL, null, neutral, bundle);
				TextDialogVO dialogVO = new TextDialogVO(true, message, positiveAction, neutralAction, null, false);
				vm
						.getState()
						.textDialog
						.setContent(dialogVO);
			} else {
				vm
						.getState()
						.bookToOpen
						.setContent(bookVO);
			}
			vm.publishState();
		}

		vm.publishState();
	}
}
