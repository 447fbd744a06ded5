/*
 * Tracks a media worker that downloads a book's chapters one after another, and moves it on to the
 * next chapter. The worker's fields are the shared state: progress gains 100 per finished chapter,
 * chapterIndex points at the chapter in flight, and lastUpdateTime throttles updates. onComplete
 * either loads the next chapter or finalizes the book. onFailure broadcasts 0 and fails the
 * worker's disposables.
 */
package app.background;

import androidx.work.WorkerParameters;
import app.dravevo.BookRepository2;
import app.dravevo.BookUpdateTask;
import app.dravevo.SetStringTask;
import app.repository.BookRepository;
import broadcast.ProgressReceiver;
import androidx.work.ForegroundInfo;
import java.text.DecimalFormat;
import java.util.UUID;
import androidx.core.app.NotificationCompat;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.ChapterVO;
import tw.com.dordalor.app.books_ebook_android.worker.MediaDownloadWorker;
import tw.com.dordalor.domain.exception.AppDownloadFailedException;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Scheduler;

public final class MediaDownloadProgressListener implements download.Downloader.ProgressListener {
   public final MediaDownloadWorker worker;

   public MediaDownloadProgressListener(MediaDownloadWorker worker) {
      this.worker = worker;
   }

   @Override
   public final void onProgress(float percent) {
      // Percent is capped at 100 and added to the finished-chapter sum. With two chapters done and
      // 40 % of the third, downloaded is 240.
      float clamped = percent > 100.0F ? 100.0F : percent;
      MediaDownloadWorker worker = this.worker;
      float downloaded = worker.progress + clamped;
      long currentTimeMillis = System.currentTimeMillis();
      // Updates are throttled to at most one per second.
      if (currentTimeMillis - worker.lastUpdateTime > 1000L) {
         worker.lastUpdateTime = currentTimeMillis;
         float total = worker.totalProgress;
         // Updates stop once downloaded reaches total, leaving the 100 % broadcast to onComplete.
         // With total 300 and downloaded 240, the broadcast value is 80.
         if (downloaded < total) {
            String bookId = worker.book.bookId;
            ProgressReceiver.send(worker.getApplicationContext(), bookId, downloaded / total * 100.0F);
            float max = worker.totalProgress;
            NotificationCompat.Builder builder = worker.getNotification();
            String text = MediaDownloadWorker.decimalFormat.format(downloaded / max * 100.0F) + " %";
            builder.setContentText(text);
            builder.setContentTitle(worker.book.publisherName);
            // The bar uses the raw sums truncated to int, and the foreground id is the book id's
            // hash, so updates for one book replace the same notification.
            builder.setProgress((int)max, (int)downloaded, false);
            ForegroundInfo info = new ForegroundInfo(worker.getBookId().hashCode(), builder.build(), 1);
            worker.setForegroundAsync(info);
         }
      }
   }

   @Override
   public final void onComplete() {
      MediaDownloadWorker worker = this.worker;
      if (worker.shouldStop()) {
         return;
      }

      BookVO book = worker.book;
      String bookId = book.bookId;
      BookRepository repository;
      BookRepository laterRepository = repository = worker.bookRepository;
      BookRepository2 bookRepository = (BookRepository2)repository;
      bookRepository.getClass();
      // The repository update for the finished chapter is subscribed on io without callbacks, so
      // its outcome does not hold up or change the advance below.
      BookUpdateTask updateTask = new BookUpdateTask(bookRepository, bookId, book.providerName);
      Completable update = new CompletableFromAction(updateTask);
      Scheduler io = Schedulers.io();
      update.subscribeOn(io).subscribe();
      // Index and progress advance before the size check. After the last of 3 chapters,
      // chapterIndex is 3, the check fails, and the book is finalized instead.
      worker.chapterIndex++;
      worker.progress += 100.0F;
      int size = worker.chapters.size();
      int index = worker.chapterIndex;
      if (size > index) {
         worker.loadChapter((ChapterVO)worker.chapters.get(index));
      } else {
         String finishedId = worker.book.bookId;
         BookRepository2 finishedRepository = (BookRepository2)laterRepository;
         finishedRepository.getClass();
         SetStringTask setTask = new SetStringTask(finishedRepository, finishedId);
         new CompletableFromAction(setTask).subscribeOn(io).subscribe();
         String completedId = worker.book.bookId;
         // The final 100 % broadcast is sent only here, after the finishing repository task is
         // scheduled, and then the worker's disposables are completed.
         ProgressReceiver.send(worker.getApplicationContext(), completedId, 100.0F);
         worker.disposables.onComplete();
      }
   }

   @Override
   public final void onFailure() {
      // Reading the constant makes sure the worker class is initialized.
      DecimalFormat format = MediaDownloadWorker.decimalFormat;
      MediaDownloadWorker worker = this.worker;
      String bookId = worker.getBookId();
      ProgressReceiver.send(worker.getApplicationContext(), bookId, 0.0F);
      AppDownloadFailedException error = new AppDownloadFailedException(new RuntimeException());
      worker.cancelDownload();
      worker.disposables.onError(error);
   }
}
