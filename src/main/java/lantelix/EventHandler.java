/*
 * One class serves as the callback for several unrelated interfaces, including Firebase task
 * listeners, a tab configurator, RxJava functions, consumers and emitter sources, and an ExoPlayer
 * listener event. The constructor stores kind and target, and every callback method casts target
 * to the one type it needs. A handler must therefore be built with a target that matches the
 * interface it is handed to, or the cast throws ClassCastException. Only invoke and accept read
 * kind to choose a branch; the other methods ignore it.
 */
package lantelix;

import tw.com.dordalor.app.books_ebook_android.R;
import app.book.dialog.ConsumerCallback;
import app.book.viewer.BookTabsFragment;
import app.dravevo.AccountRepository;
import app.dravevo.BookDataParser;
import app.dravevo.BookRepository2;
import app.dravevo.MessageCallback;
import app.dravevo.ReadFinishUploader;
import app.dravevo.ReviewPromptManager;
import app.dravevo.SaveOrDeleteTask;
import com.google.android.exoplayer2.PlaybackInfo;
import app.home2.BookListViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import app.remoteconfig.AppRemoteConfigManager;
import app.sso.AuthRepository;
import app.sso.SimpleResponseHandler;
import app.subscription.SubscriptionNavigationViewModel;
import app.util.AppUtils;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.exoplayer2.util.ListenerSet;
import io.reactivex.rxjava3.core.SingleEmitter;
import prefs.store.SecurePrefsStore;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.core.CompletableEmitter;
import kotlinx.coroutines.CoroutineStart;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.perf.config.RemoteConfigManager;

import java.util.ArrayList;
import java.util.List;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.GuideView;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionPackageVO;

// Shared callback whose behaviour depends on kind and target.
public final class EventHandler implements OnFailureListener, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, Function, ListenerSet.Event, OnCompleteListener, CompletableOnSubscribe, Consumer, SingleOnSubscribe, GuideView.GuideListener {
    /**
     * Selects the branch in invoke and accept; every other method behaves the same whatever its
     * value.
     */
    public final int kind;
    public final Object target;

    public EventHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Turns committed IME content into a ContentInfoCompat and offers it to target, which must be
     * a View. It returns false when requesting the read permission throws. Otherwise it returns
     * true when performReceiveContent returns null, meaning the view consumed the whole payload,
     * and false when some part comes back unhandled.
     */
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle bundle) {
        int sdkInt = Build.VERSION.SDK_INT;
        // The read-permission flag on API 25 or later needs the permission before the content URI can be read.
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfoCompat.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) inputContentInfoCompat.unwrap();
            // The caller's bundle is copied rather than changed before the unwrapped input-content
            // info is added under the extra key; a null bundle gets a fresh one instead.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentInfoCompat impl = inputContentInfoCompat;
        ClipData clipData = new ClipData(impl.getDescription(), new ClipData.Item(impl.getContentUri()));
        ContentInfoCompat.Builder builder;
        // Both builders get SOURCE_INPUT_METHOD, so the payload carries the same data on every API level.
        if (sdkInt >= Build.VERSION_CODES.S) {
            builder = new ContentInfoCompat.Builder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD);
        } else {
            ContentInfoCompat.Builder compatBuilder = new ContentInfoCompat.Builder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD);
            builder = compatBuilder;
            compatBuilder.setClip(clipData);
            compatBuilder.setSource(ContentInfoCompat.SOURCE_INPUT_METHOD);
        }
        // The extras hold the input-content info only when the permission branch ran; otherwise
        // they are the caller's bundle as passed, possibly null.
        builder.setLinkUri(impl.getLinkUri());
        builder.setExtras(bundle);
        ContentInfoCompat payload = builder.build();
        return ViewCompat.performReceiveContent((View) target, payload) == null;
    }

    @Override
    public Object apply(Object value) {
        Object result;
        List list = (List) value;
        BookRepository2 repository = (BookRepository2) target;
        repository.getClass();
        if (list.isEmpty()) {
            result = new ConsumerCallback(0);
        } else {
            ArrayList uploads = new ArrayList();
            // Each chunk of 100 pairs an upload with a save of the same chunk. All the pairs are
            // merged into one Completable.
            for (List chunk : (Iterable<List>) CollectionsKt.chunked(list, 100)) {
                ReadFinishUploader uploader = new ReadFinishUploader(repository, chunk);
                Completable completion = Completable.create(uploader);
                Scheduler scheduler = Schedulers.io();
                // subscribeOn runs the upload's create block on an io thread, and observeOn keeps
                // the following SaveOrDeleteTask, built with 1, on io as well.
                Completable scheduled = completion.subscribeOn(scheduler).observeOn(scheduler);
                SaveOrDeleteTask saveTask = new SaveOrDeleteTask(repository, chunk, 1);
                uploads.add(scheduled.andThen(Completable.fromCallable(saveTask)));
            }
            result = Completable.merge(uploads);
        }
        return result;
    }

    @Override
    public void invoke(Object value) {
        Player.Listener listener = (Player.Listener) value;
        switch (kind) {
            case 3: {
                PlaybackInfo playbackInfo = (PlaybackInfo) target;
                listener.onPlayerStateChanged(playbackInfo.playWhenReady, playbackInfo.playbackState);
                return;
            }
            default: {
                // For every kind but 3, target must be the MediaMetadata.
                listener.onMediaMetadataChanged((MediaMetadata) target);
                return;
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        AppRemoteConfigManager configManager = (AppRemoteConfigManager) target;
        Intrinsics.checkNotNullParameter(configManager, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        task.isSuccessful();
        System.currentTimeMillis();
        if (task.isSuccessful()) {
            configManager.debugLog.setLength(0);
            AppUtils.launchAsync(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> configManager.AppReviewConfigLambda(configManager, cont));
        }
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 2: {
                List list = (List) value;
                BookListViewModel bookListViewModel = (BookListViewModel) target;
                ((BookListViewModel.UiEvents) bookListViewModel.getState()).books.setContent(BookVO.toVOList(bookListViewModel.getApplication(), list));
                bookListViewModel.publishState();
                return;
            }
            case 8: {
                LiveData liveData = (LiveData) value;
                ReviewPromptManager reviewPromptManager = (ReviewPromptManager) target;
                reviewPromptManager.getClass();
                // observeForever has no lifecycle owner, so the LiveDataCountObserver stays
                // attached until something removes it. LiveData also requires this call to be made
                // on the main thread.
                liveData.observeForever(new app.dravevo.LiveDataCountObserver(reviewPromptManager, liveData));
                return;
            }
            default: {
                List list = (List) value;
                SubscriptionNavigationViewModel subscriptionNavigationViewModel = (SubscriptionNavigationViewModel) target;
                ((SubscriptionNavigationViewModel.Subjects) subscriptionNavigationViewModel.getState()).packagesSubject.setContent(SubscriptionPackageVO.toVOList(subscriptionNavigationViewModel.getApplication(), list));
                subscriptionNavigationViewModel.publishState();
                return;
            }
        }
    }

    @Override
    public void subscribe(CompletableEmitter resultCallback) {
        AuthRepository authRepository = (AuthRepository) target;
        Intrinsics.checkNotNullParameter(authRepository, "this$0");
        SecurePrefsStore securePrefsStore = authRepository.userPrefs;
        if (securePrefsStore.prefs.getBoolean("isNicknameEdited", false)) {
            String nickname = securePrefsStore.prefs.getString("userNickname", null);
            authRepository.cmsApi.updateMemberNick(nickname).enqueue(new SimpleResponseHandler(resultCallback));
        } else {
            resultCallback.onComplete();
        }
    }

    @Override
    public void subscribe(SingleEmitter observerEmitter) {
        AccountRepository accountRepository = (AccountRepository) target;
        Long lastQueryTime = null;
        long storedTime = accountRepository.settings.prefs.getLong("lastQueryTime", -1);
        if (storedTime != -1) {
            lastQueryTime = Long.valueOf(storedTime);
        }
        BookDataParser helper = accountRepository.helper;
        helper.getClass();
        accountRepository.api.listMessage(lastQueryTime == null ? "1900-01-01T00:00:00+08:00" : BookDataParser.formatDateTime(lastQueryTime.longValue()), BookDataParser.formatDateTime(System.currentTimeMillis())).enqueue(new MessageCallback(observerEmitter));
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(((BookTabsFragment) target).getString(position == 0 ? R.string.book_tabs_intro : R.string.book_tabs_contents));
    }

    @Override
    public void onFailure(Exception e) {
        ((RemoteConfigManager) target).onFetchAndActivateFailure(e);
    }
}
