/*
 * Holds the dialog's VO, read once from the SavedStateHandle under argKey. It also holds an Events
 * state whose ScopedContent slots carry the VO, the chosen action and a dismissed flag to the
 * fragment. The constructor fills the VO slot and publishes at once; cancel fills the action and
 * dismissed slots and publishes again.
 */
package app.dialog;

import app.bridge.ComponentFactory;

import app.content.ScopedContent;

import app.webdialog.ViewModelBase;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

import kotlin.Lazy;

/**
 * Provides the required values the {@link TextDialogFragment} to show a simple text in a dialog.
 *
 * @see #argKey
 */
public final class TextDialogViewModel extends ViewModelBase {
    /**
     * Built from this class's simple name plus a fixed suffix; TextDialogFragment.newInstance
     * stores the VO under this same key.
     */
    public static final String argKey = ComponentFactory.concat(TextDialogViewModel.class.getSimpleName(), ".KEY_TEXT_DIALOG_VO");
    public final TextDialogVO dialogVO;
    public final SavedStateHandle savedStateHandle;

    public TextDialogViewModel(final Application application, final SavedStateHandle savedStateHandle) {
        super(application);
        this.savedStateHandle = savedStateHandle;
        final TextDialogVO textDialogVO = (TextDialogVO) savedStateHandle.get(argKey);
        // Null when the arguments lacked the key; the fragment reads cancelable and the actions
        // from this field.
        this.dialogVO = textDialogVO;
        ((Events) getState()).dialogVO.setContent(textDialogVO);
        publishState();
    }

    @Override
    public final Object createState() {
        return new Events();
    }

    public final void cancel() {
        // Both slots are set before a single publishState, so observers see the action and the
        // dismissal in the same published state.
        final Lazy lazyState = this.lazyState;
        ((Events) lazyState.getValue()).acceptAction.setContent(dialogVO.positiveAction);
        ((Events) lazyState.getValue()).dismissed.setContent(Boolean.TRUE);
        publishState();
    }

    public static final class Events {
        /**
         * The aliases below are these same two objects, so content set on acceptAction is also
         * read through firstAction and positiveAction.
         */
        public final ScopedContent<ActionVO> acceptAction = new ScopedContent();
        public final ScopedContent<ActionVO> cancelAction = new ScopedContent();
        /** acceptAction and cancelAction, under the names the screens' observers read them by. */
        public final ScopedContent<ActionVO> firstAction = acceptAction;
        public final ScopedContent<ActionVO> secondAction = cancelAction;
        /** acceptAction and cancelAction, as the list and player screens' observers read them. */
        public final ScopedContent<ActionVO> positiveAction = acceptAction;
        public final ScopedContent<ActionVO> negativeAction = cancelAction;
        public final ScopedContent<Boolean> dismissed = new ScopedContent();
        public final ScopedContent<TextDialogVO> dialogVO = new ScopedContent();
    }
}
