package app.mediaviewer;

import android.util.Log;

import app.bookcase.BookcaseTask;
import app.dravevo.BookRepository;
import app.dravevo.HistoryRepositoryImpl;
import app.collections.Iterables;
import app.fetch.BookFetch;
import app.repository.HistoryRepository;
import app.rx.Consumer;
import app.rx.Mapper;
import app.rx.core.RxSource;
import io.reactivex.rxjava3.core.Scheduler;
import app.rx.operators.FromAction;
import app.rx.operators.FromCallable;
import app.rx.operators.ObserveOn;
import app.rx.operators.ZipAll;
import app.rx.operators.ZipPair;
import app.rx.schedulers.RxSchedulers;
import app.sync.EmptyResult;
import app.util.AppUtils;
import app.viewer3.PlaybackSession;
import player.MediaInfo;
import player.PlayerManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerService;
import tw.com.dordalor.app.books_ebook_android.model.ChapterVO;
import tw.com.dordalor.app.books_ebook_android.model.UserVO;

/** Maps chapter lists to chunked fetch tasks, and prepares playback for a resolved media URL. */
public final class MediaPlaybackHandler implements Consumer, Mapper {
    /**
     * The meaning of source and target depends on the role. For apply they are a BookRepository
     * and the String passed to every BookFetch. For accept they are the service and the new
     * chapter. Mixing them up throws ClassCastException.
     */
    public final Object source;
    public final Object target;

    public MediaPlaybackHandler(Object source, Object target) {
        this.source = source;
        this.target = target;
    }

    @Override
    public Object apply(final Object items) {
        final List itemsList = (List) items;
        final BookRepository _bookRepository = (BookRepository) source;
        Object result;
        // An empty list yields EmptyResult(0) and schedules no fetch.
        if (itemsList.isEmpty()) {
            result = new EmptyResult(0);
        } else {
            ArrayList tasks = new ArrayList<>();
            // Each chunk gets one fetch paired with one bookcase task; Iterables.chunked sets the
            // chunk size.
            for (List chunk : (Iterable<List>) Iterables.chunked(itemsList)) {
                BookFetch fetch = new BookFetch(_bookRepository, chunk, (String) target);
                RxSource fetchSource = new FromCallable(fetch);
                Scheduler io = RxSchedulers.IO;
                // The fetch both runs and delivers its result on the IO scheduler.
                ObserveOn observed = fetchSource.subscribeOn(io).observeOn(io);
                BookcaseTask bookcaseTask = new BookcaseTask(_bookRepository, chunk, 1);
                FromAction action = new FromAction(bookcaseTask);
                tasks.add(new ZipPair(observed, action));
            }
            // All per-chunk pairs are combined into one source.
            result = new ZipAll(tasks);
        }
        return result;
    }

    @Override
    public void accept(Object url) {
        final String finalUrl = (String) url;
        final String serviceTag = MediaViewerService.TAG;
        final MediaViewerService _this = (MediaViewerService) source;
        final ChapterVO newChapter = (ChapterVO) target;
        Objects.requireNonNull(newChapter.bookId);
        HistoryRepository repo = _this.historyRepository;
        // The category is looked up by the current chapter's book, read before playback moves to
        // the new chapter.
        String currentBookId = _this.currentChapter.bookId;
        Objects.requireNonNull(currentBookId);
        String r0 = ((HistoryRepositoryImpl) repo).dao.findCategoryNameById(currentBookId);
        // A missing category name becomes "", so openLocal and prepare always get a string.
        if (r0 == null) {
            r0 = "";
        }
        String thisSessionKey = UserVO.fromProfile(_this.dataStore
                        .getProfile())
                .email;
        // A profile without an email is passed on as "".
        final String email = thisSessionKey != null ? thisSessionKey : "";
        final boolean connected = AppUtils.isNetworkConnected(_this.getApplicationContext());
        final String uniId = newChapter.uniId;
        final String bookId = newChapter.bookId;
        // The literal text "null" while online selects local playback and skips the streaming
        // path. Offline, even "null" goes on to be loaded as a URL.
        if (connected && finalUrl.equals("null")) {
            PlaybackSession session = _this.playerController;
            Objects.requireNonNull(bookId);
            Objects.requireNonNull(uniId);
            session.openLocal(
                    bookId,
                    uniId,
                    newChapter.filePath,
                    newChapter.fileType,
                    email,
                    r0
            );
            return;
        }
        ItemLoader itemLoader = _this.playerController;
        Objects.requireNonNull(bookId);
        Objects.requireNonNull(uniId);
        Boolean notPlaying = Boolean.FALSE;
        // Marks the player as not playing and stops it before preparing, so the old item stops
        // before the new one loads.
        itemLoader.playingState.update(notPlaying);
        itemLoader.controls.stop();
        MediaInfo mediaInfo = itemLoader.prepare(bookId, uniId, newChapter.filePath, newChapter.fileType, email, r0);
        PlayerManager playerManager = itemLoader.playerManager;
        Log.i("PlayerSDK", "prepareMediaItem");
        playerManager.currentMedia = mediaInfo;
        // autoPlay is static, so this turns autoplay off for every PlayerManager, not just this
        // one.
        PlayerManager.autoPlay = notPlaying;
        // The prepared MediaInfo records the URL that is actually loaded.
        mediaInfo.url = finalUrl;
        playerManager.load(finalUrl);
    }
}
