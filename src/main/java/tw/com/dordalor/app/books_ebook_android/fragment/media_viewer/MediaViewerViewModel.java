/*
 * View model for an audio and video player screen. It takes its repositories from ServiceLocator
 * and restores the last chapter id and media position from SavedStateHandle. It drives
 * MediaViewerService through serviceBinder: startPlayback decides whether to load a playlist, seek
 * or leave playback alone, and handleAction maps ActionVO ids to playback, speed, subtitle and
 * sleep-timer changes. Every UI change sets a ScopedContent field of UiState and then calls
 * publishState. Actions that reach startPlayback need serviceBinder and viewerVO set first, and
 * onCleared releases the image request, the subscriptions, the binding and the service.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.media_viewer;

import tw.com.dordalor.app.books_ebook_android.R;
import app.text.Strings;

import app.callbacks.CallbackHolder;

import app.mediaviewer.BookEventConsumer;
import app.mediaviewer.PlayMode;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;



import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import prefs.store.MediaViewerSettingsPrefs;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.SavedStateHandle;

import com.google.android.exoplayer2.PlaybackParameters;

import app.dravevo.BookRepository2;
import io.reactivex.rxjava3.core.Single;
import app.dravevo.ServiceLocator;
import app.dravevo.ReviewPromptManager;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import app.repository.BookRepository;
import app.contract.AnnotationRepository;

import tw.com.dordalor.app.books_ebook_android.model.ActionPickerVO;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookInfoVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.ChapterVO;
import tw.com.dordalor.app.books_ebook_android.model.MediaViewerVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

import app.viewer3.PlaybackSession;

import app.content.ScopedContent;

import app.webdialog.ViewModelBase;

import analytics.AnalyticsFacade;

import app.bundle.BundleFactory;

import actionlog.ActionLogRepository;

import app.util.BookLayout;
import app.util.EntryPoint;

import bookprefs.BookPreferences;

import android.content.SharedPreferences;

import com.bumptech.glide.request.Request;

import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.CoverImageTarget;

/**
 * Keeps per-screen playback state across configuration changes and acts only through a bound
 * MediaViewerService, so most work waits until serviceBinder is non-null.
 */
public class MediaViewerViewModel extends ViewModelBase {
    /** The simple class name, the tag the dispatch hubs read before they cast to this class. */
    public static final String TAG = MediaViewerViewModel.class.getSimpleName();

    /**
     * Each key and id is built with the class name as a prefix, so it does not clash with other
     * screens' keys in the same Bundle or saved state.
     */
    public static final String KEY_PREVIOUS_CHAPTER_ID = Strings.concat("MediaViewerViewModel", ".KEY_PREVIOUS_CHAPTER_ID");
    public static final String KEY_PREVIOUS_MEDIA_POSITION = Strings.concat("MediaViewerViewModel", ".KEY_PREVIOUS_MEDIA_POSITION");
    /**
     * Action ids that handleAction compares with Objects.equals against ActionVO.id; an id
     * matching none of them is ignored.
     */
    public static final String ACTION_PREPARE_PLAYLIST = Strings.concat("MediaViewerViewModel", ".ACTION_PREPARE_PLAYLIST");
    public static final String ACTION_REMOVE_COUNTDOWN = Strings.concat("MediaViewerViewModel", ".ACTION_REMOVE_COUNTDOWN");
    public static final String ACTION_SELECT_PLAYBACK_SPEED = Strings.concat("MediaViewerViewModel", ".ACTION_SELECT_PLAYBACK_SPEED");
    public static final String ACTION_SELECT_TEXT_TRACK = Strings.concat("MediaViewerViewModel", ".ACTION_SELECT_TEXT_TRACK");
    public static final String ACTION_SET_COUNTDOWN = Strings.concat("MediaViewerViewModel", ".ACTION_SET_COUNTDOWN");
    public static final String ACTION_SYNC_READ_PROGRESS = Strings.concat("MediaViewerViewModel", ".ACTION_SYNC_READ_PROGRESS");
    /**
     * Extras keys read from ActionVO.extras: the countdown as a long, the speed as a float and the
     * subtitle text as a String.
     */
    public static final String EXTRA_COUNTDOWN_IN_MILLIS = Strings.concat("MediaViewerViewModel", ".EXTRA_COUNTDOWN_IN_MILLIS");
    public static final String EXTRA_SPEED = Strings.concat("MediaViewerViewModel", ".EXTRA_SPEED");
    public static final String EXTRA_TEXT = Strings.concat("MediaViewerViewModel", ".EXTRA_TEXT");
    /** The saved-state keys, under the names the fragment writes them by. */
    public static final String KEY_CHAPTER_ID = KEY_PREVIOUS_CHAPTER_ID;
    public static final String KEY_POSITION = KEY_PREVIOUS_MEDIA_POSITION;

    /**
     * Filled from ServiceLocator in the constructor; loadBook casts bookRepository to
     * BookRepository2, so the locator must hand back that type.
     */
    public final BookRepository bookRepository;
    public final BookPreferences preferences;
    public final AnnotationRepository appSettings;
    public final ReviewPromptManager storage;
    public final ActionLogRepository repository;
    public final SavedStateHandle savedState;
    /** savedState, under the name the fragment reads it by. */
    public final SavedStateHandle savedStateHandle;
    /** lazyState, under the name the fragment reads it by. */
    public final kotlin.Lazy state = lazyState;
    /**
     * The same instance has to be passed to unbindService in onCleared, which is why it is kept as
     * a final field.
     */
    public final MediaViewerService.MediaServiceConnection serviceConnection;
    public final SimpleDateFormat dateFormat;

    /**
     * Glide target for the cover image; onCleared clears its pending request so the load does not
     * outlive the view model.
     */
    public CoverImageTarget playerBinding;
    /**
     * Replaced on every loadBook call after the previous one is disposed, so only the newest book
     * fetch can deliver a result.
     */
    public CompositeDisposable pendingLoad;
    public CompositeDisposable progressLoad;
    /**
     * Null when the saved state lacks the key, for example on a first open; startPlayback then
     * falls back to the values in viewerVO.
     */
    public String savedChapterId;
    public Long savedMediaPosition;
    /**
     * Null until the service binds and again after onCleared; the sleep-timer actions and
     * switchChapter check it before use.
     */
    public MediaViewerService.LocalBinder serviceBinder;
    public MediaViewerVO viewerVO;
    public PlayMode playMode;

    public MediaViewerViewModel(ActionLogRepository repository, Application application, SavedStateHandle savedState) {
        super(application);
        // onServiceDisconnected does nothing, so a dropped connection leaves serviceBinder
        // pointing at the old binder.
        this.serviceConnection = new MediaServiceConnection(this) {
            @Override
            public final void onServiceDisconnected(ComponentName componentName) {
            }
        };
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        this.playMode = PlayMode.Sequential;
        this.savedState = savedState;
        // Both fields refer to the same handle, so a write through either one is seen through the
        // other.
        this.savedStateHandle = savedState;
        this.repository = repository;
        this.bookRepository = ServiceLocator.getBookRepository(application);
        this.preferences = ServiceLocator.getBookPreferences(application);
        this.appSettings = ServiceLocator.getAnnotationRepository(application);
        this.storage = ServiceLocator.getReviewPromptManager(application);
        // Plain casts: a missing key gives null, while a value stored under another type throws
        // ClassCastException here.
        this.savedChapterId = (String) savedState.get(KEY_PREVIOUS_CHAPTER_ID);
        this.savedMediaPosition = (Long) savedState.get(KEY_PREVIOUS_MEDIA_POSITION);
    }

    /**
     * Static helper that shows a one-off message by setting it on UiState and publishing at once.
     */
    public static void showMessage(MediaViewerViewModel viewModel, String content) {
        ((UiState) viewModel.getState()).message.setContent(content);
        viewModel.publishState();
    }

    /**
     * Always one decimal place plus "x": 2.0f gives "2.0x" and 1.5f gives "1.5x", or "1,5x" in a
     * locale that writes a decimal comma.
     */
    public static String formatSpeed(float speed) {
        return String.format(Locale.getDefault(), "%.1f", speed) + "x";
    }


    /**
     * Each call gives the service a new sessionId, even when it ends up changing nothing else.
     * Null chapterId and position fall back to viewerVO.mediaUrl and viewerVO.startPosition. When
     * the service already holds data: a different book reloads the playlist; the same book outside
     * fullscreen leaves playback alone; the same book in fullscreen on the current chapter only
     * swaps the data and seeks. Example: the same book in fullscreen with the current chapter at
     * index 2 and mediaUrl also at index 2 only seeks to position.
     */
    public static void startPlayback(MediaViewerVO viewerVO, MediaViewerService.LocalBinder localBinder, String chapterId, Long position) {
        MediaViewerService mediaViewerService = localBinder.service;
        mediaViewerService.sessionId = UUID.randomUUID().toString();
        // playWhenReady is set only for a service with no loaded data, so a playlist that is
        // already playing keeps its play or pause state.
        if (mediaViewerService.viewerData == null) {
            mediaViewerService.playerController.controls.setPlayWhenReady(viewerVO.isAudioEnabled);
        }
        if (chapterId == null) {
            chapterId = viewerVO.mediaUrl;
        }
        if (position == null) {
            position = viewerVO.startPosition;
        }
        MediaViewerVO mediaViewerVO = mediaViewerService.viewerData;
        if (mediaViewerVO != null) {
            BookVO bookVO = viewerVO.book;
            if (bookVO != null) {
                BookVO loadedBook = mediaViewerVO.book;
                // A different book replaces the loaded playlist
                if (loadedBook == null || !Objects.equals(loadedBook.bookId, bookVO.bookId)) {
                    mediaViewerService.viewerData = viewerVO;
                    mediaViewerService.playChapterAt(mediaViewerService.indexOfChapter(chapterId), position);
                    return;
                }
            }
            // Returns without reloading unless this is fullscreen on a chapter other than the one
            // now playing. That includes every call where viewerVO.book is null, which skips the
            // book comparison.
            if (!viewerVO.isFullscreen || mediaViewerService.currentChapterIndex() == mediaViewerService.indexOfChapter(viewerVO.mediaUrl)) {
                if (viewerVO.isFullscreen) {
                    mediaViewerService.viewerData = viewerVO;
                    mediaViewerService.playerController.controls.seekTo(position);
                }
                return;
            }
        }
        // Reached when the service had no data yet, or in fullscreen when the requested chapter
        // differs from the current one.
        mediaViewerService.viewerData = viewerVO;
        mediaViewerService.playChapterAt(mediaViewerService.indexOfChapter(chapterId), position);
    }

    /**
     * The order matters: the image request and both subscriptions stop first so no callback
     * reaches a cleared model. Then serviceBinder is nulled so the null checks skip any late
     * action, and the service is unbound and stopped last.
     */
    @Override
    public final void onCleared() {
        Request request;
        CoverImageTarget coverImageTarget = this.playerBinding;
        if (!(coverImageTarget == null || (request = coverImageTarget.getRequest()) == null)) {
            request.clear();
        }
        CompositeDisposable pendingLoad = this.pendingLoad;
        if (pendingLoad != null) {
            pendingLoad.dispose();
        }
        CompositeDisposable progressLoad = this.progressLoad;
        if (progressLoad != null) {
            progressLoad.dispose();
        }
        this.serviceBinder = null;
        getContext().unbindService(this.serviceConnection);
        Context context = getContext();
        context.stopService(new Intent(context, MediaViewerService.class));
    }

    /**
     * getState and lazyState return the object built here, which is why the accessors in this
     * class can cast them to UiState.
     */
    @Override
    public final Object createState() {
        return new UiState();
    }

    public final ChapterVO getCurrentChapter() {
        // Null until a chapter has been published; the speed action, switchChapter and loadBook
        // each check this before acting.
        return ((UiState) getState()).chapter.getContent();
    }

    public final PlaybackSession getPlayer() {
        return ((UiState) getState()).player.getContent();
    }

    /** getPlayer, under the name the fragment calls it by. */
    public final PlaybackSession getPlaybackSession() {
        return getPlayer();
    }

    /** handleAction, under the name the player fragment's observers call it by. */
    public final void onAction(ActionVO actionVO) {
        handleAction(actionVO);
    }

    /**
     * Dispatches on actionVO.id. The two playback actions call startPlayback without a null check,
     * so they need serviceBinder and viewerVO set before they arrive.
     */
    public final void handleAction(ActionVO actionVO) {
        String id = actionVO.id;
        if (Objects.equals(ACTION_PREPARE_PLAYLIST, id)) {
            // Resumes at the chapter and position saved in the SavedStateHandle when present, and
            // otherwise at the ones in viewerVO.
            startPlayback(this.viewerVO, this.serviceBinder, this.savedChapterId, this.savedMediaPosition);
        } else if (Objects.equals(ACTION_REMOVE_COUNTDOWN, id)) {
            MediaViewerService.LocalBinder localBinder = this.serviceBinder;
            if (localBinder != null) {
                // Passing null clears the sleep timer; the confirmation message is shown only when
                // the service is bound.
                localBinder.setSleepTimer(null);
                ((UiState) this.lazyState.getValue()).message.setContent(getContext().getString(R.string.sleep_timer_off));
                publishState();
            }
        } else if (Objects.equals(ACTION_SELECT_PLAYBACK_SPEED, id)) {
            float speed = actionVO.extras.getFloat(EXTRA_SPEED);
            ChapterVO currentChapter = getCurrentChapter();
            PlaybackSession player = getPlayer();
            // Speed changes are applied only with both a current chapter and a player; otherwise
            // the action has no effect and nothing is stored.
            if (currentChapter != null && player != null) {
                player.controls.setPlaybackParameters(new PlaybackParameters(speed));
                // The event value is the speed truncated to an int, so 1.5f is logged as "1" and
                // 0.75f as "0".
                player.sendEvent("103", "倍速調整", String.valueOf((int) speed));
                ((UiState) getState()).isCountdownVisible.setContent(speed != 1.0f);
                publishState();
                ((UiState) this.lazyState.getValue()).speedLabel.setContent(formatSpeed(speed));
                publishState();
                // The chosen speed is remembered separately for audio and video
                BookLayout layout = currentChapter.layout;
                // Audio and video each keep their own stored speed; other layouts take the new
                // speed for this session only. commit writes synchronously on the calling thread.
                if (layout == BookLayout.AUDIO) {
                    SharedPreferences.Editor editor = ((MediaViewerSettingsPrefs) this.preferences.settings).prefs.edit();
                    editor.putFloat("audioPlaybackSpeed", speed);
                    editor.commit();
                } else if (layout == BookLayout.VIDEO) {
                    SharedPreferences.Editor editor = ((MediaViewerSettingsPrefs) this.preferences.settings).prefs.edit();
                    editor.putFloat("videoPlaybackSpeed", speed);
                    editor.commit();
                }
            }
        } else if (Objects.equals(ACTION_SELECT_TEXT_TRACK, id)) {
            String string = actionVO.extras.getString(EXTRA_TEXT);
            // A missing subtitle extra throws NullPointerException here, before the player is
            // touched.
            Objects.requireNonNull(string);
            PlaybackSession player = getPlayer();
            if (player != null) {
                player.setSubtitle(string);
            }
        } else if (Objects.equals(ACTION_SET_COUNTDOWN, id)) {
            long countdownMillis = actionVO.extras.getLong(EXTRA_COUNTDOWN_IN_MILLIS);
            MediaViewerService.LocalBinder localBinder = this.serviceBinder;
            if (localBinder != null) {
                localBinder.setSleepTimer(countdownMillis);
                ((UiState) this.lazyState.getValue()).message.setContent(getContext().getString(R.string.sleep_timer_set, actionVO.label));
                publishState();
            }
        } else if (Objects.equals(ACTION_SYNC_READ_PROGRESS, id)) {
            // Unlike ACTION_PREPARE_PLAYLIST, this ignores the saved chapter and position and
            // always starts at viewerVO's own media URL and start position.
            startPlayback(this.viewerVO, this.serviceBinder, this.viewerVO.mediaUrl, this.viewerVO.startPosition);
        }
    }

    /**
     * Does nothing while unbound. The analytics event is sent only when a current chapter is
     * known, and then before the chapter changes.
     */
    public final void switchChapter(String chapterId, Long position) {
        String mediaType;
        if (this.serviceBinder != null) {
            ChapterVO currentChapter = getCurrentChapter();
            if (currentChapter != null) {
                // Layout ordinals 0 and 3 choose the two event labels; any other layout throws, so
                // playChapterAt is never reached for it.
                int ordinal = currentChapter.layout.ordinal();
                if (ordinal == 0) {
                    mediaType = "有聲";
                } else if (ordinal == 3) {
                    mediaType = "影片";
                } else {
                    throw new RuntimeException("Unexpected book format!");
                }
                AnalyticsFacade.logEvent(getContext(),
                        "viewer操作_" + mediaType,
                        BundleFactory.create(
                                "event_content", "跳轉",
                                "event_content_type", "章節"
                        ));
            }
            MediaViewerService.LocalBinder localBinder = this.serviceBinder;
            MediaViewerService mediaViewerService = localBinder.service;
            mediaViewerService.playChapterAt(mediaViewerService.indexOfChapter(chapterId), position);
        }
    }

    /**
     * Does nothing without a current chapter. Otherwise it cancels any earlier fetch and loads the
     * books for the chapter's bookId, observed on the main thread. Results go to a
     * BookEventConsumer and errors to a CallbackHolder.
     */
    public final void loadBook(EntryPoint listener) {
        ChapterVO currentChapter = getCurrentChapter();
        if (currentChapter != null) {
            CompositeDisposable disposable = this.pendingLoad;
            if (disposable != null) {
                disposable.dispose();
            }
            CompositeDisposable disposables = new CompositeDisposable();
            this.pendingLoad = disposables;
            Single observable = ((BookRepository2) this.bookRepository).fetchBooks(currentChapter.bookId).observeOn(AndroidSchedulers.mainThread());
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new BookEventConsumer(this, listener), new CallbackHolder(2, this));
            observable.subscribe(observer);
            // The observer is added to the composite so that the next loadBook call or onCleared
            // can dispose it.
            disposables.add(observer);
        }
    }

    /**
     * What MediaViewerService's connection needs from the client that bound it: the view model
     * that receives the binder and the service's updates.
     */
    public interface PlayerConnection {
        /**
         * Gives the service the view model that should receive the binder and its updates.
         */
        MediaViewerViewModel getViewModel();
    }

    /**
     * The connection a view model binds MediaViewerService with. It is a PlayerConnection, as the
     * service's onServiceConnected requires.
     */
    public abstract static class MediaServiceConnection extends MediaViewerService.MediaServiceConnection implements PlayerConnection {
        /**
         * Holds the view model this connection was created for; getViewModel returns it.
         */
        public final MediaViewerViewModel viewModel;

        public MediaServiceConnection(MediaViewerViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public final MediaViewerViewModel getViewModel() {
            return viewModel;
        }
    }

    /**
     * Each field is a ScopedContent that a writer sets and then follows with publishState; a field
     * that has never been set returns null from getContent.
     */
    public static final class UiState {
        public final ScopedContent<PlaybackSession> player = new ScopedContent<>();
        public final ScopedContent<BookInfoVO> bookInfo = new ScopedContent<>();
        public final ScopedContent<ChapterVO> chapter = new ScopedContent<>();
        public final ScopedContent<Drawable> cover = new ScopedContent<>();
        public final ScopedContent<PlayMode> playMode = new ScopedContent<>();
        public final ScopedContent<Boolean> isLoading = new ScopedContent<>();
        public final ScopedContent<Boolean> isBookmarked = new ScopedContent<>();
        public final ScopedContent<Boolean> isFavorite = new ScopedContent<>();
        public final ScopedContent<Boolean> isDownloaded = new ScopedContent<>();
        public final ScopedContent<Boolean> isPlaying = new ScopedContent<>();
        public final ScopedContent<Boolean> isBuffering = new ScopedContent<>();
        public final ScopedContent<ActionPickerVO> actionPicker = new ScopedContent<>();
        public final ScopedContent<TextDialogVO> textDialog = new ScopedContent<>();
        public final ScopedContent<String> message = new ScopedContent<>();
        public final ScopedContent<String> speedLabel = new ScopedContent<>();
        public final ScopedContent<Long> countdownMillis = new ScopedContent<>();
        /**
         * Holds the chapter list for the current book, in the form the chapter picker shows it.
         */
        public final ScopedContent<List<ChapterVO>> chapterList = new ScopedContent<>();
        public final ScopedContent<Boolean> isMenuVisible = new ScopedContent<>();
        public final ScopedContent<Boolean> isControlsVisible = new ScopedContent<>();
        public final ScopedContent<Boolean> isCountdownVisible = new ScopedContent<>();
        public final ScopedContent<Boolean> isSpeedVisible = new ScopedContent<>();
        public final ScopedContent<Boolean> isTrackVisible = new ScopedContent<>();
        public final ScopedContent<Boolean> isSyncEnabled = new ScopedContent<>();
        public final ScopedContent<Boolean> serviceRunning = new ScopedContent<>();
    }
}
