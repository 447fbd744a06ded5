package app.background;

import java.text.DecimalFormat;
import tw.com.dordalor.app.books_ebook_android.worker.MediaDownloadWorker;
import io.reactivex.rxjava3.functions.Action;

/**
 * The value read is discarded, and the task has no other effect.
 */
public final class MediaFormatTask implements Action {
   @Override
   public final void run() {
      // Reading the constant makes sure the worker class is initialized.
      DecimalFormat format = MediaDownloadWorker.decimalFormat;
   }
}
