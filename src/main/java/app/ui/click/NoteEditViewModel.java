/*
 * Holds a note, whether it is being edited and whether it was opened from the viewer. These are
 * seeded from a SavedStateHandle and written back there when they change. UI requests
 * (requestSave, setEditing, onAction) update fields and set one-shot events on a shared UiState,
 * then publishState pushes it to the fragment. A save runs SaveNoteCallable on the io scheduler;
 * once it completes on the main thread, the view model swaps in a note carrying the new text,
 * leaves edit mode and queues a toast.
 */
package app.ui.click;

import tw.com.dordalor.app.books_ebook_android.R;
import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import app.dravevo.BookRepository;
import dravevo.SaveNoteCallable;
import app.dravevo.ServiceLocator;

import app.util.NoteType;

import app.background.WorkerHolder;

import app.bridge.ComponentFactory;

import app.webdialog.ViewModelBase;
import app.dialog.TextDialogViewModel;

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.core.Completable;

import app.content.ScopedContent;

import app.contract.AnnotationRepository;

import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.NoteVO;
import tw.com.dordalor.app.books_ebook_android.model.OpenBookVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public final class NoteEditViewModel extends ViewModelBase {

    /**
     * State keys are built from the class's simple name plus a suffix; the fragment uses the same
     * keys for its arguments and in onSaveInstanceState.
     */
    public static final String KEY_IS_EDITING = ComponentFactory.concat(NoteEditViewModel.class.getSimpleName(), ".KEY_IS_EDITING");
    public static final String KEY_IS_IN_VIEWER = ComponentFactory.concat(NoteEditViewModel.class.getSimpleName(), ".KEY_IS_IN_VIEWER");
    public static final String KEY_NOTE = ComponentFactory.concat(NoteEditViewModel.class.getSimpleName(), ".KEY_NOTE_VO");

    /**
     * Action keys placed in the confirmation dialog's ActionVOs and matched in onAction(ActionVO,
     * String).
     */
    public static final String ACTION_DISMISS = ComponentFactory.concat(NoteEditViewModel.class.getSimpleName(), ".ACTION_DISMISS");
    public static final String ACTION_SAVE_AND_DISMISS = ComponentFactory.concat(NoteEditViewModel.class.getSimpleName(), ".ACTION_SAVE_AND_DISMISS");

    public static final String ACTION_STOP_EDITING = ComponentFactory.concat(NoteEditViewModel.class.getSimpleName(), ".ACTION_STOP_EDITING");
    public static final String ACTION_STOP_EDITING_AND_SAVE = ComponentFactory.concat(NoteEditViewModel.class.getSimpleName(), ".ACTION_STOP_EDITING_AND_SAVE");

    /**
     * editing is mirrored into savedState by setEditing; note is replaced with a new object after
     * each successful save.
     */
    public Boolean editing;
    public NoteVO note;
    public final Boolean inViewer;
    public final SavedStateHandle savedState;
    public final AnnotationRepository repository;

    /**
     * One-shot events read per owner by the fragment's setState; any number can be set before a
     * single publishState.
     */
    public static final class UiState {
        public final ScopedContent<Boolean> dismissEvent = new ScopedContent<>();
        public final ScopedContent<Boolean> editingEvent = new ScopedContent<>();
        public final ScopedContent<Boolean> expandEvent = new ScopedContent<>();
        public final ScopedContent<OpenBookVO> bookEvent = new ScopedContent<>();
        public final ScopedContent<Integer> lengthLimitEvent = new ScopedContent<>();
        public final ScopedContent<TextDialogVO> dialogEvent = new ScopedContent<>();
        public final ScopedContent<Integer> maxLinesEvent = new ScopedContent<>();
        public final ScopedContent<String> toastEvent = new ScopedContent<>();
    }

    public NoteEditViewModel(Application app, SavedStateHandle savedState) {
        super(app);
        this.savedState = savedState;
        this.repository = ServiceLocator.getPaymentStore(app);

        // The editing and viewer flags default to false when neither the arguments nor a saved
        // state supplied them. note has no default and stays null if KEY_NOTE is absent, and the
        // methods below dereference it.
        if (!savedState.contains(KEY_IS_EDITING)) {
            savedState.set(KEY_IS_EDITING, Boolean.FALSE);
        }
        if (!savedState.contains(KEY_IS_IN_VIEWER)) {
            savedState.set(KEY_IS_IN_VIEWER, Boolean.FALSE);
        }
        this.editing = (Boolean) savedState.get(KEY_IS_EDITING);
        this.inViewer = (Boolean) savedState.get(KEY_IS_IN_VIEWER);
        this.note = (NoteVO) savedState.get(KEY_NOTE);
    }

    @Override
    public Object createState() {
        return new UiState();
    }

    // Asks before leaving when the text differs from the stored note
    public void requestSave(String content) {
        ActionVO dismissAction;
        // Objects.equals treats a null text and a null stored text as equal. Example: stored "abc"
        // and typed "abcd" differ, so a dialog with discard and save actions is queued; typing
        // back to "abc" dismisses at once.
        if (!Objects.equals(content, this.note.updatedAtText)) {
            dismissAction = new ActionVO(
                    ACTION_DISMISS,
                    null,
                    getApplication().getString(R.string.note_discard_dismiss),
                    null
            );
            ActionVO saveAction = new ActionVO(
                    ACTION_SAVE_AND_DISMISS,
                    null,
                    getApplication().getString(R.string.note_save),
                    null
            );
            ((UiState) uiState.getValue()).dialogEvent.setContent(new TextDialogVO(
                    false,
                    getApplication().getString(R.string.note_discard_message),
                    dismissAction,
                    saveAction,
                    null,
                    false
            ));
        } else {
            ((UiState) uiState.getValue()).dismissEvent.setContent(true);
        }
        publishState();
    }

    /**
     * Written to savedState as well as the field, so a recreated view model keeps edit mode; the
     * editingEvent makes the fragment rebind its buttons and editor.
     */
    public void setEditing(boolean value) {
        this.editing = value;
        savedState.set(KEY_IS_EDITING, value);
        ((UiState) uiState.getValue()).editingEvent.setContent(value);
        publishState();
    }

    /**
     * The state of the confirmation dialog (a TextDialogViewModel.Events): the action chosen in it,
     * read once for this view model, goes to onAction with the editor's text.
     */
    public void onAction(Object dialogState, String content) {
        // The accepted action is handled before the cancelled one, each through the ActionVO
        // overload with the same text.
        TextDialogViewModel.Events events = (TextDialogViewModel.Events) dialogState;
        ActionVO accepted = events.acceptAction.consume(this);
        if (accepted != null) {
            onAction(accepted, content);
        }
        ActionVO cancelled = events.cancelAction.consume(this);
        if (cancelled != null) {
            onAction(cancelled, content);
        }
    }

    public void onAction(ActionVO actionVO, String content) {
        // Keys not listed here are ignored. The save-and-dismiss branch queues the dismissal right
        // after starting the save, without waiting for it to finish.
        if (actionVO.key.equals(ACTION_DISMISS)) {
            ((UiState) uiState.getValue()).dismissEvent.setContent(true);
            publishState();
        } else if (actionVO.key.equals(ACTION_SAVE_AND_DISMISS)) {
            saveNote(content);
            ((UiState) uiState.getValue()).dismissEvent.setContent(true);
            publishState();
        } else if (actionVO.key.equals(ACTION_STOP_EDITING)) {
            setEditing(false);
        } else if (actionVO.key.equals(ACTION_STOP_EDITING_AND_SAVE)) {
            // saveNote also leaves edit mode when it completes; setEditing(false) here does so
            // right away.
            saveNote(content);
            setEditing(false);
        }
    }

    public void saveNote(String content) {
        AnnotationRepository repo = this.repository;
        String bookUuid = this.note.bookId;
        // Throws before anything is scheduled when the note's status has no code in NoteType.
        Objects.requireNonNull(NoteType.toCode(this.note.status));
        // The repository from the constructor is cast to BookRepository, and SaveNoteCallable
        // receives it with the book id and the new text.
        BookRepository bookRepo = (BookRepository) repo;

        // The callable runs on an io thread and the observer callbacks run on the main thread, so
        // onComplete can update the state and publish it.
        new CompletableFromAction(new SaveNoteCallable(bookRepo, bookUuid, content))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
            @Override
            public void onComplete() {
                NoteVO prev = note;
               // Copies every field of the previous note except updatedAtText, which becomes the
               // saved content, so requestSave and bindEditor then compare against and show the
               // new text.
               note = new NoteVO(prev.bookId, prev.pinned, prev.noteType, prev.startOffset, prev.endOffset, prev.chapterTitle, prev.pageLabel, prev.selectedText, prev.memo, prev.colorIndex, prev.createdAtText, prev.color, content, prev.timestamp, prev.serverId, prev.localId, prev.title, prev.tags, prev.status);
               savedState.set(KEY_NOTE, note);
               setEditing(false);
               WorkerHolder.stop(getApplication());
               ((UiState) getState()).toastEvent.setContent(getApplication().getString(R.string.note_saved));
               publishState();
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable value) {

            }
        });
    }

}
