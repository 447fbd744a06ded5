/*
 * Acts as a one-argument function whose input and result depend on kind, with a view model as the
 * owner. It serves either as the per-item mapper or as the step that sets up a whole paged stream.
 */
package book.ui;

import app.webdialog.ViewModelBase;
import app.book.model2.Book;
import app.booklist2.BookListViewModel;
import app.booklist2.BookTransform;
import kotlin.jvm.functions.Function1;
import androidx.paging.PagingData;
import support.util.InstallReferrerHelper;
import app.util.AppUtils;

import tw.com.dordalor.app.books_ebook_android.fragment.archive_manage.ArchiveManageViewModel;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;

public final class ArchiveTransform implements Function1 {
    public final int kind;
    public final ViewModelBase owner;

    public ArchiveTransform(ViewModelBase owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object input) {
        ViewModelBase viewModel = this.owner;
        // kind 0 maps one Book to a BookVO. Any other kind wraps a whole PagingData, so the input
        // type depends on kind.
        switch (this.kind) {
            case 0: {
                Book book = (Book) input;
                // The owner must be an ArchiveManageViewModel here. A BookListViewModel owner
                // cannot be used with kind 0.
                return BookVO.fromRecord(((ArchiveManageViewModel) viewModel).getAppContext(), book);
            }
            default: {
                PagingData flow = (PagingData) input;
                BookListViewModel model = (BookListViewModel) viewModel;
                model.getClass();
                // The PagingData itself is not mapped here. flowOnExecutor wraps it so
                // BookTransform runs on the InstallReferrerHelper executor, and the owner must be
                // a BookListViewModel.
                return AppUtils.flowOnExecutor(flow, InstallReferrerHelper.getExecutor(), new BookTransform(model));
            }
        }
    }
}
