/*
 * An RxJava Action that, when run, posts false to the BookListViewModel state's loading value and
 * then calls publishState, in that order.
 */
package app.booklist2;

import io.reactivex.rxjava3.functions.Action;

public final class ResetFlagRunnable implements Action {
  public final BookListViewModel viewModel;

  public ResetFlagRunnable(BookListViewModel bookListViewModel) {
    viewModel = bookListViewModel;
  }

  @Override
  public final void run() {
    BookListViewModel bookListViewModel = viewModel;

    BookListViewModel.State uiState = (BookListViewModel.State) bookListViewModel.getState();

    uiState.loading.post(false);

    bookListViewModel.publishState();
  }
}
