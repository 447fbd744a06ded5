/*
 * Acts as a one-argument function whose input type and target type are both chosen by kind. For
 * kind 0, each CombinedLoadStates update from a paging list shows or hides the
 * ArchiveManageFragment header text. Every other kind maps a Book record to a BookVO, using the
 * app context of the BookListViewModel target.
 */
package book.ui;

import android.view.View;

import app.book.model2.Book;
import app.booklist2.BookListViewModel;
import kotlin.jvm.functions.Function1;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;

import tw.com.dordalor.app.books_ebook_android.fragment.archive_manage.ArchiveManageFragment;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;

public final class ArchiveFunction implements Function1 {
    public final int kind;
    public final Object target;

    public ArchiveFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object input) {
        Object target = this.target;
        // Each branch casts both input and target. A kind paired with the wrong target or input
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                CombinedLoadStates states = (CombinedLoadStates) input;
                final ArchiveManageFragment fragment = (ArchiveManageFragment) target;
                fragment.getClass();
                // The header shows only when refresh is NotLoading and fragment.adapter.getItemCount() is 0.
                // A loading or error refresh always hides it.
                if (states.getRefresh() instanceof LoadState.NotLoading && fragment.adapter.getItemCount() == 0) {
                    // For example, a NotLoading refresh that ends with 0 items shows the header.
                    // The same refresh with 3 items hides it.
                    fragment.headerText.setVisibility(View.VISIBLE);
                } else {
                    fragment.headerText.setVisibility(View.GONE);
                }
                // Kind 0 is used only for its side effect, so it returns null instead of a value.
                return null;
            default:
                Book book = (Book) input;
                // Any kind other than 0 lands here, including negative values.
                return BookVO.fromRecord(((BookListViewModel) target).getAppContext(), book);
        }
    }
}
