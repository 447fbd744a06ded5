/*
 * Holds the book intro for BookIntroActivity and supplies the Events object through which the
 * activity receives one-shot finish, EPUB and media requests. The intro and repository are fixed
 * at construction, and the intro is taken from the SavedStateHandle under TAG_BOOK_INTRO_VO.
 */
package tw.com.dordalor.app.books_ebook_android.activity.book_intro;

import app.dravevo.ServiceLocator;

import app.bridge.ComponentFactory;

import app.content.ScopedContent;
import app.content.StateViewModel;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import contract.ContentRepository;

import tw.com.dordalor.app.books_ebook_android.model.BookIntroVO;
import tw.com.dordalor.app.books_ebook_android.model.EpubViewerVO;
import tw.com.dordalor.app.books_ebook_android.model.MediaViewerVO;

public final class BookIntroViewModel2 extends StateViewModel {
    public static final String TAG_BOOK_INTRO_VO = ComponentFactory.concat(BookIntroViewModel2.class.getSimpleName(), ".KEY_BOOK_INTRO_VO");

    public final BookIntroVO intro;

    public final ContentRepository repository;
    public final SavedStateHandle savedStateHandle;

    @Override
    public final Object createState() {
        return new Events();
    }

    /**
     * Each field is a separate one-shot channel consumed in BookIntroActivity.setState; both EPUB
     * channels carry the same payload type.
     */
    public static final class Events {
        public final ScopedContent<Boolean> finishEvent = new ScopedContent<>();
        public final ScopedContent<EpubViewerVO> epubEvent = new ScopedContent<>();
        public final ScopedContent<EpubViewerVO> epubResumeEvent = new ScopedContent<>();
        public final ScopedContent<MediaViewerVO> mediaEvent = new ScopedContent<>();
    }

    public BookIntroViewModel2(Application application, SavedStateHandle savedStateHandle) {
        super(application);
        this.savedStateHandle = savedStateHandle;
        this.repository = ServiceLocator.getLanguageStore(application);

        // Null if the handle has nothing under this key, for example when the activity was started
        // without createIntent; BookIntroActivity.onResume dereferences it.
        intro = savedStateHandle.get(TAG_BOOK_INTRO_VO);
    }
}
