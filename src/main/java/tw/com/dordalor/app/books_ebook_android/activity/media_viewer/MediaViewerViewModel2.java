/*
 * Loads the data for a media viewer screen while the view model is being built. It reads a viewer
 * value object and a book id from saved state and waits for the book and its chapters to load. For
 * a book whose download status is NOT_DOWNLOADED, it waits for two more steps around the chapter
 * query. It then rebuilds the viewer value object from what was loaded. The constructor resolves
 * four stores from ServiceLocator and then calls loadMediaViewer, so the whole load runs
 * synchronously on the thread that creates the view model. MediaViewerState holds one
 * ScopedContent slot per screen event.
 */
package tw.com.dordalor.app.books_ebook_android.activity.media_viewer;

import app.util.BookFormat;

import app.bridge.ComponentFactory;
import app.bridge.ListenerAdapter;

import app.callbacks.CallbackHolder;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.SavedStateHandle;

import app.dravevo.BookRepository2;
import app.dravevo.QueryByNameRepository;
import app.dravevo.ReviewPromptManager;
import app.dravevo.ServiceLocator;

import app.content.ScopedContent;
import app.content.StateViewModel;

import java.util.ArrayList;

import app.repository.BookRepository;
import contract.ContentRepository;
import app.source.QuerySource;

import tw.com.dordalor.app.books_ebook_android.model.BookInfoVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.ChapterVO;
import tw.com.dordalor.app.books_ebook_android.model.MediaViewerVO;
import tw.com.dordalor.app.books_ebook_android.model.OpenBookVO;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.util.DownloadStatus;
import tw.com.dordalor.app.books_ebook_android.worker.MediaDownloadWorker;

public final class MediaViewerViewModel2 extends StateViewModel {

    /**
     * Saved-state keys, built once in the static block from the class's simple name and a fixed
     * suffix, so they are shared by every instance.
     */
    public static final String mediaViewerVoKey;
    public static final String bookIdKey;
    public final SavedStateHandle savedStateHandle;
    public final BookRepository bookInfoRepository;
    public final QuerySource mediaRepository;
    public final ContentRepository userRepository;

    public final ReviewPromptManager settingsRepository;
    /**
     * Not assigned by any statement in this class. The streamed check tests book for null, so a
     * fetch that leaves it unset skips the two extra steps for streamed books.
     */
    public BookVO book;
    public ArrayList<ChapterVO> chapters;
    public MediaViewerVO mediaViewerVo;
    public String bookId;
    public boolean isFullscreen, isFavorite;

    static {
        String simpleName = MediaViewerViewModel2.class.getSimpleName();
        mediaViewerVoKey = ComponentFactory.concat(simpleName, ".KEY_MEDIA_VIEWER_VO");
        bookIdKey = ComponentFactory.concat(simpleName, ".KEY_BOOK_ID");
    }

    /**
     * Gives StateViewModel a fresh MediaViewerState whose event slots all start empty.
     */
    @Override
    public final Object createState() {
        return new MediaViewerState();
    }

    /**
     * The four stores must be assigned before loadMediaViewer runs, because that method casts and
     * calls bookInfoRepository and mediaRepository. Calling it earlier would dereference null
     * fields.
     */
    public MediaViewerViewModel2(Application app, final SavedStateHandle savedStateHandle) {
        super(app);
        this.savedStateHandle = savedStateHandle;
        bookInfoRepository = ServiceLocator.getFileStore(app);
        mediaRepository = ServiceLocator.getSyncStore(app);
        userRepository = ServiceLocator.getLanguageStore(app);
        settingsRepository = ServiceLocator.getAccountStore(app);
        loadMediaViewer();
    }

    /**
     * Each step blocks the calling thread until its source finishes, so the order of the steps is
     * the order they complete in. fetchClassification errors are turned into completion by
     * onErrorComplete, so a failure there does not stop the chapter query that follows.
     */
    public final void loadMediaViewer() {
        // The saved state must hold a MediaViewerVO under mediaViewerVoKey, because the rebuild at
        // the end of this method reads eight of its fields.
        mediaViewerVo = (MediaViewerVO) savedStateHandle.get(mediaViewerVoKey);
        bookId = (String) savedStateHandle.get(bookIdKey);

        // Both loads run on the io scheduler and are waited for, so book and chapters are set
        // before the copy below is built from them.
        ((BookRepository2) bookInfoRepository).fetchBooks(bookId)
                .blockingSubscribe(new ListenerAdapter(4, this), Functions.ERROR_CONSUMER);

        // A book not on the device is streamed (MenuClickListener opens it online): its chapter
        // rows come from the CMS's book info first, as its download stores them.
        final boolean streamed = book != null && book.downloadStatus == DownloadStatus.NOT_DOWNLOADED;
        // Example: a book with downloadStatus NOT_DOWNLOADED makes streamed true, so this fetch
        // runs before the chapter query. Any other status, or a null book, skips both this fetch
        // and the source-address step below.
        if (streamed) {
            ((BookRepository2) bookInfoRepository).fetchClassification(bookId).onErrorComplete().blockingAwait();
        }

        ((QueryByNameRepository) mediaRepository).queryByName(bookId)
                .blockingSubscribe(new CallbackHolder(6, this), Functions.ERROR_CONSUMER);
        // Each chapter is then played from its file's address (MediaPlaybackHandler's online path).
        if (streamed) {
            // fromAction runs fillSourceUrls on the io scheduler, and blockingAwait holds this
            // thread until it ends. That way the call is finished before the rebuild below reads
            // chapters. It is handed the same chapters reference that the rebuild uses.
            Completable.fromAction(() -> MediaDownloadWorker.fillSourceUrls((BookRepository2) bookInfoRepository, bookId, chapters))
                    .subscribeOn(Schedulers.io()).blockingAwait();
        }

        // The rebuilt value takes book and chapters from the loads and carries the other eight
        // fields over from the saved value, such as startPosition and isFullscreen. The result is
        // kept only in the field and is not written back to savedStateHandle here.
        this.mediaViewerVo = new MediaViewerVO(
                book, chapters,
                mediaViewerVo.isAudioEnabled, mediaViewerVo.isSubtitleEnabled, mediaViewerVo.isFullscreen, mediaViewerVo.mediaUrl,
                mediaViewerVo.startPosition, mediaViewerVo.title, mediaViewerVo.duration, mediaViewerVo.currentPosition
        );
    }

    /**
     * Each slot is read per owner through getContentForOwner, as the activities in this document
     * do with their own state classes.
     */
    public static final class MediaViewerState {
        public final ScopedContent<Boolean> closeEvent = new ScopedContent<>();
        public final ScopedContent<Boolean> loadingEvent = new ScopedContent<>();
        public final ScopedContent<Boolean> progressEvent = new ScopedContent<>();
        public final ScopedContent<ChapterVO> chapterEvent = new ScopedContent<>();
        public final ScopedContent<Boolean> pageChangedEvent = new ScopedContent<>();
        public final ScopedContent<Boolean> fullscreenEvent = new ScopedContent<>();
        public final ScopedContent<Boolean> favoriteEvent = new ScopedContent<>();
        public final ScopedContent<MediaViewerVO> mediaViewerEvent = new ScopedContent<>();
        public final ScopedContent<Integer> pageIndexEvent = new ScopedContent<>();
        public final ScopedContent<BookInfoVO> bookInfoEvent = new ScopedContent<>();
        public final ScopedContent<BookFormat> errorEvent = new ScopedContent<>();
        public final ScopedContent<MediaViewerVO> updatedMediaViewerEvent = new ScopedContent<>();
        public final ScopedContent<Boolean> bookmarkEvent = new ScopedContent<>();
        public final ScopedContent<MediaViewerVO> savedMediaViewerEvent = new ScopedContent<>();
        public final ScopedContent<OpenBookVO> openBookEvent = new ScopedContent<>();
        public final ScopedContent<Intent> intentEvent = new ScopedContent<>();
    }
}
