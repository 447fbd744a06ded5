package tw.com.dordalor.app.books_ebook_android.activity.search;

import android.app.Application;

import android.util.Pair;

import androidx.lifecycle.SavedStateHandle;

import app.content.ScopedContent;
import app.content.StateViewModel;
import app.util.NoteListColor;
import app.util.ReadingState;
import app.util.RecordType;
import app.util.SearchSource;
import app.util.SearchType;

import tw.com.dordalor.app.books_ebook_android.model.BookIntroVO;
import tw.com.dordalor.app.books_ebook_android.model.EpubViewerVO;
import tw.com.dordalor.app.books_ebook_android.model.MediaViewerVO;
import tw.com.dordalor.app.books_ebook_android.model.OpenBookVO;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionPackageVO;

/**
 * The search screen's view model as the main screen starts it: the intent's extras (what is
 * searched, from where, with which keyword, and for notes the list's color filter and sort order)
 * reach it through its SavedStateHandle under these keys; the screen saves them back under the same
 * keys. Its state is the screen's one-shot events (Event), which SearchActivity.handleEvent carries
 * out.
 */
public class SearchViewModel extends StateViewModel<SearchViewModel.Event> {
    public static final String TAG = SearchViewModel.class.getSimpleName();

    public static final String EXTRA_SOURCE = TAG + ".EXTRA_SOURCE";
    public static final String EXTRA_KEYWORD = TAG + ".EXTRA_KEYWORD";
    public static final String EXTRA_TYPE = TAG + ".EXTRA_TYPE";
    public static final String EXTRA_NOTE_FILTER = TAG + ".EXTRA_NOTE_FILTER";
    public static final String EXTRA_NOTE_SORT_ORDER = TAG + ".EXTRA_NOTE_SORT_ORDER";
    public static final String EXTRA_PACKAGE = TAG + ".EXTRA_PACKAGE";

    public final SavedStateHandle savedState;
    /** The source searched; the book tab changes it as its pages are turned (LiveDataObserver). */
    public SearchSource source;
    public final String keyword;
    public final SearchType type;
    public final NoteListColor noteFilter;
    public final ReadingState noteSortOrder;
    /** The plan whose page asked for the search (SearchVO's package), else null. */
    public final SubscriptionPackageVO subscriptionPackage;
    /** The kind of search record that the screen's record list shows: searches by book name. */
    public final RecordType searchOption = RecordType.BOOK_NAME;

    public SearchViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application);
        this.savedState = savedStateHandle;
        this.source = savedStateHandle.get(EXTRA_SOURCE);
        this.keyword = savedStateHandle.get(EXTRA_KEYWORD);
        this.type = savedStateHandle.get(EXTRA_TYPE);
        this.noteFilter = savedStateHandle.get(EXTRA_NOTE_FILTER);
        this.noteSortOrder = savedStateHandle.get(EXTRA_NOTE_SORT_ORDER);
        this.subscriptionPackage = savedStateHandle.get(EXTRA_PACKAGE);
    }

    @Override
    public Event createState() {
        return new Event();
    }

    /** The name the screen is logged under in analytics. */
    public final String getScreenName() {
        return "搜尋";
    }

    /** The screen's one-shot events; each is handed to the screen once. */
    public static final class Event {
        public final ScopedContent<Boolean> finishEvent = new ScopedContent<>();
        public final ScopedContent<BookIntroVO> bookIntroEvent = new ScopedContent<>();
        public final ScopedContent<EpubViewerVO> epubViewerEvent = new ScopedContent<>();
        public final ScopedContent<MediaViewerVO> mediaViewerEvent = new ScopedContent<>();
        public final ScopedContent<OpenBookVO> openSuggestBookEvent = new ScopedContent<>();
        public final ScopedContent<OpenBookVO> openBorrowedBookEvent = new ScopedContent<>();
        public final ScopedContent<String> keywordEvent = new ScopedContent<>();
        public final ScopedContent<Pair<RecordType, SearchType>> searchRecordEvent = new ScopedContent<>();
        public final ScopedContent<SearchType> tabEvent = new ScopedContent<>();
        public final ScopedContent<String> hintEvent = new ScopedContent<>();
    }
}
