/*
 * Loads the media script for one chapter and exposes the result as a UiState that
 * MediaScriptFragment renders. The chapter is read from the SavedStateHandle at construction, and
 * loadChapter runs at once. Each call to loadChapter disposes the previous CompositeDisposable,
 * which cancels earlier work. An unlocked chapter with a script is read from its cache file when
 * that file exists. Otherwise the script is downloaded first, and ChapterLoadRunnable runs on
 * completion. A locked chapter, or one without a script, goes straight to an error message.
 * Results arrive on the main thread, and onCleared disposes any work still running.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.media_script;

import tw.com.dordalor.app.books_ebook_android.R;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.rxjava3.internal.functions.Functions;
import app.dispatch.CallbackAdapter2;
import app.bridge.ComponentFactory;
import app.task.dispatch.LatchWaiter;
import contracts.CacheContract;
import app.dravevo.CacheRepository;
import app.dravevo.DownloadCancelTask;
import app.dravevo.DownloadUrlMapper;
import app.dravevo.ServiceLocator;
import app.booklist.ResultCallback;
import hilt.ChapterLoadRunnable;
import hilt.ChapterReadCallable;
import holders.RepositoryHolder;
import holders.RepositoryReference;
import app.content.ScopedContent;
import app.work.WorkerAdapter;
import task.ChapterFetchCallable;
import app.webdialog.ViewModelBase;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn;


import android.app.Application;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import io.reactivex.rxjava3.internal.operators.flowable.FlowableDoFinally;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.internal.operators.mixed.SingleFlatMapObservable;


import java.io.File;

import tw.com.dordalor.app.books_ebook_android.model.ChapterVO;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

public class MediaScriptViewModel extends ViewModelBase {
   /**
    * Key for the chapter in the saved state handle. The constructor reads it and the fragment
    * writes it back in onSaveInstanceState.
    */
   public static final String CHAPTER_VO_KEY = ComponentFactory.concat("MediaScriptViewModel", ".KEY_CHAPTER_VO");
   /** The simple class name, as the chapter loaders read it. */
   public static final String TAG = MediaScriptViewModel.class.getSimpleName();
   /**
    * Holds the subscriptions of the current load. loadChapter replaces it, and onCleared disposes
    * it.
    */
   public CompositeDisposable disposables;
   public final WorkerAdapter cacheFiles;
   /**
    * Within this class it is assigned only in the constructor. loadChapter does not update it.
    */
   public ChapterVO chapter;
   public final CacheContract downloader;
   public final RepositoryHolder localSource;
   public final RepositoryReference remoteSource;
   public final SavedStateHandle savedState;

   @Override
   public final void onCleared() {
      CompositeDisposable composite = this.disposables;
      if (composite != null) {
         composite.dispose();
      }
   }

   @Override
   public final Object createState() {
      // Every ScopedContent starts empty, so the fragment changes nothing until a field is set.
      return new UiState();
   }

   public final void loadChapter(ChapterVO chapter) {
      // Disposing the previous work keeps a late read or download from overwriting the state of
      // the new chapter.
      CompositeDisposable previous = this.disposables;
      if (previous != null) {
         previous.dispose();
      }

      this.disposables = new CompositeDisposable();
      ((UiState) this.lazyState.getValue()).contentVisible.setContent(Boolean.TRUE);
      this.notifyState();
      // A null chapter stops here: content stays visible, with no load and no error.
      if (chapter != null && !chapter.locked && chapter.hasMediaScript) {
         WorkerAdapter files = this.cacheFiles;
         if (files.getScriptFile(chapter.bookId, chapter.chapterId).exists()) {
            this.observeChapterContent(this.disposables, chapter);
         } else {
            // The script is not cached yet, so download it first.
            CompositeDisposable composite = this.disposables;
            LatchWaiter progressCallback = new LatchWaiter(this);
            String bookId = chapter.bookId;
            String chapterId = chapter.chapterId;
            File file = files.getScriptFile(bookId, chapterId);
            CacheRepository repository = (CacheRepository) this.downloader;
            ChapterFetchCallable fetch = new ChapterFetchCallable(repository, bookId);
            // The fetch is subscribed on the io scheduler, and its result is handled on the
            // computation scheduler.
            Single source = new SingleCreate<>(fetch).subscribeOn(Schedulers.io()).observeOn(Schedulers.computation());
            DownloadUrlMapper mapper = new DownloadUrlMapper(repository, bookId, chapterId, progressCallback, file);
            // The observable is turned into a Flowable with a one-item buffer. The subscriber
            // below requests without limit.
            Flowable mapped = new SingleFlatMapObservable<>(source, mapper).toFlowable(BackpressureStrategy.MISSING).onBackpressureBuffer(1, false);
            DownloadCancelTask cancelTask = new DownloadCancelTask(repository, bookId, chapterId);
            // doFinally runs DownloadCancelTask on completion, on error or on cancellation.
            // Disposing the composite therefore also triggers it.
            Flowable flow = new FlowableDoFinally<>(mapped, cancelTask).observeOn(AndroidSchedulers.mainThread());
            // Emitted items are ignored. Only completion and errors matter here.
            io.reactivex.rxjava3.functions.Consumer onNext = Functions.emptyConsumer();
            ResultCallback onError = new ResultCallback(3, this);
            ChapterLoadRunnable onComplete = new ChapterLoadRunnable(this, composite, chapter);
            LambdaSubscriber subscriber = new LambdaSubscriber<>(onNext, onError, onComplete, FlowableInternalHelper.RequestMax.INSTANCE);
            flow.subscribe(subscriber);
            // Adding the subscriber to the composite lets the next loadChapter or onCleared cancel
            // the download.
            composite.add(subscriber);
         }
      } else if (chapter != null) {
         // Hides the retry button before the error is shown.
         this.setLoading(false);
         String message;
         Context context;
         int resId;
         if (chapter.locked) {
            // Format ordinals 0 (audio) and 3 (video) each have their own message. Any other
            // ordinal gives an empty message, which still switches to the error frame.
            int ordinal = chapter.layout.ordinal();
            if (ordinal != 0) {
               if (ordinal != 3) {
                  message = "";
               } else {
                  context = this.getAppContext();
                  resId = R.string.media_script_expired;
                  message = context.getString(resId);
               }
            } else {
               context = this.getAppContext();
               resId = R.string.media_script_locked;
               message = context.getString(resId);
            }
         } else {
            // Reached when the chapter is unlocked but has no media script.
            context = this.getAppContext();
            resId = R.string.media_script_unavailable;
            message = context.getString(resId);
         }

         this.showError(message);
      }
   }

   public final void observeChapterContent(CompositeDisposable compositeDisposable, ChapterVO chapter) {
      ChapterReadCallable callable = new ChapterReadCallable(this, 0, chapter);
      // No subscribeOn is applied, so the callable runs on the thread that subscribes, which is
      // the caller of this method.
      Single single = new SingleFromCallable<>(callable).observeOn(AndroidSchedulers.mainThread());
      CallbackAdapter2 onSuccess = new CallbackAdapter2(2, this);
      ResultCallback onError = new ResultCallback(3, this);
      ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
      single.subscribe(observer);
      // The observer goes into the composite it was given, so disposing that composite cancels the
      // read.
      compositeDisposable.add(observer);
   }

   public final void setLoading(boolean visible) {
      ((UiState) this.lazyState.getValue()).buttonVisible.setContent(visible);
      this.notifyState();
   }

   /**
    * Shows the error frame, hides content and clears the script's text, but leaves buttonVisible
    * unchanged.
    */
   public final void showError(String message) {
      ((UiState) this.getState()).message.setContent(message);
      ((UiState) this.getState()).frameVisible.setContent(Boolean.TRUE);
      ((UiState) this.getState()).contentVisible.setContent(Boolean.FALSE);
      ((UiState) this.getState()).title.setContent("");
      // Publishes all four changes with a single notification.
      this.notifyState();
   }

   public MediaScriptViewModel(Application application, SavedStateHandle savedStateHandle, RepositoryHolder localSource, RepositoryReference remoteSource) {
      super(application);
      this.savedState = savedStateHandle;
      this.localSource = localSource;
      this.remoteSource = remoteSource;
      this.downloader = ServiceLocator.getMediaRepository(application);
      this.cacheFiles = ServiceLocator.getWorkerAdapter(application);
      // The value is null when nothing was saved. loadChapter then only shows the content area.
      ChapterVO chapter = (ChapterVO) savedStateHandle.get(CHAPTER_VO_KEY);
      this.chapter = chapter;
      this.loadChapter(chapter);
   }

   /**
    * Every field is wrapped in a ScopedContent, and the fragment reads each one through
    * getContentForFragment.
    */
   public static final class UiState {
      public final ScopedContent<String> message = new ScopedContent<>();
      public final ScopedContent<Boolean> buttonVisible = new ScopedContent<>();
      public final ScopedContent<Boolean> frameVisible = new ScopedContent<>();
      public final ScopedContent<Boolean> contentVisible = new ScopedContent<>();
      public final ScopedContent<String> title = new ScopedContent<>();
   }
}
