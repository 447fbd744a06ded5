package app.mediaviewer;

import android.util.Log;

import app.dravevo.BookRepository2;
import app.repository.BookRepository;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.util.AppUtils;
import app.viewer3.PlaybackSession;
import player.MediaInfo;
import player.PlayerManager;

import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerService;
import tw.com.dordalor.app.books_ebook_android.model.ChapterVO;
import tw.com.dordalor.app.books_ebook_android.model.UserVO;

/** Prepares playback for a resolved media URL. */
public final class MediaPlaybackHandler implements Consumer {
    /**
     * The service and the new chapter. Mixing them up throws ClassCastException.
     */
    public final Object source;
    public final Object target;

    public MediaPlaybackHandler(Object source, Object target) {
        this.source = source;
        this.target = target;
    }

    @Override
    public void accept(Object url) {
        final String finalUrl = (String) url;
        final MediaViewerService service = (MediaViewerService) source;
        final ChapterVO newChapter = (ChapterVO) target;
        Objects.requireNonNull(newChapter.bookId);
        BookRepository repo = service.historyRepository;
        // The category is looked up by the current chapter's book, read before playback moves to
        // the new chapter.
        String currentBookId = service.currentChapter.bookId;
        Objects.requireNonNull(currentBookId);
        // Room answers off the main thread only: the lookup runs on the io scheduler.
        String categoryName = Maybe.fromCallable(() -> ((BookRepository2) repo).localSource.findCategoryNameById(currentBookId))
                .subscribeOn(Schedulers.io()).blockingGet();
        // A missing category name becomes "", so openLocal and prepare always get a string.
        if (categoryName == null) {
            categoryName = "";
        }
        String profileEmail = UserVO.fromProfile(service.dataStore
                        .getSsoConfig())
                .email;
        // A profile without an email is passed on as "".
        final String email = profileEmail != null ? profileEmail : "";
        final boolean connected = AppUtils.isNetworkConnected(service.getApplicationContext());
        final String uniId = newChapter.uniId;
        final String bookId = newChapter.bookId;
        // The literal text "null" (no stored address: the chapter is not on the device) while
        // online streams the chapter from its file's address. A stored address (the download's
        // file) is loaded as it is, and offline even "null" is.
        if (connected && finalUrl.equals("null")) {
            PlaybackSession session = service.playerController;
            Objects.requireNonNull(bookId);
            Objects.requireNonNull(uniId);
            session.openLocal(
                    bookId,
                    uniId,
                    newChapter.sourceUrl,
                    newChapter.mediaType,
                    email,
                    categoryName
            );
            return;
        }
        PlaybackSession itemLoader = service.playerController;
        Objects.requireNonNull(bookId);
        Objects.requireNonNull(uniId);
        Boolean notPlaying = Boolean.FALSE;
        // Marks the player as not playing and stops it before preparing, so the old item stops
        // before the new one loads.
        itemLoader.playingState.onNext(notPlaying);
        itemLoader.controls.stop();
        MediaInfo mediaInfo = itemLoader.prepare(bookId, uniId, newChapter.localPath, newChapter.mediaType, email, categoryName);
        PlayerManager playerManager = itemLoader.playerManager;
        Log.i("PlayerSDK", "prepareMediaItem");
        playerManager.mediaInfo = mediaInfo;
        // autoPlay is static, so this turns autoplay off for every PlayerManager, not just this
        // one.
        PlayerManager.enabledFlag = notPlaying;
        // The prepared MediaInfo records the URL that is actually loaded.
        mediaInfo.url = finalUrl;
        playerManager.loadMedia(finalUrl);
    }
}
