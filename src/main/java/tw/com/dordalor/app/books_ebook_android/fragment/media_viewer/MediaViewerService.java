/*
 * A bound Android service that plays a book's chapters through a player wrapper, a media session
 * and a player notification, and hands itself to the viewer's view model through a local binder.
 * onCreate builds the repositories, event subjects, player, session connector and notification
 * manager, and onDestroy writes a history entry before tearing them down. Navigation runs through
 * playChapterAt and playChapter, which set the current chapter, publish it on chapterSubject,
 * apply the stored speed and start an asynchronous media lookup whose result goes to
 * MediaPlaybackHandler. Once bound, MediaServiceConnection subscribes the view model to the
 * player's and service's subjects, keeping every subscription in one CompositeDisposable, then
 * either shows a sync dialog or starts playback.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.media_viewer;

import app.callbacks.ListenerHolder;

import tts.ChannelLockscreenHelper;

import app.data.privadex.PrivaDexRepository;

import handlers.ErrorConsumer;


import app.util.BookLayout;

import app.loading.LoadingStateConsumer;

import actionlog.ActionLogRepository;

import app.mediaviewer.ForegroundServiceBridge;
import app.mediaviewer.ViewModelRunnable;
import app.mediaviewer.MediaPlaybackHandler;
import app.mediaviewer.MediaViewerBaseService;
import app.mediaviewer.PlayMode;
import app.mediaviewer.ProgressCountDownTimer;
import app.mediaviewer.SaveStateBreakdownLogger;
import app.mediaviewer.ServiceReference;
import app.mediaviewer.ViewerStateListener;

import app.callbacks.NotificationChannelCompat;

import app.playback.PlayingStateConsumer;

import app.viewer3.PlaybackSession;

import prefs.store.SecurePrefsStore;
import prefs.store.MediaViewerSettingsPrefs;

import app.query.RepositoryCallable;

import app.dravevo.BookRepository2;
import app.dravevo.CatalogRepository;
import app.dravevo.ReadingTimeCalculator;
import app.dravevo.ServiceLocator;
import app.dravevo.TypedQueryCall;

import bookprefs.BookPreferences;

import app.repository.BookRepository;
import contracts.BookListContract;
import app.source.CatalogSource;

import app.sso.SsoApi;

import app.dispatch.MultiCallback;

import app.timer.SleepTimerConsumer;


import app.background.ListenerDispatcher;
import app.background.WorkerHolder;

import com.google.android.exoplayer2.util.Util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.PlaybackParameters;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.ChapterVO;
import tw.com.dordalor.app.books_ebook_android.model.MediaViewerVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.Lazy;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide;

public class MediaViewerService extends MediaViewerBaseService {
    /** The simple class name, the tag the playback handler reads before it casts to this class. */
    public static final String TAG = MediaViewerService.class.getSimpleName();

    public static final String ACTION_PREVIOUS = "MediaViewerService" + ".ACTION_PREVIOUS";
    public static final String ACTION_NEXT = "MediaViewerService" + ".ACTION_NEXT";

    public static final String MEDIA_SESSION_TAG = "MediaViewerService" + ".MEDIA_SESSION_TAG";

    public final StringBuilder logBuilder = new StringBuilder();

    /**
     * Must be non-null with a non-null chapters list before any index or skip method runs, since
     * each of them dereferences it through Objects.requireNonNull.
     */
    public MediaViewerVO viewerData;
    /**
     * Emits every chapter passed to playChapter; as a BehaviorSubject it replays the latest
     * chapter to a view model that binds later, and it is completed in onDestroy.
     */
    public BehaviorSubject<ChapterVO> chapterSubject;
    /**
     * Relayed to LoadingStateConsumer when a client binds and completed in onDestroy.
     */
    public BehaviorSubject<Boolean> loadingSubject;
    public ViewerStateListener player;
    /** player, under the name the view model, the timers and the playback handler read it by. */
    public ViewerStateListener playerController;

    /**
     * 是否連播
     */
    public PlayMode playMode = PlayMode.Sequential;

    public MediaSessionCompat mediaSession;
    public com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector mediaSessionConnector;
    public com.google.android.exoplayer2.ui.PlayerNotificationManager notificationHelper;

    public BookRepository historyRepository;
    public CatalogSource mediaRepository;
    public BookListContract bookmarkStore;
    /**
     * Used by playChapter to log each chapter start, so it must be set before the first chapter
     * plays.
     */
    public ActionLogRepository progressRepository;
    public BookPreferences preferences;
    public SsoApi dataStore;
    /**
     * Only consulted by recordHistory when timerMillis is non-null, together with sessionId.
     */
    public PrivaDexRepository sessionRepository;
    public String sessionId;

    public ChapterVO chapter;
    /** chapter, under the name the notification's description adapter reads it by. */
    public ChapterVO currentChapter;
    public com.bumptech.glide.request.target.CustomTarget<Bitmap> artworkRequest;
    public Bitmap artwork;

    /**
     * When non-null, recordHistory sends reading statistics instead of the per-chapter
     * reading-time update.
     */
    public Long timerMillis;

    public final ArrayList<MediaServiceConnection> boundClients = new ArrayList<>();

    /**
     * The running countdown, if any; cancelling it is always paired with pushing 0 to
     * sleepTimerSubject.
     */
    public ProgressCountDownTimer sleepTimer;
    public BehaviorSubject<Long> sleepTimerSubject;

    /**
     * Observer of the current chapter's media lookup; it is disposed before a new lookup starts
     * and in onDestroy, so a result for an earlier chapter never reaches its MediaPlaybackHandler.
     */
    public ConsumerSingleObserver playing;

    /**
     * Used as the notification id; the checkArgument in onCreate requires it to be positive, so a
     * zero or negative hash code makes onCreate throw IllegalArgumentException.
     */
    public final int instance = hashCode();

    @Override
    public final void onCreate() {
        super.onCreate();
        historyRepository = ServiceLocator.getBookRepository(getApplicationContext());
        mediaRepository = ServiceLocator.getCatalogSource(getApplicationContext());
        bookmarkStore = ServiceLocator.getBookmarkStore(getApplicationContext());
        preferences = ServiceLocator.getSettings(getApplicationContext());
        dataStore = ServiceLocator.getSsoApi(getApplicationContext());

        chapterSubject = BehaviorSubject.create();
        loadingSubject = BehaviorSubject.create();

        // The player must exist before the session connector and notification helper are wired to
        // player.controls further down.
        player = new ViewerStateListener(this, getApplicationContext());
        playerController = player;
        mediaSession = new MediaSessionCompat(getApplicationContext(), MEDIA_SESSION_TAG);
        mediaSessionConnector = new com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector(mediaSession);

        String channelName = getApplication().getString(R.string.mediaviewer_service_notification_channel_name);
        String channelDescription = getApplication().getString(R.string.mediaviewer_service_notification_channel_description);
        Context applicationContext = getApplicationContext();
        // Notification channels exist only from API 26, so on older devices this step is skipped
        // and the notification manager is built without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = NotificationChannelCompat.create(channelName, channelDescription);
            ChannelLockscreenHelper.showOnLockscreen(channel);
            ((NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE))
                    .createNotificationChannel(channel);
        }

        Context notificationContext = getApplicationContext();
        int notificationId = instance;
        com.google.android.exoplayer2.util.Assertions.checkArgument(notificationId > 0);
        ServiceReference serviceReference = new ServiceReference(this);
        MediaNotificationProvider descriptionAdapter = new MediaNotificationProvider(this);
        ForegroundServiceBridge foregroundBridge = new ForegroundServiceBridge(this);
        com.google.android.exoplayer2.ui.PlayerNotificationManager manager = new com.google.android.exoplayer2.ui.PlayerNotificationManager(
                notificationContext,
                channelName,
                notificationId,
                descriptionAdapter,
                foregroundBridge,
                serviceReference,
                R.drawable.ic_play_circle_filled_white_24dp);
        notificationHelper = manager;
        // The previous action is switched off by writing the manager's field directly; if the
        // notification is already showing, message 0 on its main handler asks it to rebuild, and
        // the hasMessages check keeps at most one such request queued.
        if (manager.usePreviousAction) {
            manager.usePreviousAction = false;
            if (manager.isNotificationStarted) {
                Handler handler = manager.mainHandler;
                if (!handler.hasMessages(0)) {
                    handler.sendEmptyMessage(0);
                }
            }
        }

        // Starts at 0, the same value pushed whenever a timer is cancelled, so a client binding
        // before any timer exists sees 0.
        sleepTimerSubject = BehaviorSubject.createDefault(0L);

        mediaSessionConnector.setPlayer(player.controls);
        MediaSessionCompat.Token token = mediaSession.getSessionToken();
        // The token is written, and a rebuild requested, only when it differs from the one the
        // notification already holds, so an unchanged token causes no extra refresh.
        if (!Util.areEqual(notificationHelper.mediaSessionToken, token)) {
            notificationHelper.mediaSessionToken = token;
            if (notificationHelper.isNotificationStarted) {
                Handler handler = notificationHelper.mainHandler;
                if (!handler.hasMessages(0)) {
                    handler.sendEmptyMessage(0);
                }
            }
        }
        notificationHelper.setPlayer(player.controls);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // 播放歷程
        recordHistory();

        // 定時關閉
        if (sleepTimer != null) {
            // Pushing 0 after cancelling lets bound clients show the timer as cleared before the
            // subject completes below.
            sleepTimer.cancel();
            sleepTimerSubject.onNext(0L);
        }

        // 封面
        if (artworkRequest != null) {
            // Clearing the Glide request stops a pending cover load for this target; both fields
            // are then dropped even when no request was active.
            com.bumptech.glide.request.Request request = artworkRequest.getRequest();
            if (request != null) {
                request.clear();
            }
        }
        artworkRequest = null;
        artwork = null;

        // 取消目前播放項目的檢查
        if (playing != null) {
            // Stops the media lookup so its handler cannot act on a service that is being
            // destroyed.
            DisposableHelper.dispose(playing);
        }

        // 事件
        chapterSubject.onComplete();
        // Completing the subjects ends the view model's subscriptions to them through their
        // onComplete actions.
        loadingSubject.onComplete();

        // Released only after recordHistory above, which reads the playback position from
        // player.controls and needs the player still alive.
        mediaSession.release();
        mediaSessionConnector.setPlayer(null);
        player.release();
        notificationHelper.setPlayer(null);

        sleepTimerSubject.onComplete();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // A new binder per bind; clients cast it to LocalBinder and reach the service object
        // directly, so binding works only within the same process.
        return new LocalBinder();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // With START_NOT_STICKY the system does not recreate the service after killing it unless
        // start intents are still pending.
        return START_NOT_STICKY;
    }

    /**
     * Linear search of viewerData.chapters by chapterId, returning the first match's index; a null
     * id or an id not in the list gives -1, e.g. for ids a, b, c, "b" gives 1 and "x" gives -1.
     */
    public final int indexOfChapter(@Nullable String chapterId) {
        if (chapterId == null) {
            return -1;
        }
        List<ChapterVO> chapters = viewerData.chapters;
        for (int i = 0; i < Objects.requireNonNull(chapters).size(); i++) {
            if (chapterId.equals(chapters.get(i).chapterId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * -1 when no chapter is current, and also when the current chapter's id is not in the list.
     */
    public final int currentChapterIndex() {
        return chapter == null ? -1 : indexOfChapter(chapter.chapterId);
    }

    /**
     * The next index is current plus one, so with no current chapter (-1) it checks index 0 and is
     * true for any non-empty list; with 3 chapters and current index 2 it checks 3 and gives
     * false.
     */
    public final boolean hasNextChapter() {
        int idx = currentChapterIndex() + 1;
        List<ChapterVO> chapters = viewerData.chapters;
        return idx >= 0 && idx < Objects.requireNonNull(chapters).size();
    }

    /**
     * Moves one chapter forward and sends event 105 only when playChapterAt reports a valid index;
     * past the last chapter it wraps to the first in Loop mode without sending the event, and in
     * any other mode it does nothing.
     */
    public static void skipToNext(MediaViewerService mediaViewerService) {
        if (mediaViewerService.hasNextChapter()) {
            if (mediaViewerService.playChapterAt(mediaViewerService.currentChapterIndex() + 1, null)) {
                mediaViewerService.player.sendEvent("105", "\u4e0b\u4e00\u9996", null);
            }
        } else {
            // 最後一首完成🎵
            // 看下一首：連播 / 單次
            if (mediaViewerService.playMode == PlayMode.Loop) {
                // 連播，從頭開始 🔄
                mediaViewerService.playChapter(Objects.requireNonNull(mediaViewerService.viewerData.chapters).get(0));
            }
        }
    }

    /**
     * Moves one chapter back; from index 0, or with no current chapter (-1 gives -2), it takes the
     * else branch, which in Loop mode plays the last chapter without sending event 104 and
     * otherwise does nothing.
     */
    public static void skipToPrevious(MediaViewerService mediaViewerService) {
        int previousIndex = mediaViewerService.currentChapterIndex() - 1;
        List<ChapterVO> chapters = Objects.requireNonNull(mediaViewerService.viewerData.chapters);
        if (previousIndex >= 0 && previousIndex < chapters.size()) {
            if (mediaViewerService.playChapterAt(mediaViewerService.currentChapterIndex() - 1, null)) {

                mediaViewerService.player.sendEvent("104", "\u4e0a\u4e00\u9996", null);
            }
        } else {
            // 第一首
            // 看下一首：連播 / 單次
            if (mediaViewerService.playMode == PlayMode.Loop) {
                // 連播，從尾巴開始 🔄
                mediaViewerService.playChapter(Objects.requireNonNull(mediaViewerService.viewerData.chapters)
                        .get(Objects.requireNonNull(mediaViewerService.viewerData.chapters).size() - 1));
            }
        }
    }

    /**
     * Resets the player's resume state and stores skipTo as the position to resume at, then plays
     * the chapter at position; an out-of-range position falls back to the first chapter and
     * returns false, so the skip methods send no event. An empty chapter list makes get(0) throw.
     */
    public final boolean playChapterAt(int position, Long skipTo) {
        PlaybackSession session = player;
        session.resumeApplied = false;
        session.resumePositionMs = skipTo;

        if (position >= 0 && position < Objects.requireNonNull(viewerData.chapters).size()) {
            ChapterVO chapterVO = viewerData.chapters.get(position);
            playChapter(chapterVO);
            return true;
        } else {
            playChapter(viewerData.chapters.get(0));
            return false;
        }
    }

    /**
     * Logs the start, drops the previous cover, makes ch current and publishes it, applies the
     * stored speed for its layout, and then starts the media lookup that MediaPlaybackHandler
     * completes on the main thread.
     */
    public final void playChapter(ChapterVO ch) {
        ActionLogRepository bookLogger = progressRepository;
        int actionType = BookLayout.toActionType(ch.layout);
        // An action type of 0 from the layout aborts with NullPointerException before any state
        // changes, as do the null checks on the two book ids below.
        if (actionType == 0) {
            throw new NullPointerException();
        }
        String bookUniId = ch.bookUniId;
        Objects.requireNonNull(bookUniId);
        String bookId = ch.bookId;
        Objects.requireNonNull(bookId);

        // 🖇 log-of-play-book
        bookLogger.logPlayChapter(actionType, System.currentTimeMillis(), bookUniId, bookId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SaveStateBreakdownLogger());

        // The previous chapter's cover is cleared so the notification cannot show it for the new
        // chapter.
        if (artworkRequest != null) {
            com.bumptech.glide.request.Request request = artworkRequest.getRequest();
            if (request != null) {
                request.clear();
            }
        }
        artworkRequest = null;
        artwork = null;

        chapter = ch;
        currentChapter = ch;
        chapterSubject.onNext(ch);

        // 播放倍速
        SecurePrefsStore viewerSettings = (MediaViewerSettingsPrefs) preferences.settings;
        // Both speeds default to 1.0, normal speed, when never saved.
        float audioSpeed = viewerSettings.prefs.getFloat("audioPlaybackSpeed", 1.0f);
        float videoSpeed = viewerSettings.prefs.getFloat("videoPlaybackSpeed", 1.0f);
        // audio speed for layout ordinal 0, video speed for layout ordinal 3
        int ordinal = Objects.requireNonNull(ch.layout).ordinal();
        // Only layout ordinals 0 and 3 set a speed; any other layout keeps whatever speed the
        // previous chapter left on the player.
        if (ordinal != 0) {
            if (ordinal == 3) {
                player.controls.setPlaybackParameters(new PlaybackParameters(videoSpeed));
            }
        } else {
            player.controls.setPlaybackParameters(new PlaybackParameters(audioSpeed));
        }

        if (playing != null) {
            DisposableHelper.dispose(playing);
        }

        CatalogRepository mediaRepo = (CatalogRepository) mediaRepository;

        // I. fetch media data 🔍
        Single load = new SingleFromCallable<>(new TypedQueryCall(mediaRepo, bookUniId, ch.chapterNumber)).subscribeOn(Schedulers.io());
        // A failed query is replaced by the string "null" and delivered on the main thread like a
        // normal result, so MediaPlaybackHandler also receives failures.
        Single loaded = new SingleOnErrorReturn<>(load, null, "null").observeOn(AndroidSchedulers.mainThread());

        // Functions.ON_ERROR_MISSING sends any error that still arrives to RxJavaPlugins as
        // OnErrorNotImplementedException.
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new MediaPlaybackHandler(this, ch), Functions.ON_ERROR_MISSING);
        loaded.subscribe(observer);
        playing = observer;
    }

    /**
     * Does nothing without a current chapter. Otherwise it loads the book on the io scheduler and
     * has ReadingTimeCalculator update it with the chapter number, position and time, stopping the
     * background worker once that completes.
     */
    public final void recordHistory() {
        if (chapter != null) {
            final BookRepository bookRepository = historyRepository;
            final String uniId = chapter.bookUniId;
            Objects.requireNonNull(uniId);
            final int chapterNumber = chapter.chapterNumber;
            final long currentTime = System.currentTimeMillis();

            // The position is read on the calling thread, before the chain moves to the io
            // scheduler.
            final long position = player.controls.getWrappedPlayer().getCurrentPosition();
            BookRepository2 repository = (BookRepository2) bookRepository;
            Single book = new SingleFromCallable<>(new RepositoryCallable(repository, 1, uniId));
            Scheduler io = Schedulers.io();
            Single bookOnIo = book.subscribeOn(io);
            Completable process =
                    new SingleFlatMapCompletable<>(bookOnIo, new ReadingTimeCalculator(repository,
                            chapterNumber, position, uniId,
                            currentTime)).subscribeOn(io);

            // 閱讀時間
            if (timerMillis != null) {
                // This replaces the reading-time chain rather than adding to it; the Completable
                // is cold, so the replaced chain is never subscribed and never runs.
                process =
                        sessionRepository.getReadingStatistics(System.currentTimeMillis(), timerMillis,
                                chapter.bookUniId, sessionId);
            }

            process.observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
                @Override
                public final void onSubscribe(Disposable d) {
                    // NO-OP 👀
                    // NO-OP ✋
                }

                @Override
                public final void onError(Throwable e) {

                }

                @Override
                public final void onComplete() {
                    // Only a successful write stops the background worker; errors end in the empty
                    // onError and are dropped.
                    WorkerHolder.stop(MediaViewerService.this.getApplicationContext());
                }
            });
        }
    }

    public final class LocalBinder extends Binder {
        /** The service itself, as the view model reads it from the binder. */
        public final MediaViewerService service = MediaViewerService.this;

        private MediaViewerService getService() {
            return MediaViewerService.this;
        }

        /**
         * Sends event 116 with the length in whole minutes, or an empty label for null, e.g.
         * 1,800,000 ms gives "30". Any running timer is cancelled and 0 pushed first; a non-null
         * length then starts a new countdown, while null only cancels.
         */
        public final void setSleepTimer(@Nullable Long sleepMillis) {
            PlaybackSession player = MediaViewerService.this.player;

            String label = sleepMillis == null ? "" : String.valueOf(TimeUnit.MILLISECONDS.toMinutes(sleepMillis));
            player.sendEvent("116", "\u5b9a\u6642\u8a2d\u5b9a", label);

            if (sleepTimer != null) {
                sleepTimer.cancel();
                sleepTimerSubject.onNext(0L);
            }
            if (sleepMillis != null) {
                sleepTimer = new ProgressCountDownTimer(MediaViewerService.this, sleepMillis);
                sleepTimer.start();
            }
        }
    }

    /**
     * Abstract, but onServiceConnected casts this to MediaViewerViewModel.PlayerConnection and
     * MediaServiceConnection, so any other subclass fails with ClassCastException on connect.
     */
    public abstract static class MediaServiceConnection implements ServiceConnection {
        @Override
        public final void onServiceConnected(ComponentName className, IBinder service) {
            LocalBinder binder = (LocalBinder) service;
            MediaViewerViewModel.PlayerConnection connection = (MediaViewerViewModel.PlayerConnection) this;
            MediaViewerViewModel viewModel = connection.getViewModel();
            // The binder is stored first so the view model can reach the service before the
            // subscriptions below deliver their first values.
            viewModel.serviceBinder = binder;
            MediaViewerService mediaService = binder.getService();
            ViewerStateListener player = mediaService.player;
            Lazy uiStateLazy = viewModel.uiStateLazy;
            ((MediaViewerViewModel.UiState) uiStateLazy.getValue()).player.setContent(player);
            viewModel.refreshUi();

            // Disposing the previous set first keeps a reconnect from leaving two subscriptions on
            // each source.
            if (viewModel.progressLoad != null)
                viewModel.progressLoad.dispose();
            viewModel.progressLoad = new CompositeDisposable();
            Consumer onError = Functions.ON_ERROR_MISSING;
            Action onComplete = Functions.EMPTY_ACTION;

            // playingState is observed twice, here for playing state and again below through
            // ObservableHide for a second consumer with its own error and completion handlers.
            Observable playingUpdates = player.playingState.observeOn(AndroidSchedulers.mainThread());
            LambdaObserver playingObserver = new LambdaObserver<>(new PlayingStateConsumer(2, connection), onError, onComplete, Functions.emptyConsumer());
            playingUpdates.subscribe(playingObserver);
            viewModel.progressLoad.add(playingObserver);

            Observable volumeUpdates = new ObservableHide<>(player.playingState).observeOn(AndroidSchedulers.mainThread());
            LambdaObserver volumeObserver = new LambdaObserver<>(new ListenerHolder(1, connection),
                    new ErrorConsumer(1), new ViewModelRunnable((MediaViewerViewModel.MediaServiceConnection) connection), Functions.emptyConsumer());
            volumeUpdates.subscribe(volumeObserver);
            viewModel.progressLoad.add(volumeObserver);

            Observable subtitleUpdates = new ObservableHide<>(player.subtitleState).observeOn(AndroidSchedulers.mainThread());
            LambdaObserver subtitleObserver = new LambdaObserver<>(new MultiCallback(connection), onError, onComplete, Functions.emptyConsumer());
            subtitleUpdates.subscribe(subtitleObserver);
            viewModel.progressLoad.add(subtitleObserver);

            // chapterSubject and loadingSubject are BehaviorSubjects, so the view model
            // immediately receives their latest values, if any.
            Observable chapterUpdates = mediaService.chapterSubject.observeOn(AndroidSchedulers.mainThread());
            LambdaObserver chapterObserver = new LambdaObserver<>(new ListenerDispatcher(3, connection), onError, onComplete, Functions.emptyConsumer());
            chapterUpdates.subscribe(chapterObserver);
            viewModel.progressLoad.add(chapterObserver);

            Observable loadingUpdates = mediaService.loadingSubject.observeOn(AndroidSchedulers.mainThread());
            LambdaObserver loadingObserver = new LambdaObserver<>(new LoadingStateConsumer(4, connection), onError, onComplete, Functions.emptyConsumer());
            loadingUpdates.subscribe(loadingObserver);
            viewModel.progressLoad.add(loadingObserver);

            // 定時關閉
            Observable sleepTimerUpdates = new ObservableHide<>(mediaService.sleepTimerSubject).observeOn(AndroidSchedulers.mainThread());
            // sleepTimerSubject always holds a value, so a new client gets the current countdown,
            // or 0 when none is running, at once.
            LambdaObserver sleepTimerObserver = new LambdaObserver<>(new SleepTimerConsumer(6, connection), onError, onComplete, Functions.emptyConsumer());
            sleepTimerUpdates.subscribe(sleepTimerObserver);
            viewModel.progressLoad.add(sleepTimerObserver);

            MediaViewerVO viewerVO = viewModel.viewerVO;
            // With subtitles enabled, playback waits for a dialog offering subtitle-only or sync
            // with the media at the saved position; otherwise playback starts at once from the
            // saved chapter and position.
            if (viewerVO.isSubtitleEnabled) {

                ActionVO actionNeg = new ActionVO(MediaViewerViewModel.ACTION_PREPARE_PLAYLIST, null, viewModel.getAppContext().getString(R.string.mediaviewer_dialog_action_subtitle_only), null);
                ActionVO actionPos = new ActionVO(MediaViewerViewModel.ACTION_SYNC_READ_PROGRESS, null, viewModel.getAppContext().getString(R.string.mediaviewer_dialog_action_sync_media), null);

                // currentPosition is shown through the view model's dateFormat as the position to
                // sync to.
                String textSync = viewModel.getAppContext().getString(R.string.mediaviewer_dialog_text_sync,
                        viewModel.dateFormat.format(Long.valueOf(viewerVO.currentPosition)));
                ((MediaViewerViewModel.UiState) uiStateLazy.getValue()).textDialog.setContent(new TextDialogVO(false, textSync, actionNeg, actionPos, null, false));
                viewModel.refreshUi();
            } else {
                MediaViewerViewModel.startPlayback(viewerVO, binder, viewModel.savedChapterId, viewModel.savedMediaPosition);
            }
        }
    }
}
