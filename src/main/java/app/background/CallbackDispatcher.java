/*
 * Serves as both an Rx function and an Rx consumer for several owners, chosen by kind and by the
 * type that target is cast to. As a function it passes a list of home sections through unchanged
 * and may start one background content refresh along the way. As a consumer it flags an upload
 * worker as stopped, rebinds a recently-read view model to new live data, posts an open-failure
 * message, or posts converted subscription packages. Each of the two posts is followed by
 * emitState.
 */
package app.background;

import tw.com.dordalor.app.books_ebook_android.R;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import app.bookcase2.BookcaseViewModel2;
import app.dravevo.ContentRepository;
import app.dravevo.HomeSectionLoader;
import app.booklist2.BookListViewModel;
import app.callbacks.CallbackHolder;
import app.bridge.ListenerAdapter;
import app.book2.LevelState;
import model.HomeSectionImpl;
import java.util.Iterator;
import java.util.List;
import app.dispatch.BookCallback;
import androidx.lifecycle.MutableLiveData;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionPackageVO;
import tw.com.dordalor.app.books_ebook_android.worker.ActionLogUploadWorker;
import ui.recentlyread.BookListMapper;
import ui.recentlyread.RecentlyReadViewModel;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableOnErrorComplete;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.internal.functions.Functions;

public final class CallbackDispatcher implements Consumer, io.reactivex.rxjava3.functions.Function {
   public final int kind;
   public final Object target;

   public CallbackDispatcher(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * The kind field is not consulted here, and target must be a HomeSectionLoader. The same list
    * is returned whether or not a refresh starts.
    */
   @Override
   public Object apply(Object value) {
      List list = (List)value;
      HomeSectionLoader loader = (HomeSectionLoader)this.target;
      loader.getClass();
      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         LevelState item = (HomeSectionImpl)iterator.next();
         int type = item.level;
         // Only visible sections of types 14 to 19 trigger a content refresh.
         if (type != 14 && type != 15 && type != 16 && type != 17 && type != 18 && type != 19 || !item.enabled) {
            continue;
         }

         ContentRepository repository = loader.analytics;
         repository.getClass();
         ListenerAdapter task = new ListenerAdapter(3, repository);
         Single source = new SingleCreate<>(task);
         Scheduler io = Schedulers.io();
         Single observed = source.subscribeOn(io).observeOn(io);
         CallbackHolder mapper = new CallbackHolder(4, repository);
         Completable completion = new SingleFlatMapCompletable<>(observed, mapper);
         Predicate predicate = Functions.alwaysTrue();
         // The refresh runs on the io scheduler, and the always-true predicate turns any error
         // into completion. The returned disposable is dropped, so nothing here can cancel the
         // refresh.
         new CompletableOnErrorComplete(completion, predicate).subscribe();
         // Stops at the first qualifying section, so enabled sections of types 14 and 17 in one
         // list start one refresh, not two.
         break;
      }

      return list;
   }

   @Override
   public void accept(Object value) {
      switch(this.kind) {
      case 0: {
         // Any error marks the worker stopped, and the throwable itself is not examined.
         Throwable error = (Throwable)value;
         ((ActionLogUploadWorker)this.target).stopped = true;
         return;
      }
      case 1: {
         LiveData data = (LiveData)value;
         RecentlyReadViewModel viewModel = (RecentlyReadViewModel)this.target;
         // Detaching the observer from the previously mapped data first keeps observeForever
         // registrations from piling up when new live data arrives again.
         LiveData previous = viewModel.bookLiveData;
         if (previous != null) {
            previous.removeObserver(viewModel.bookObserver);
         }

         (viewModel.bookLiveData = (MutableLiveData) Transformations.map(data, new BookListMapper(viewModel))).observeForever(viewModel.bookObserver = new BookCallback(3, viewModel));
         return;
      }
      case 2: {
         Throwable error = (Throwable)value;
         BookListViewModel viewModel = (BookListViewModel)this.target;
         // Every failure shows the same localized message, whatever the error was.
         String message = viewModel.getApplication().getString(R.string.book_open_failed);
         ((BookListViewModel.State)viewModel.getState()).messageEvent.post(message);
         viewModel.emitState();
         return;
      }
      default: {
         List list = (List)value;
         // Raw packages are converted to view objects with the application before they are posted.
         BookcaseViewModel2 viewModel = (BookcaseViewModel2)this.target;
         ((BookcaseViewModel2.UiState)viewModel.lazyState.getValue()).subscriptionPackagesEvent.post(SubscriptionPackageVO.toVOList(viewModel.getApplication(), list));
         viewModel.emitState();
         return;
      }
      }
   }
}
