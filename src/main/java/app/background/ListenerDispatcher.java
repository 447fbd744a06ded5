/*
 * Adapts one target object to several callback interfaces: an Rx consumer and completable source,
 * an activity result, a Play Services continuation and completion listener, and an ExoPlayer
 * listener event. Only accept branches on kind. Every other method assumes target has the type it
 * casts to, and a mismatch throws ClassCastException. Each post to a view model's UI state is
 * followed by emitState.
 */
package app.background;

import tw.com.dordalor.app.books_ebook_android.R;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LiveData;
import app.book.dialog.OpenBookViewModel;
import app.dravevo.ShareUrlBuilder;
import app.booklist2.BookListViewModel;
import app.login.LoginFragment;
import app.login.LoginViewModel;
import app.sso.AuthRepository;
import app.sso.FetchAppSsoCallback;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.Player;
import com.linecorp.linesdk.LineIdToken;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.google.android.exoplayer2.StreamVolumeManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import counts.FilteredCountObserver;
import kotlin.jvm.internal.Intrinsics;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.CoverImageTarget;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerService;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerViewModel;
import tw.com.dordalor.app.books_ebook_android.model.ChapterVO;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionPackageVO;
import tw.com.dordalor.app.books_ebook_android.worker.MediaDownloadWorker;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.CompletableEmitter;

public final class ListenerDispatcher implements Consumer, ActivityResultCallback, Continuation, io.reactivex.rxjava3.core.CompletableOnSubscribe, com.google.android.exoplayer2.util.ListenerSet.Event,
        OnCompleteListener {
   public final int kind;
   public final Object target;

   public ListenerDispatcher(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Handles the LINE login activity result. Only RESULT_OK (-1) is examined further; any other
    * code, including cancellation, reports the generic unknown error.
    */
   @Override
   public void onActivityResult(Object value) {
      ActivityResult result = (ActivityResult)value;
      LoginFragment fragment = (LoginFragment)this.target;
      fragment.getClass();
      if (result.getResultCode() == -1) {
         Intent intent = result.getData();
         LineLoginResult loginResult;
         // A missing intent and a missing authentication_result extra both become SDK
         // internal-error results, so the single response-code check below covers every case.
         if (intent == null) {
            loginResult = LineLoginResult.internalError("Callback intent is null");
         } else {
            loginResult = (LineLoginResult)intent.getParcelableExtra("authentication_result");
            if (loginResult == null) {
               loginResult = LineLoginResult.internalError("Authentication result is not found.");
            }
         }

         LoginViewModel viewModel = fragment.getViewModel();
         viewModel.getClass();
         com.linecorp.linesdk.LineApiResponseCode success = com.linecorp.linesdk.LineApiResponseCode.SUCCESS;
         if (loginResult.getResponseCode() == success) {
            LineProfile profile = loginResult.getLineProfile();
            if (profile == null) {
               viewModel.notifyError(new RuntimeException("Can't find Line profile."));
            } else {
               LineIdToken idToken = loginResult.getLineIdToken();
               // The email comes only from the ID token and stays null without one. An absent
               // picture URL becomes an empty string, so the sign-up URI is built with a non-null
               // picture argument.
               String email = idToken != null ? idToken.getEmail() : null;
               Uri pictureUrl = profile.getPictureUrl();
               String fallbackUrl = pictureUrl != null ? pictureUrl.toString() : "";
               String pictureUrlText = pictureUrl != null ? pictureUrl.toString() : fallbackUrl;
               ((LoginViewModel.LoginUiState)viewModel.lazyState.getValue()).bioTokenEvent.post(((ShareUrlBuilder)viewModel.apiClient).buildSignUpUri(email, profile.getDisplayName(), pictureUrlText, profile.getUserId()).toString());
               viewModel.emitState();
            }
         } else {
            viewModel.notifyError(new RuntimeException(loginResult.getErrorData().toString()));
         }
      } else {
         fragment.getViewModel().notifyError(new RuntimeException("Unknown error!"));
      }

   }

   /**
    * Takes the current time and a raw package list, and converts the list using the view model's
    * application. Returns TRUE at the first active package that is not skipped, and FALSE when
    * none qualifies or the list is empty. Inactive packages never count, and an active package
    * without an expiry always counts.
    */
   public Boolean hasActiveSubscription(Object first, Object second) {
      Long time = (Long)first;
      List list = (List)second;
      Boolean result;
      for (SubscriptionPackageVO vo : (ArrayList<SubscriptionPackageVO>)SubscriptionPackageVO.toVOList(((OpenBookViewModel)this.target).getApplication(), list)) {
         if (!vo.active) {
            continue;
         }

         Long expiresAt = vo.expiresAt;
         if (expiresAt != null) {
            long expiry = expiresAt;
            long current = time;
            // An expiring package is skipped only when the time is below 90000 and the expiry plus
            // 90000 is still below it. With a time of 1,000,000 the first test fails, so the
            // package counts whatever its expiry.
            if (90000L > current && expiry + 90000L < current) {
               continue;
            }
         }

         result = Boolean.TRUE;
         return result;
      }

      result = Boolean.FALSE;
      return result;
   }

   /**
    * ExoPlayer calls this once per registered listener, and each call builds device info anew from
    * the stream volume manager held as target.
    */
   @Override
   public void invoke(Object listener) {
      ((Player.Listener)listener).onDeviceInfoChanged(ExoPlayerImpl.createDeviceInfo((StreamVolumeManager)this.target));
   }

   @Override
   public void onComplete(Task task) {
      // Here firebase-messaging ends the wakeful start of the intent (its package-private
      // WakeLockHolder.completeWakefulIntent): no public member does it, and nothing of the program
      // registers this listener.
   }

   /**
    * Kind 0 takes an error and cancels the media download. Kind 3 applies a new chapter to the
    * media viewer. Every other kind, 1 and 2 included, replaces the live data a book list view
    * model counts categories from.
    */
   @Override
   public void accept(Object value) {
      Object target = this.target;
      switch(this.kind) {
      case 0: {
         Throwable error = (Throwable)value;
         ((MediaDownloadWorker)target).cancelDownload();
         return;
      }
      case 3: {
         ChapterVO chapter = (ChapterVO)value;
         MediaViewerViewModel.MediaServiceConnection connection = (MediaViewerViewModel.MediaServiceConnection)target;
         connection.getClass();
         // Reading the constant makes sure the view model class is initialized.
         String previousKey = MediaViewerViewModel.KEY_PREVIOUS_CHAPTER_ID;
         MediaViewerViewModel model = connection.viewModel;
         // The previous cover request is cleared before a new load starts, so a pending load for
         // the old chapter is cancelled. The new target is stored afterwards, so the next chapter
         // can clear it in turn.
         com.bumptech.glide.request.target.CustomTarget coverTarget = model.playerBinding;
         if (coverTarget != null) {
            com.bumptech.glide.request.Request request = coverTarget.getRequest();
            if (request != null) {
               request.clear();
            }
         }

         Application application = model.getApplication();
         com.bumptech.glide.RequestManager requests = com.bumptech.glide.Glide.with(application);
         // TextUtils.isEmpty treats null as empty, so a missing cover URL loads the default
         // drawable, which is also the error image.
         Object source = TextUtils.isEmpty(chapter.coverUrl) ? Integer.valueOf(R.drawable.img_default_cover) : chapter.coverUrl;
         com.bumptech.glide.RequestBuilder builder = (com.bumptech.glide.RequestBuilder)requests.as(Drawable.class).load(source).error(R.drawable.img_default_cover);
         CoverImageTarget newTarget = new CoverImageTarget(model);
         builder.into(newTarget);
         model.playerBinding = newTarget;
         kotlin.Lazy state = model.lazyState;
         ((MediaViewerViewModel.UiState)state.getValue()).chapter.post(chapter);
         model.emitState();
         MediaViewerService.LocalBinder binder = model.serviceBinder;
         app.content.ScopedContent<Boolean> hasNext = ((MediaViewerViewModel.UiState)state.getValue()).isControlsVisible;
         binder.getClass();
         // Reading the constant makes sure the service class is initialized.
         String nextAction = MediaViewerService.ACTION_NEXT;
         boolean hasNextChapter = binder.service.hasNextChapter();
         app.mediaviewer.PlayMode loop = app.mediaviewer.PlayMode.Loop;
         // Next is offered when the service reports a following chapter, or in Loop mode
         // regardless of position.
         hasNext.post(hasNextChapter || model.playMode == loop);
         model.emitState();
         MediaViewerService.LocalBinder previousBinder = model.serviceBinder;
         app.content.ScopedContent<Boolean> hasPrevious = ((MediaViewerViewModel.UiState)state.getValue()).isSpeedVisible;
         previousBinder.getClass();
         MediaViewerService service = previousBinder.service;
         // Previous is offered when the index before the current one lies inside the chapter list,
         // or in Loop mode. At index 0 that index is -1, so it is hidden unless looping. A null
         // chapter list throws NullPointerException.
         int previousIndex = service.currentChapterIndex() - 1;
         List chapters = service.viewerData.chapters;
         Objects.requireNonNull(chapters);
         hasPrevious.post(previousIndex >= 0 && previousIndex < chapters.size() || model.playMode == loop);
         model.emitState();
         return;
      }
      default: {
         LiveData data = (LiveData)value;
         BookListViewModel viewModel = (BookListViewModel)target;
         // The old observer is detached only when both the old data and its observer are set.
         // observeForever has no lifecycle, so this detach is the only thing that stops the
         // previous observer.
         LiveData previous = viewModel.categoryCount;
         if (previous != null) {
            FilteredCountObserver observer = viewModel.categoryCountObserver;
            if (observer != null) {
               previous.removeObserver(observer);
               viewModel.categoryCount = null;
               viewModel.categoryCountObserver = null;
            }
         }

         viewModel.categoryCount = data;
         data.observeForever(viewModel.categoryCountObserver = new FilteredCountObserver(viewModel));
         return;
      }
      }
   }

   /**
    * Starts the SSO client-data request asynchronously and hands the emitter to the callback, so
    * this method never completes or fails the Completable itself.
    */
   @Override
   public void subscribe(CompletableEmitter emitter) {
      AuthRepository repository = (AuthRepository)this.target;
      Intrinsics.checkNotNullParameter(repository, "this$0");
      repository.cmsApi.fetchAppSsoClientData().enqueue(new FetchAppSsoCallback(emitter, repository));
   }

   /**
    * Ignores the finished task and chains to the Task returned by the target Callable. An
    * exception thrown by call makes the continuation's resulting task fail.
    */
   @Override
   public Object then(Task task) throws Exception {
      return (Task)((Callable)this.target).call();
   }
}
