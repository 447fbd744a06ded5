/*
 * Receives the outcome of the shelf's book delete and writes it into the view model's state. On
 * success it leaves selection mode and posts a done message plus a delete-finished flag. On
 * failure it posts only a failure message, so the current selection stays in place.
 */
package app.galnolix;

import tw.com.dordalor.app.books_ebook_android.R;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public final class BookshelfCallback implements CompletableObserver {
   public final BookshelfViewModel owner;

   public BookshelfCallback(BookshelfViewModel owner) {
      this.owner = owner;
   }

   @Override
   public final void onComplete() {
      BookshelfViewModel viewModel = this.owner;
      viewModel.exitSelectionMode();
      viewModel.getState().message.setContent(viewModel.getApplication().getString(R.string.bookshelf_action_done));
      viewModel.getState().deleteFinished.setContent(Boolean.TRUE);
      viewModel.publishState();
   }

   @Override
   public final void onError(Throwable error) {
      BookshelfViewModel viewModel = this.owner;
      viewModel.getState().message.setContent(viewModel.getApplication().getString(R.string.bookshelf_action_failed));
      viewModel.publishState();
   }

   /**
    * The Disposable is not stored, so the delete cannot be cancelled through this observer.
    */
   @Override
   public final void onSubscribe(Disposable disposable) {
   }
}
