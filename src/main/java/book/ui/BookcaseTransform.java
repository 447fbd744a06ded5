/*
 * The mapper and the owner cast both depend on kind. Kind 0 needs an ArchiveManageViewModel and
 * pairs it with ArchiveTransform kind 0. Kind 1 needs a BookListViewModel and uses BookListMapper.
 * Any other kind needs a BookcaseViewModel and uses BookcaseMapper. An owner that does not match
 * its kind throws ClassCastException.
 */
package book.ui;

import app.webdialog.ViewModelBase;
import app.booklist2.BookListViewModel;
import kotlin.jvm.functions.Function1;
import app.home2.BookListMapper;
import mappers.BookcaseMapper;
import androidx.paging.PagingData;
import support.util.InstallReferrerHelper;
import app.util.AppUtils;

import tw.com.dordalor.app.books_ebook_android.fragment.archive_manage.ArchiveManageViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;

/**
 * Wraps a PagingData input with AppUtils.flowOnExecutor on the InstallReferrerHelper executor,
 * using a mapper chosen by kind.
 */
public final class BookcaseTransform implements Function1 {
    public final int kind;
    public final ViewModelBase owner;

    public BookcaseTransform(ViewModelBase owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object input) {
        ViewModelBase viewModel = this.owner;
        int kind = this.kind;
        // The input is cast before the switch, so every kind requires a PagingData.
        PagingData flow = (PagingData) input;
        switch (kind) {
            case 0: {
                ArchiveManageViewModel model = (ArchiveManageViewModel) viewModel;
                model.getClass();
                // Traced for kind 0: each Book in the stream reaches ArchiveTransform with kind 0,
                // which returns BookVO.fromRecord using the archive model's app context. The
                // result is a stream of BookVO.
                return AppUtils.flowOnExecutor(flow, InstallReferrerHelper.getExecutor(), new ArchiveTransform(model, 0));
            }
            case 1: {
                BookListViewModel model = (BookListViewModel) viewModel;
                model.getClass();
                return AppUtils.flowOnExecutor(flow, InstallReferrerHelper.getExecutor(), new BookListMapper(model, 1));
            }
            default: {
                BookcaseViewModel model = (BookcaseViewModel) viewModel;
                model.getClass();
                // Here the owner comes first in the constructor arguments and the mapper kind
                // second, the reverse of the BookListMapper call above.
                return AppUtils.flowOnExecutor(flow, InstallReferrerHelper.getExecutor(), new BookcaseMapper(1, model));
            }
        }
    }
}
