package news.list;

import app.dispatch.NavEventObserver;

import app.callbacks.ListenerHolder;

import android.app.Application;

import androidx.lifecycle.MediatorLiveData;

import app.dravevo.ReadingDataRepository;
import app.dravevo.ServiceLocator;
import app.dravevo.SwitchableTask;

import java.util.List;

import data.Repository;

import app.content.ScopedContent;
import app.webdialog.ViewModelBase;

import tw.com.dordalor.app.books_ebook_android.model.NewsVO;

public final class NewsViewModel extends ViewModelBase
{
    public final Repository repository;

    public MediatorLiveData liveData;

    public U7.b_2 disposables;

    public final NavEventObserver newsObserver = new NavEventObserver(2, this);

   /**
    * Starts loading news as soon as the ViewModel is built. onCleared ends that work.
    */
   public NewsViewModel (Application app)
   {
       super(app);

       repository = ServiceLocator.getAuthStore(app);

       U7.b_2 disposables = this.disposables;
       if (disposables != null)
       {
         disposables.f();
       }
       this.disposables = new U7.b_2();

       ReadingDataRepository repo = (ReadingDataRepository) repository;
       T7.r_2 obs = new g8.g_2(new SwitchableTask(0, repo))
           .i(q8.a_2.c).g(S7.b_2.a());

       a8.e_2 callbackObs = new a8.e_2(new ListenerHolder(3, this), Y7.a_2.f);
       obs.a(callbackObs);
       // Kept in disposables so that onCleared ends this subscription together with the ViewModel.
       this.disposables.b(callbackObs);
   }

    @Override
    public final void onCleared()
    {
      U7.b_2 disposables = this.disposables;
      if (disposables != null)
      {
        disposables.f();
      }

      // Releases liveData together with newsObserver. Clearing the field means this step runs at
      // most once.
      if (liveData != null)
      {
        liveData.removeObserver(this.newsObserver);
        liveData = null;
      }
    }

   @Override
   public final Object createState ()
   {
     return new UiState();
   }

    /**
     * Holds two channels: one for a single news item and one for the list. The fragment reads
     * newsListEvent.
     */
    public static final class UiState
    {
      public final ScopedContent<NewsVO> newsEvent = new ScopedContent<>();
      public final ScopedContent<List<NewsVO>> newsListEvent = new ScopedContent<>();
    }
}
