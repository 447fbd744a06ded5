/*
 * Holds the read-list naming screen's inputs and UI state. The action, list id and name come from
 * the SavedStateHandle at construction, using the keys built in the static block, and the fragment
 * writes them back there before its state is saved. createState supplies a fresh UiState whose
 * slots the callbacks fill and the fragment consumes.
 */
package app.readlist;

import app.dravevo.ServiceLocator;
import app.bridge.ComponentFactory;
import app.content.ScopedContent;
import domain.repository.ReadListRepository;
import util.EditMode;
import app.webdialog.ViewModelBase;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

public final class ReadListViewModel extends ViewModelBase {
    public static final String ACTION_KEY;
    public static final String CONFIRM_ACTION;
    public static final String ID_KEY;
    public static final String NAME_KEY;
    public final EditMode action;
    public final SavedStateHandle savedStateHandle;
    public final String readListId;

    /**
     * Not final, because the name watcher overwrites it on every edit.
     */
    public String readListName;

    public final ReadListRepository storage;

    static {
        String simpleName = ReadListViewModel.class.getSimpleName();
        ACTION_KEY = ComponentFactory.concat(simpleName, ".KEY_READ_LIST_ACTION");
        ID_KEY = ComponentFactory.concat(simpleName, ".KEY_READ_LIST_ID");
        NAME_KEY = ComponentFactory.concat(simpleName, ".KEY_READ_LIST_NAME");
        CONFIRM_ACTION = ComponentFactory.concat(simpleName, ".ACTION_CONFIRM");
    }

    public ReadListViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application);
        this.savedStateHandle = savedStateHandle;
        this.storage = ServiceLocator.getReaderStore(application);
        // SavedStateHandle.get returns null for a missing key, so each of these fields is null
        // unless its key was set. The fragment calls action.ordinal(), so ACTION_KEY must be
        // present.
        this.action = (EditMode) savedStateHandle.get(ACTION_KEY);
        this.readListId = (String) savedStateHandle.get(ID_KEY);
        this.readListName = (String) savedStateHandle.get(NAME_KEY);
    }

    public static final class UiState {

        public final ScopedContent<TextDialogVO> dialogEvent = new ScopedContent<>();
        public final ScopedContent<Boolean> finishEvent = new ScopedContent<>();
        public final ScopedContent<Boolean> buttonEnabled = new ScopedContent<>();
        public final ScopedContent<String> errorMessage = new ScopedContent<>();
        public final ScopedContent<String> nameError = new ScopedContent<>();
    }

    @Override
    public final Object createState() {
        return new UiState();
    }
}
