package app.action;

import app.bridge.ComponentFactory;
import app.content.ScopedContent;
import app.webdialog.ViewModelBase;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import tw.com.dordalor.app.books_ebook_android.model.ActionVO;

public final class ActionViewModel extends ViewModelBase
{
    /**
     * ConfirmDialogFragment uses these same keys for its arguments and in saveState, so changing a
     * key on one side breaks the round trip.
     */
    public static final String KEY_NEGATIVE_ACTION = ComponentFactory.concat(ActionViewModel.class.getSimpleName(), ".KEY_NEGATIVE_ACTION_VO");
    public static final String KEY_POSITIVE_ACTION = ComponentFactory.concat(ActionViewModel.class.getSimpleName(), ".KEY_POSITIVE_ACTION_VO");
    public static final String KEY_IS_DELETE_ACTION = ComponentFactory.concat(ActionViewModel.class.getSimpleName(), ".KEY_IS_DELETE_ACTION");

    public static class ActionResults
    {
        public final ScopedContent<ActionVO> negativeResult = new ScopedContent<>();
        public final ScopedContent<ActionVO> positiveResult = new ScopedContent<>();
    }

    /**
     * The results under the names the observers of the confirm dialog read them by; the note list's
     * reads the cancel button's as positiveAction and the delete button's as negativeAction.
     */
    public static class ActionEvents extends ActionResults
    {
        public final ScopedContent<ActionVO> positiveAction = negativeResult;
        public final ScopedContent<ActionVO> negativeAction = positiveResult;
        public final ScopedContent<ActionVO> firstAction = positiveResult;
        public final ScopedContent<ActionVO> secondAction = negativeResult;
    }

    /** The results under the names the book list's confirm observer reads them by. */
    public static class Events extends ActionEvents
    {
        public final ScopedContent<ActionVO> positive = positiveResult;
        public final ScopedContent<ActionVO> negative = negativeResult;
    }

    /** The cancel button's result, under the name the confirm dialog's cancel click posts it by. */
    public static class State extends Events
    {
        public final ScopedContent<ActionVO> event = negativeResult;
    }

    /** The confirm button's result, under the name the confirm dialog's confirm click posts it by. */
    public static class UiState extends State
    {
        public final ScopedContent<ActionVO> positiveEvent = positiveResult;
    }

    /** ActionEvents, as the archive screen's observer reads them; createState makes this one. */
    public static final class ActionPair extends UiState
    {
    }

    public ActionViewModel(Application application, SavedStateHandle savedState)
    {
        super(application);

        // Get saved states and flags
        this.savedState = savedState;

        String key = KEY_IS_DELETE_ACTION;

        // Stores false when the key is missing so isDeleteAction always has a value; the two
        // actions get no default and may be null.
        if (!savedState.contains(key)) {
            savedState.set(key, Boolean.FALSE);
        }

        isDeleteAction = (Boolean) savedState.get(key);
        negativeAction = (ActionVO) savedState.get(KEY_NEGATIVE_ACTION);
        positiveAction = (ActionVO) savedState.get(KEY_POSITIVE_ACTION);
    }

    @Override
    public final Object createState()
    {
        return new ActionPair();
    }

    public final Boolean isDeleteAction;

    public final ActionVO negativeAction;

    public final ActionVO positiveAction;

    public final SavedStateHandle savedState;
}
