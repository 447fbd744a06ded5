/*
 * Action whose only effect is reading one static constant chosen by kind: kind 0 reads the upload
 * worker's repeat unit, and any other kind reads the book list type key. Nothing is returned or
 * stored.
 */
package app.background;

import app.booklist2.BookListViewModel;
import java.util.concurrent.TimeUnit;
import tw.com.dordalor.app.books_ebook_android.worker.ActionLogUploadWorker;
import io.reactivex.rxjava3.functions.Action;

public final class ConstantReadTask implements Action {
   public final int kind;

   public ConstantReadTask(int kind) {
      this.kind = kind;
   }

   @Override
   public final void run() {
      // Only reads a static constant, which makes sure the owning class is initialized.
      switch(this.kind) {
      case 0: {
         TimeUnit unit = ActionLogUploadWorker.repeatUnit;
         return;
      }
      default: {
         String type = BookListViewModel.KEY_BOOK_LIST_TYPE;
         return;
      }
      }
   }
}
