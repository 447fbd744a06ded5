/*
 * Keeps the archive screen's state: a saved ItemSelector of book ids, a paged book list sorted by
 * name, and a UiState whose ScopedContent slots the fragment reads in setState. Methods write
 * slots and then call notifyStateChanged. Unhiding runs in steps. setSelectionMode(true) publishes
 * a cancel and confirm pair. onMessageAction with the confirm action either asks for confirmation
 * through showUnhideConfirmDialog, which packs the ticked ids into extras, or shows a message when
 * nothing is ticked. onUnhideConfirmed reads the ids back, starts the repository updates and a
 * follow-up step, and leaves selection mode.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.archive_manage;

import tw.com.dordalor.app.books_ebook_android.R;
import app.dispatch.BookCallback;
import app.dispatch.ViewModelObserver;

import app.bridge.ComponentFactory;

import androidx.paging.PagingLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Completable;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable;

import app.webdialog.ViewModelBase;

import book.ui.BookcaseTransform;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;

import app.dravevo.BookRepository2;
import app.dravevo.DeferredCallRunnable;
import app.dravevo.ServiceLocator;
import app.dravevo.UpdateListTask;
import dravevo.ArchiveFlagTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.repository.BookRepository;

import actionlog.ActionLogRepository;

import consumers.FilteredCountConsumer;
import app.books.perf.CallbackAdapter;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.SimpleCallback;
import app.dispatch.AppUtil;
import app.background.WorkerHolder;

import androidx.core.util.Pair;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.internal.functions.Functions;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import tw.com.dordalor.app.books_ebook_android.misc.ItemSelector;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

import androidx.paging.PagingData;

import app.content.ScopedContent;

import app.util.BookOrder;

public class ArchiveManageViewModel extends ViewModelBase {
    
    /**
     * Action strings are compared with equals in onMessageAction and onUnhideConfirmed. The
     * ActionVOs handed back by the dialogs must carry these exact values.
     */
    public static final String ACTION_MESSAGE_CONFIRMED = ComponentFactory.concat("ArchiveManageViewModel", ".ACTION_MESSAGE_CONFIRMED");
    
    public static final String ACTION_CANCEL_UNHIDDEN = ComponentFactory.concat("ArchiveManageViewModel", ".ACTION_CANCEL_UNHIDDEN");
    public static final String ACTION_CONFIRM_UNHIDDEN = ComponentFactory.concat("ArchiveManageViewModel", ".ACTION_CONFIRM_UNHIDDEN");
    
    public static final String ACTION_DIALOG_CANCEL_UNHIDDEN = ComponentFactory.concat("ArchiveManageViewModel", ".ACTION_DIALOG_CANCEL_UNHIDDEN");
    public static final String ACTION_DIALOG_CONFIRM_UNHIDDEN = ComponentFactory.concat("ArchiveManageViewModel", ".ACTION_DIALOG_CONFIRM_UNHIDDEN");
    
    /**
     * KEY_BOOK_ID_LIST is a Bundle key inside ActionVO extras. KEY_BOOK_ID_SELECTOR is a
     * SavedStateHandle key.
     */
    public static final String KEY_BOOK_ID_LIST = ComponentFactory.concat("ArchiveManageViewModel", ".KEY_BOOK_ID_LIST");
    public static final String KEY_BOOK_ID_SELECTOR = ComponentFactory.concat("ArchiveManageViewModel", ".KEY_BOOK_ID_SELECTOR");
    
    public final SavedStateHandle savedStateHandle;
    public final ItemSelector<String> itemSelector;
    
    /**
     * Built in the constructor and observed with observeForever until onCleared.
     */
    public LiveData books;
    public LiveData<Integer> selectedCount;
    
    /**
     * Kept in fields so that onCleared can remove the same instances it registered.
     */
    public final ViewModelObserver booksObserver = new ViewModelObserver(4, this);
    public final BookCallback countObserver = new BookCallback(5, this);
    
    public final ActionLogRepository archiveService;
    public final BookRepository bookRepository;
    
    /**
     * One ScopedContent per kind of screen update. A value set on a slot reaches the fragment on
     * the next notifyStateChanged.
     */
    public static final class UiState {
    
        public final ScopedContent<Boolean> allSelected = new ScopedContent<>();
        public final ScopedContent<Boolean> dismissDialog = new ScopedContent<>();
        public final ScopedContent<Integer> changedPosition = new ScopedContent<>();
        public final ScopedContent<Pair<ActionVO, ActionVO>> confirmAction = new ScopedContent<>();
        public final ScopedContent<Boolean> emptyVisible = new ScopedContent<>();
        public final ScopedContent<TextDialogVO> textDialog = new ScopedContent<>();
        public final ScopedContent<String> title = new ScopedContent<>();
        
        public final ScopedContent<PagingData<BookVO>> books = new ScopedContent<>();
        public final ScopedContent<String> countText = new ScopedContent<>();
    }
    
    public ArchiveManageViewModel(
        ActionLogRepository archiveService, 
        Application application,
        SavedStateHandle savedStateHandle
    ) {
        
        super(application);
        
        this.savedStateHandle = savedStateHandle;
        
        // Later cast to BookRepository2, so the locator must return that type or the constructor
        // throws ClassCastException.
        bookRepository = ServiceLocator.getFileStore(application);
        this.archiveService = archiveService;
        
        // Runs once per handle. A selector already held under KEY_BOOK_ID_SELECTOR is kept, so
        // ticked books survive recreation. The fragment's onSaveInstanceState writes the live selector back under
        // the same key.
        if (!savedStateHandle.contains(KEY_BOOK_ID_SELECTOR)) {
            savedStateHandle.set(KEY_BOOK_ID_SELECTOR, new ItemSelector<String>());
        }
        // Unchecked cast. The key holds an ItemSelector either from the line above or from the
        // fragment's onSaveInstanceState.
        itemSelector = (ItemSelector<String>) savedStateHandle.get(KEY_BOOK_ID_SELECTOR);
        
        final BookRepository2 repository = (BookRepository2) bookRepository;
        
        // The first page is fetched once. Its result goes to FilteredCountConsumer on the main
        // thread, and errors go to RxJava's default error consumer.
        final ConsumerSingleObserver pageObserver = new ConsumerSingleObserver<>(
            new FilteredCountConsumer(4, this),
            
            Functions.ERROR_CONSUMER
        );
        repository.fetchBookPage(0, null, true, null, true, null, null, null, null, 
            null, null, null, null, 0, null, null, null, null, null, null, null
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(pageObserver);
        
        new CompositeDisposable().add(pageObserver);
        
        if (books != null) {
            books.removeObserver(booksObserver);
        }
        
        // The list is sorted by BookOrder.BOOK_NAME and mapped through BookcaseTransform.
        // cachedIn(this) keeps the paging cache for the view model's lifetime, so a recreated
        // fragment gets the loaded pages without a fresh query.
        books = Transformations.map(repository.fetchFilteredBooks(
            0, BookOrder.of(BookOrder.BOOK_NAME), 
            null, true, null, null, null, null, null, null, null, null, 
            null, 0, null, null, null, null, null, null, null
        ), new BookcaseTransform(this, 0));
        books = PagingLiveData.cachedIn(books, this);
        // observeForever has no lifecycle owner, so the removal in onCleared is what ends this
        // subscription.
        books.observeForever(booksObserver);
        
        // Starts outside selection mode: allSelected false, emptyVisible true, and a dismiss
        // request.
        setSelectionMode(false);
    }
    
    @Override
    public final Object createState() {
        return new UiState();
    }
    
    @Override
    public final void onCleared() {
        
        if (selectedCount != null) {
            selectedCount.removeObserver(countObserver);
        }
        if (books != null) {
            books.removeObserver(booksObserver);
        }
    }
    
    /**
     * Handles replies from the cancel and confirm pair built in setSelectionMode. Any other action
     * string is ignored.
     */
    public final void onMessageAction(ActionVO actionVO) {
        
        if (ACTION_CANCEL_UNHIDDEN.equals(actionVO.action)) {
            setSelectionMode(false);
        }
        else if (ACTION_CONFIRM_UNHIDDEN.equals(actionVO.action)) {
            
            // With two ticked ids the confirmation dialog opens for both. With none, a message
            // dialog using bookshelf_delete_message and ACTION_MESSAGE_CONFIRMED is shown instead.
            final ArrayList<String> selectedItems = itemSelector.getSelectedItems();
            if (!selectedItems.isEmpty()) {
                showUnhideConfirmDialog(selectedItems);
            }
            else {
                final TextDialogVO textDialog = new TextDialogVO(
                    true, 
                    getContext().getString(R.string.bookshelf_delete_message), 
                    null, 
                    new ActionVO(ArchiveManageViewModel.ACTION_MESSAGE_CONFIRMED, null, null, null), 
                    null,
                    true);
                ((UiState) lazyState.getValue()).textDialog.setContent(textDialog);
                notifyStateChanged();
            }
        }
    }
    
    /**
     * true sets allSelected true, emptyVisible false and the cancel and confirm pair. false sets
     * allSelected false, emptyVisible true and a dismiss request. One notifyStateChanged covers
     * all slots set here.
     */
    public final void setSelectionMode(final boolean all) {
        
        ((UiState)getState()).allSelected.setContent(all);
        ((UiState)getState()).emptyVisible.setContent(!all);
        
        if (all) {
            
            final ActionVO cancel = new ActionVO(
                ACTION_CANCEL_UNHIDDEN, 
                null, 
                getContext().getString(R.string.dialog_cancel), 
                null);
            final ActionVO confirm = new ActionVO(
                ACTION_CONFIRM_UNHIDDEN, 
                null, 
                getContext().getString(R.string.archive_unhide_confirm), 
                null);
            ((UiState)getState()).confirmAction.setContent(new Pair<>(cancel, confirm));
        }
        else {
            ((UiState)getState()).dismissDialog.setContent(Boolean.TRUE);
        }
        
        notifyStateChanged();
    }
    
    /**
     * The list is copied into an ArrayList because putStringArrayList requires one. Both the
     * cancel and confirm actions carry the same extras, so either reply holds the ids.
     */
    public final void showUnhideConfirmDialog(final List<String> bookId) {
        
        final Bundle extras = new Bundle();
        extras.putStringArrayList(KEY_BOOK_ID_LIST, new ArrayList<>(bookId));
        
        final ScopedContent<TextDialogVO> textDialogContent = ((UiState)getState()).textDialog; 
        // The title string is passed separately from the message, and both actions are supplied,
        // unlike the single-action message in onMessageAction.
        textDialogContent.setContent(new TextDialogVO(
            true, 
            getContext().getString(R.string.archive_unhide_message), 
            new ActionVO(
                ACTION_DIALOG_CANCEL_UNHIDDEN, 
                null, 
                getContext().getString(R.string.dialog_cancel), 
                extras), 
            new ActionVO(
                ACTION_DIALOG_CONFIRM_UNHIDDEN, 
                null, 
                getContext().getString(R.string.archive_unhide_dialog_confirm), 
                extras), 
            getContext().getString(R.string.archive_unhide_title), 
            false));
        notifyStateChanged();
    }
    
    /**
     * Only ACTION_DIALOG_CONFIRM_UNHIDDEN acts; any other reply leaves selection mode as it was.
     * An empty id list skips all repository work but still leaves selection mode.
     */
    public final void onUnhideConfirmed(final ActionVO actionVO) {
        
        final String action = actionVO.action;
        if (ACTION_DIALOG_CONFIRM_UNHIDDEN.equals(action)) {
            
            final List<String> bookId = actionVO.extras.getStringArrayList(KEY_BOOK_ID_LIST);
            // Throws NullPointerException if the extras lack KEY_BOOK_ID_LIST. A null extras
            // bundle already throws on the line above.
            Objects.requireNonNull(bookId);
            
            if (bookId.size() > 0) {
                
                final BookRepository2 repository = (BookRepository2) bookRepository;
                
                final CompletableObserver callback;
                final Completable operation;
                
                // Combines the three repository updates, each run on the IO scheduler
                final Completable fileNameTask = new CompletableFromAction(
                    new DeferredCallRunnable(repository, bookId, 1))
                    .subscribeOn(Schedulers.io());
                final Completable archiveDbBatchTask = new CompletableFromAction(
                    new UpdateListTask(repository, bookId, "archive"))
                    .subscribeOn(Schedulers.io());
                // andThen subscribes archiveDbBatchTask only after fileNameTask completes, so the
                // two run in order rather than together.
                final Completable dirNameDbBatchTask = new CompletableAndThenCompletable(
                    fileNameTask, 
                    archiveDbBatchTask);
                
                final Completable itemStatusTask = new CompletableFromAction(
                    new ArchiveFlagTask(repository, bookId, false))
                    .subscribeOn(Schedulers.io());
                // The outer zip waits for the first pair and the status update. Then, on the main
                // thread, the upload is queued (as the bookcase's edits do); errors are ignored.
                new CompletableAndThenCompletable(
                        dirNameDbBatchTask, 
                        itemStatusTask)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> WorkerHolder.stop(getContext()), Functions.emptyConsumer());
                
                // For more than one id, the action is logged with the current time. For exactly
                // one, that book is fetched, e.g. fetchBooks("a") for ["a"], and its result is
                // turned into a Completable by CallbackAdapter.
                if (bookId.size() > 1) {
                    
                    final long timestamp = System.currentTimeMillis();
                    operation = archiveService
                        .logAction(0, null, null, false, true, timestamp)
                        .observeOn(AndroidSchedulers.mainThread());
                    callback = new AppUtil(12);
                }
                else {
                    
                    final Single queryResult = repository.fetchBooks(bookId.get(0));
                    
                    final CallbackAdapter transform = new CallbackAdapter(5, this);
                    
                    operation = new SingleFlatMapCompletable<>(queryResult, transform)
                        .observeOn(AndroidSchedulers.mainThread());
                    callback = new SimpleCallback();
                }
                
                // Subscribed separately from the update chain, so nothing orders this step against
                // the repository updates.
                operation.subscribe(callback);
            }
            
            // Called without waiting for the work above, so the confirm fragment closes as soon as
            // the updates have started.
            setSelectionMode(false);
        }
    }
}
