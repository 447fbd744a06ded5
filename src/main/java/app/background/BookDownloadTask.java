/*
 * Runs when a book download flow ends. It cancels the shared progress token, then launches the
 * worker's update task for that one book unless the book is already marked up to date. The book is
 * read from the mutable reference when the action runs, not when it is built, so the latest value
 * assigned to it is the one checked.
 */
package app.background;

import app.util.AppUtils;
import app.util.DownloadStatus;
import java.util.List;
import progress.CancelToken;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.worker.EpubDownloadWorker;
import io.reactivex.rxjava3.functions.Action;

public final class BookDownloadTask implements Action {
   public final CancelToken processFlow;
   public final Ref.ObjectRef bookRef;
   public final EpubDownloadWorker worker;

   public BookDownloadTask(CancelToken processFlow, Ref.ObjectRef bookRef, EpubDownloadWorker worker) {
      this.processFlow = processFlow;
      this.bookRef = bookRef;
      this.worker = worker;
   }

   @Override
   public final void run() {
      CancelToken processFlow = this.processFlow;
      Intrinsics.checkNotNullParameter(processFlow, "$processFlow");
      Ref.ObjectRef bookRef = this.bookRef;
      Intrinsics.checkNotNullParameter(bookRef, "$book");
      EpubDownloadWorker worker = this.worker;
      Intrinsics.checkNotNullParameter(worker, "this$0");
      processFlow.cancel();
      BookVO book = (BookVO)bookRef.element;
      // Any status other than UP_TO_DATE, including a failed or partial one, queues an update for
      // a one-element id list.
      if (book.downloadStatus != DownloadStatus.UP_TO_DATE) {
         List ids = CollectionsKt.listOf(book.bookId);
         AppUtils.launch(new EpubDownloadWorker.UpdateBooksTask(worker, ids, null));
      }

   }
}
