package notesort;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import app.content.ScopedContent;
import app.content.StateViewModel;
import app.util.NoteCategory;
import app.util.ReadingState;

/**
 * The note list's sort page that the main screen opens under its title: it starts from the list's
 * current order (ARG_SORT_ORDER in the arguments) and hands the chosen order to the main screen as
 * a one-shot event.
 */
public class NoteSortViewModel extends StateViewModel<NoteSortViewModel.Events> {
    public static final String ARG_SORT_ORDER = NoteSortViewModel.class.getSimpleName() + ".ARG_SORT_ORDER";

    public static class Events {
        public final ScopedContent<ReadingState> sortOrderSelected = new ScopedContent<>();
        /** A note category chosen on the category page above the orders. */
        public final ScopedContent<NoteCategory> categorySelected = new ScopedContent<>();
    }

    /** The order the note list shows now, as the main screen passed it. */
    public final ReadingState sortOrder;

    public NoteSortViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application);
        this.sortOrder = savedStateHandle.get(ARG_SORT_ORDER);
    }

    @Override
    public Events createState() {
        return new Events();
    }

    public void selectCategory(NoteCategory category) {
        getState().categorySelected.setContent(category);
        publishState();
    }

    public void selectSortOrder(ReadingState sortOrder) {
        getState().sortOrderSelected.setContent(sortOrder);
        publishState();
    }
}
