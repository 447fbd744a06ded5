/*
 * Builds on request the Completable that records a book download request through the worker's
 * service locator. Exclusive books short-circuit to the empty Completable, which completes
 * immediately without logging. Other books first look up the book id in the cache on the io
 * scheduler, then pass that result to an e-plan log task. The task also receives the version name,
 * a timestamp, the provider, the system key, the large cover URL and the user's email.
 */
package app.background;

import sso.ClientIdProvider;
import app.dravevo.CacheLookupTask;
import app.dravevo.EPlanLogTask;
import app.dravevo.ServiceLocator2;
import kotlin.jvm.internal.Intrinsics;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.SystemVO;
import tw.com.dordalor.app.books_ebook_android.model.UserVO;
import tw.com.dordalor.app.books_ebook_android.worker.EpubDownloadWorker;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;

public final class DownloadRequestSupplier implements io.reactivex.rxjava3.functions.Supplier {
   public final BookVO book;
   public final EpubDownloadWorker worker;
   public final SystemVO system;
   public final UserVO user;

   public DownloadRequestSupplier(BookVO book, EpubDownloadWorker worker, SystemVO system, UserVO user) {
      this.book = book;
      this.worker = worker;
      this.system = system;
      this.user = user;
   }

   @Override
   public final Object get() {
      BookVO book = this.book;
      Intrinsics.checkNotNullParameter(book, "$book");
      EpubDownloadWorker worker = this.worker;
      Intrinsics.checkNotNullParameter(worker, "this$0");
      SystemVO system = this.system;
      Intrinsics.checkNotNullParameter(system, "$system");
      UserVO user = this.user;
      Intrinsics.checkNotNullParameter(user, "$user");

      Completable result;
      if (book.isExclusive) {
         result = io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty.INSTANCE;
      } else {
         // The version name is required; the check throws if the lookup returns null.
         String versionName = ClientIdProvider.getVersionName(worker.getApplicationContext());
         Intrinsics.checkNotNullExpressionValue(versionName, "getVersionName(applicationContext)");
         // Read per get call, so every Completable built carries the time it was created rather
         // than the supplier's creation time.
         long currentTimeMillis = System.currentTimeMillis();
         ServiceLocator2 service = worker.serviceLocator;
         service.getClass();
         String bookId = book.bookId;
         CacheLookupTask lookup = new CacheLookupTask(service, bookId);
         Single source = new SingleFromCallable<>(lookup).subscribeOn(Schedulers.io());
         String coverLargeUrl = book.coverLargeUrl;
         String email = user.email;
         String providerName = book.providerName;
         String systemKey = system.systemKey;
         EPlanLogTask logTask = new EPlanLogTask(service, currentTimeMillis, versionName, providerName, systemKey, coverLargeUrl, email);
         // Lazy until subscription: the cache lookup runs first, and its result is mapped into the
         // logging Completable.
         result = new SingleFlatMapCompletable<>(source, logTask);
      }

      return result;
   }
}
