/*
 * Holds the action picker's data and the events its sheet reacts to. The constructor reads the
 * picker data from the SavedStateHandle under ARG_PICKER_VO_KEY and publishes it at once as the
 * pickerSelection event. Row taps later add selectedAction and dismissed events to the same
 * PickerEvents object, which createState supplies as the state.
 */
package app.action.picker;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import app.bridge.ComponentFactory;
import app.content.ScopedContent;
import app.webdialog.ViewModelBase;

import tw.com.dordalor.app.books_ebook_android.model.ActionPickerVO;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;

public final class ActionPickerViewModel extends ViewModelBase {

    public static final String ARG_PICKER_VO_KEY = ComponentFactory.concat(ActionPickerViewModel.class.getSimpleName(),  ".KEY_ACTION_PICKER_VO"); // Picker

    public final SavedStateHandle savedState;

    /**
     * This same object has its selectedIndex changed by the click listener and is stored by
     * onSaveInstanceState, so taps survive recreation.
     */
    public final ActionPickerVO pickerVo;

    public ActionPickerViewModel(Application application, SavedStateHandle o_2) {
        super(application);
        this.savedState = o_2;
        this.pickerVo = (ActionPickerVO) o_2.get(ARG_PICKER_VO_KEY);
        ((PickerEvents) getState()).pickerSelection.setContent(this.pickerVo);
        publishState();
    }

    /*
     * Return EventStore.
     */
    @Override
    public final Object createState() {
        return new PickerEvents();
    }
    public final static class PickerEvents {
        // ActionVO
        public final ScopedContent<ActionVO> selectedAction = new ScopedContent<>();
        public final ScopedContent<Boolean> dismissed = new ScopedContent<>();
        public final ScopedContent<ActionPickerVO> pickerSelection = new ScopedContent<>();
    }
}
