/*
 * Holds the action filter for ActionPickerDialog. The constructor reads an ActionFilterVO from the
 * SavedStateHandle under filterKey, puts it into a new ActionPickerState as the filter event, and
 * publishes that state. The dialog's setState consumes the event to build its child fragments, and
 * the dialog's onSaveInstanceState writes the same filter back under filterKey.
 */
package actionpicker;

import app.bridge.ComponentFactory;
import app.content.ScopedContent;
import androidx.core.util.Pair;
import app.webdialog.ViewModelBase;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import java.util.List;

import tw.com.dordalor.app.books_ebook_android.model.ActionFilterVO;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;

public final class ActionPickerViewModel extends ViewModelBase {

    public static final String filterKey = ComponentFactory.concat(ActionPickerViewModel.class.getSimpleName(), ".KEY_ACTION_FILTER_VO");
    public final SavedStateHandle savedState;
    public final ActionFilterVO actionFilter;

    /**
     * Each ScopedContent is read through getContentForOwner with the reading fragment as owner, as
     * ActionPickerDialog.setState does for filterEvent and dismissEvent.
     */
    public static final class ActionPickerState {
        public final ScopedContent<Pair<ActionVO, List<ActionVO>>> actionPairs = new ScopedContent<>();
        public final ScopedContent<ActionFilterVO> filterEvent = new ScopedContent<>();
        public final ScopedContent<Boolean> dismissEvent = new ScopedContent<>();
    }

    public ActionPickerViewModel(@NonNull Application application, SavedStateHandle savedState) {
        super(application);
        this.savedState = savedState;
        // This is null when nothing is stored under filterKey, and the value is passed to
        // filterEvent unchanged.
        actionFilter = (ActionFilterVO) savedState.get(filterKey);

        ((ActionPickerState) getState()).filterEvent.setContent(actionFilter);

        publishState();
    }

    @NonNull
    @Override
    public final Object createState() {
        // Each call returns a fresh state whose three contents start empty.
        return new ActionPickerState();
    }
}
