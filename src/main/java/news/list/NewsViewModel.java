/*
 * View model for the news screen. The constructor runs SwitchableTask(0, repo) once on an IO
 * thread and hands the result, on the main thread, to a ListenerHolder. createState gives the
 * fragment a UiState whose ScopedContent holders carry a single NewsVO and a news list. onCleared
 * disposes the subscriptions and detaches newsObserver.
 */
package news.list;

import app.dispatch.NavEventObserver;

import app.callbacks.ListenerHolder;

import android.app.Application;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.LiveData;

import app.dravevo.ReadingDataRepository;
import app.dravevo.ServiceLocator;
import app.dravevo.SwitchableTask;

import java.util.List;

import gateways.ReadingDataGateway;

import app.content.ScopedContent;
import app.webdialog.ViewModelBase;

import tw.com.dordalor.app.books_ebook_android.model.NewsVO;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.internal.functions.Functions;

public final class NewsViewModel extends ViewModelBase
{
    public final ReadingDataGateway repository;

    public LiveData liveData;

    public CompositeDisposable disposables;

    public final NavEventObserver newsObserver = new NavEventObserver(2, this);

   public NewsViewModel (Application app)
   {
       super(app);

       repository = ServiceLocator.getAuthStore(app);

       CompositeDisposable disposables = this.disposables;
       if (disposables != null)
       {
         disposables.dispose();
       }
       this.disposables = new CompositeDisposable();

       // The cast requires getAuthStore to return a ReadingDataRepository, or construction fails
       // with ClassCastException.
       ReadingDataRepository repo = (ReadingDataRepository) repository;
       Single obs = new SingleFromCallable(new SwitchableTask(0, repo))
           .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

       // If the task fails, the error goes to Functions.ON_ERROR_MISSING, which passes it to
       // RxJavaPlugins.onError wrapped in OnErrorNotImplementedException.
       ConsumerSingleObserver callbackObs = new ConsumerSingleObserver(new ListenerHolder(3, this), Functions.ON_ERROR_MISSING);
       obs.subscribe(callbackObs);
       // Tracked here so that onCleared's dispose cancels a load that is still running and stops
       // delivery to this view model.
       this.disposables.add(callbackObs);
   }

    @Override
    public final void onCleared()
    {
      CompositeDisposable disposables = this.disposables;
      if (disposables != null)
      {
        disposables.dispose();
      }

      if (liveData != null)
      {
        // Removing the observer keeps the LiveData from calling into this cleared view model.
        // liveData is then nulled, so a later onCleared skips this block.
        liveData.removeObserver(this.newsObserver);
        liveData = null;
      }
    }

   @Override
   public final Object createState ()
   {
     return new UiState();
   }

    public static final class UiState
    {
      public final ScopedContent<NewsVO> newsEvent = new ScopedContent<>();
      public final ScopedContent<List<NewsVO>> newsListEvent = new ScopedContent<>();
    }
}
