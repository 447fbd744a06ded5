package app.readlist2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.content.ScopedContent;
import app.dravevo.FreeBookRunnable;
import app.dravevo.RepositoryHub;
import app.dravevo.ServiceLocator;
import app.readlist.ReadListWithCount;
import app.webdialog.ViewModelBase;

import domain.repository.ReadListRepository;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import tw.com.dordalor.app.books_ebook_android.model.ReadListVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

/**
 * View model of {@link ReadListFragment}: the user's read lists, as the database holds them (with
 * their book counts, in their stored order), and the dialogs and moves of the screen.
 */
public final class ReadListController extends ViewModelBase<ReadListController.UiState> {
    public static final String actionPasswordConfirm = ReadListController.class.getSimpleName() + ".ACTION_PASSWORD_CONFIRM";
    public static final String actionPasswordCancel = ReadListController.class.getSimpleName() + ".ACTION_PASSWORD_CANCEL";
    /** The delete prompt of a row: its answers, and the key of the read list's id in their data. */
    public static final String POSITIVE_ACTION_KEY = ReadListController.class.getSimpleName() + ".ACTION_CONFIRM_DELETE";
    public static final String NEGATIVE_ACTION_KEY = ReadListController.class.getSimpleName() + ".ACTION_CANCEL_DELETE";
    public static final String KEY_READ_LIST_ID = ReadListController.class.getSimpleName() + ".KEY_READ_LIST_ID";

    /** The read-list repository (a {@link RepositoryHub}), under both names its callers use. */
    public final ReadListRepository repository;
    public final ReadListRepository repositoryHub;
    /** The state holder, under the name the click handlers read it by. */
    public final Lazy stateLazy;

    /** Set while a row is dragged (ItemTouchHelperImpl). */
    public boolean dragStarted;
    /** Set while the read lists are loading; a reload asked for meanwhile waits in pendingReload. */
    public boolean loading;
    public boolean pendingReload;
    /** When set, the completion of a stored order leaves loading and pendingReload as they are. */
    public boolean keepState;

    public final LiveData<List<ReadListWithCount>> source;
    public final Observer<List<ReadListWithCount>> observer = this::onReadListsChanged;

    public ReadListController(@NonNull Application application) {
        super(application);
        repository = ServiceLocator.getReaderStore(application);
        repositoryHub = repository;
        stateLazy = lazyState;
        loading = true;
        source = ((RepositoryHub) repository).preferenceStore.observeAll();
        source.observeForever(observer);
    }

    /**
     * Rows to read lists: the book count as sortOrder, the id as name (the key of the list's diff,
     * its stored order and the edit dialog's id), the name as description (the row's title), and
     * the id.
     */
    public final void onReadListsChanged(List<ReadListWithCount> rows) {
        ArrayList<ReadListVO> readLists = new ArrayList<>();
        if (rows != null) {
            for (ReadListWithCount row : rows) {
                readLists.add(new ReadListVO(row.bookCount, row.readListId, row.readListName, row.readListId));
            }
        }
        loading = false;
        pendingReload = false;
        getState().readLists.setContent(readLists);
        publishState();
    }

    /** The read lists shown now, in their display order. */
    public final List<ReadListVO> getItems() {
        List<ReadListVO> items = getState().readLists.peekContent();
        return items != null ? items : new ArrayList<>();
    }

    /**
     * The password dialog's answer (the text dialog's first and second action): confirming goes on
     * as a click does when no password is set; cancelling only closes the dialog.
     */
    public final void performAction(tw.com.dordalor.app.books_ebook_android.model.ActionVO action) {
        if (actionPasswordConfirm.equals(action.id)) {
            getState().noPasswordEvent.setContent(Boolean.TRUE);
            publishState();
        }
        // A confirmed delete marks the read list deleted; the list follows the table.
        if (POSITIVE_ACTION_KEY.equals(action.id) && action.extras != null) {
            Completable.fromAction(new FreeBookRunnable(repository, 1, action.extras.getString(KEY_READ_LIST_ID)))
                    .subscribeOn(Schedulers.io()).subscribe();
        }
    }

    @Override
    public final UiState createState() {
        return new UiState();
    }

    @Override
    public final void onCleared() {
        source.removeObserver(observer);
        super.onCleared();
    }

    public static final class UiState {
        public final ScopedContent<Boolean> showAddDialog = new ScopedContent<>();
        /** The add button's request: the same event as showAddDialog. */
        public final ScopedContent<Boolean> event = showAddDialog;
        public final ScopedContent<ReadListVO> showEditDialog = new ScopedContent<>();
        public final ScopedContent<Pair<Integer, Integer>> moveItem = new ScopedContent<>();
        public final ScopedContent<TextDialogVO> showTextDialog = new ScopedContent<>();
        /** The password dialog is a text dialog: the same event as showTextDialog. */
        public final ScopedContent<TextDialogVO> dialogEvent = showTextDialog;
        public final ScopedContent<Boolean> noPasswordEvent = new ScopedContent<>();
        public final ScopedContent<String> toastMessage = new ScopedContent<>();
        public final ScopedContent<List<ReadListVO>> readLists = new ScopedContent<>();
    }
}
