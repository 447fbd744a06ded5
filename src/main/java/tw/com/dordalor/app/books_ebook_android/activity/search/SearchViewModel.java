package tw.com.dordalor.app.books_ebook_android.activity.search;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.SavedStateHandle;

import app.util.NoteListColor;
import app.util.ReadingState;
import app.util.SearchSource;
import app.util.SearchType;

/**
 * The search screen's view model as the main screen starts it: the intent's extras (what is
 * searched, from where, with which keyword, and for notes the list's color filter and sort order)
 * reach it through its SavedStateHandle under these keys.
 */
public class SearchViewModel extends AndroidViewModel {
    public static final String TAG = SearchViewModel.class.getSimpleName();

    public static final String EXTRA_SOURCE = TAG + ".EXTRA_SOURCE";
    public static final String EXTRA_KEYWORD = TAG + ".EXTRA_KEYWORD";
    public static final String EXTRA_TYPE = TAG + ".EXTRA_TYPE";
    public static final String EXTRA_NOTE_FILTER = TAG + ".EXTRA_NOTE_FILTER";
    public static final String EXTRA_NOTE_SORT_ORDER = TAG + ".EXTRA_NOTE_SORT_ORDER";

    public final SavedStateHandle savedState;
    public final SearchSource source;
    public final String keyword;
    public final SearchType type;
    public final NoteListColor noteFilter;
    public final ReadingState noteSortOrder;

    public SearchViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application);
        this.savedState = savedStateHandle;
        this.source = savedStateHandle.get(EXTRA_SOURCE);
        this.keyword = savedStateHandle.get(EXTRA_KEYWORD);
        this.type = savedStateHandle.get(EXTRA_TYPE);
        this.noteFilter = savedStateHandle.get(EXTRA_NOTE_FILTER);
        this.noteSortOrder = savedStateHandle.get(EXTRA_NOTE_SORT_ORDER);
    }
}
