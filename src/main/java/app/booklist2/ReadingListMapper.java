/*
 * Maps a PagingData value by passing it to AppUtils.flowOnExecutor together with the
 * InstallReferrerHelper executor and a BookVoMapper built from the held BookListViewModel with
 * argument 1, returning that call's result.
 */
package app.booklist2;

import app.bookintro.BookVoMapper;
import app.util.AppUtils;

import androidx.arch.core.util.Function;

import support.util.InstallReferrerHelper;

import androidx.paging.PagingData;

public final class ReadingListMapper implements Function {
  public final BookListViewModel viewModel;

  public ReadingListMapper(BookListViewModel bookListViewModel) {
    viewModel = bookListViewModel;
  }

  @Override
  public final Object apply(Object value) {
    PagingData pagingData = (PagingData) value;
    BookListViewModel bookListViewModel = viewModel;
    bookListViewModel.getClass();
    return AppUtils.flowOnExecutor(pagingData, InstallReferrerHelper.getExecutor(), new BookVoMapper(bookListViewModel, 1));
  }
}
