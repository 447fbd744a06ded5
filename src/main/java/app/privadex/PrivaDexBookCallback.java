/*
 * Sets up the shared book list for PrivaDexFragment: showcase display mode, no overlay icons, and
 * a click that opens the book through the fragment's PrivaDexViewModel.
 */
package app.privadex;

import app.bookshelf.BookListHost;

import app.util.DisplayMode;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import tw.com.dordalor.app.books_ebook_android.fragment.reading_record.PrivaDexFragment;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;

public final class PrivaDexBookCallback extends BookListHost {
    /**
     * Used only at click time, so the view model is looked up from the fragment on each click.
     */
    public final PrivaDexFragment fragment;

    public PrivaDexBookCallback(PrivaDexFragment fragment,
            Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final DisplayMode getDisplayMode() {
        return DisplayMode.SHOWCASE;
    }

    @Override
    public final boolean bindCornerIcon(BookVO bookVO, ImageView imageview) {
        if (imageview != null) {
            imageview.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public final boolean bindStatusIcon(BookVO bookVO, ImageView imageview) {
        if (imageview != null) {
            imageview.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public final boolean bindTypeIcon(BookVO bookVO, ImageView imageview) {
        if (imageview != null) {
            imageview.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public final boolean bindTagIcon(BookVO bookVO, ImageView imageview) {
        if (imageview != null) {
            imageview.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public final boolean bindMarkIcon(BookVO bookVO, ImageView imageview) {
        if (imageview != null) {
            imageview.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public final void onBookClick(BookVO bookVO, int pos) {
        // bookVO must be non-null here, since its id is read directly.
        this.fragment.getPrivaDexViewModel().openBook(bookVO.bookId);
    }
}
