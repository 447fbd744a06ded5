package bookcasepicker;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import app.content.ScopedContent;
import app.content.StateViewModel;
import app.util.BookcaseType;

import tw.com.dordalor.app.books_ebook_android.model.BookcaseVO;

/**
 * The bookcase picker that the main screen opens under its title: it starts from the current
 * bookcase (type and read list id in the arguments) and hands the chosen bookcase, or a request
 * to sync or to edit the read lists, to the main screen as one-shot events.
 */
public class BookcasePickerViewModel extends StateViewModel<BookcasePickerViewModel.Events> {
    public static final String ARG_BOOKCASE_TYPE = BookcasePickerViewModel.class.getSimpleName() + ".ARG_BOOKCASE_TYPE";
    public static final String ARG_BOOKCASE_ID = BookcasePickerViewModel.class.getSimpleName() + ".ARG_BOOKCASE_ID";

    public static class Events {
        public final ScopedContent<BookcaseVO> bookcaseSelected = new ScopedContent<>();
        public final ScopedContent<Boolean> syncRequested = new ScopedContent<>();
        public final ScopedContent<Boolean> editRequested = new ScopedContent<>();
    }

    /** The current bookcase's type and read list id, as the main screen passed them. */
    public final BookcaseType bookcaseType;
    public final String bookcaseId;

    public BookcasePickerViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application);
        this.bookcaseType = savedStateHandle.get(ARG_BOOKCASE_TYPE);
        this.bookcaseId = savedStateHandle.get(ARG_BOOKCASE_ID);
    }

    @Override
    public Events createState() {
        return new Events();
    }

    /** Whether a bookcase is the one the picker was opened from. */
    public final boolean isCurrent(BookcaseVO bookcase) {
        return bookcase.type == bookcaseType
                && (bookcaseId == null ? bookcase.readListId == null : bookcaseId.equals(bookcase.readListId));
    }

    public void selectBookcase(BookcaseVO bookcase) {
        getState().bookcaseSelected.setContent(bookcase);
        publishState();
    }

    public void requestSync() {
        getState().syncRequested.setContent(Boolean.TRUE);
        publishState();
    }

    public void requestEdit() {
        getState().editRequested.setContent(Boolean.TRUE);
        publishState();
    }
}
