/*
 * Backs the bookshelf screen. It reads display mode, selection mode and two item selectors from a
 * SavedStateHandle, loads books from the network, and watches a local item list. It turns actions
 * into navigation, dialogs and a background delete, writes each change into a BookshelfState, then
 * calls publishState. A download progress receiver is registered in the constructor. The load
 * subscriptions, the LiveData observer and that receiver are all released in onCleared. Deleting
 * takes two steps: the confirm-selection action only opens a dialog whose confirm action carries
 * the selected ids, and only that second action starts the delete.
 */
package app.galnolix;

import tw.com.dordalor.app.books_ebook_android.R;
import app.dravevo.BookRepository2;
import app.dravevo.ClassificationRepository;
import app.dravevo.ServiceLocator;
import transforms.CategoryListMapper;
import app.callbacks.ViewModelCallback;
import app.dispatch.MultiEventObserver;
import app.repository.BookRepository;
import app.source.CategoryRepository;
import app.content.ScopedContent;
import app.tasks.DeleteBooksCall;
import app.text.StringUtil;
import app.util.DisplayMode;
import app.webdialog.ViewModelBase;

import broadcast.ProgressReceiver;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.internal.observers.BiConsumerSingleObserver;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleHide;

import tw.com.dordalor.app.books_ebook_android.misc.ItemSelector;
import tw.com.dordalor.app.books_ebook_android.model.ActionConfirmVO;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.CategoryVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

/**
 * The type argument is the state class that createState builds and that getState and lazyState
 * return.
 */
public final class BookshelfViewModel extends ViewModelBase<BookshelfViewModel.BookshelfState> {
   /**
    * The first four name SavedStateHandle entries; the rest name ActionVO actions and Bundle
    * extras, each prefixed with the class's simple name in the static block.
    */
   public static final String DISPLAY_MODE_KEY;
   public static final String IS_SELECTING_KEY;
   public static final String BOOK_ID_SELECTOR_KEY;
   public static final String ITEM_ID_SELECTOR_KEY;
   public static final String ACTION_CANCEL;
   public static final String ACTION_GO_TO_BOOK_INTRO;
   public static final String ACTION_CANCEL_DELETE_SELECTION;
   public static final String ACTION_CONFIRM_DELETE_SELECTION;
   public static final String ACTION_MESSAGE_CONFIRMED;
   public static final String EXTRA_BOOK_VO;
   public static final String EXTRA_ID_LIST;
   public static final String ACTION_DIALOG_CANCEL;
   public static final String ACTION_DIALOG_CONFIRM_DELETE;
   public final CategoryRepository bookQueryRepository;
   public final BookRepository bookRepository;
   /**
    * The current load's subscriptions; loadBooks disposes it before replacing it, and onCleared
    * disposes it.
    */
   public CompositeDisposable loadDisposable;
   public DisplayMode displayMode;
   /**
    * Null when the saved state never held IS_SELECTING_KEY; isSelecting treats null as false.
    */
   public Boolean isSelectingFlag;
   /**
    * Both selectors are clearSelection'd by exitSelectionMode, but handleAction reads ids only
    * from itemSelector.
    */
   public final ItemSelector<String> bookSelector;
   public final ItemSelector<String> itemSelector;
   /**
    * The mapped LiveData that booksObserver observes forever; kept so that observer can be
    * detached on reload and on clear.
    */
   public LiveData bookListSource;
   public final ProgressReceiver progressReceiver = new ProgressReceiver() {
      @Override
      public final void onProgress(String bookId, float percents) {
         BookshelfViewModel viewModel = BookshelfViewModel.this;
         viewModel.progressByBookId.put(bookId, percents);
         ((BookshelfViewModel.BookshelfState) viewModel.lazyState.getValue()).progressState.setContent(viewModel.progressByBookId);
         viewModel.publishState();
      }
   };
   public final MultiEventObserver booksObserver;
   /**
    * Entries are put but never removed in this class, so a book's last reported value stays until
    * the model is cleared.
    */
   public final HashMap<String, Float> progressByBookId;
   public final SavedStateHandle savedState;

   static {
      // Shared prefix for every key and action name below.
      String simpleName = BookshelfViewModel.class.getSimpleName();
      DISPLAY_MODE_KEY = StringUtil.concat(simpleName, ".KEY_DISPLAY_MODE");
      IS_SELECTING_KEY = StringUtil.concat(simpleName, ".KEY_IS_SELECTING");
      BOOK_ID_SELECTOR_KEY = StringUtil.concat(simpleName, ".KEY_BOOK_ID_SELECTOR");
      ITEM_ID_SELECTOR_KEY = StringUtil.concat(simpleName, ".KEY_ITEM_ID_SELECTOR");
      ACTION_CANCEL = StringUtil.concat(simpleName, ".ACTION_CANCEL");
      ACTION_GO_TO_BOOK_INTRO = StringUtil.concat(simpleName, ".ACTION_GO_TO_BOOK_INTRO");
      ACTION_CANCEL_DELETE_SELECTION = StringUtil.concat(simpleName, ".ACTION_CANCEL_DELETE_SELECTION");
      ACTION_CONFIRM_DELETE_SELECTION = StringUtil.concat(simpleName, ".ACTION_CONFIRM_DELETE_SELECTION");
      ACTION_MESSAGE_CONFIRMED = StringUtil.concat(simpleName, ".ACTION_MESSAGE_CONFIRMED");
      EXTRA_BOOK_VO = StringUtil.concat(simpleName, ".EXTRA_BOOK_VO");
      EXTRA_ID_LIST = StringUtil.concat(simpleName, ".EXTRA_ID_LIST");
      ACTION_DIALOG_CANCEL = StringUtil.concat(simpleName, ".ACTION_DIALOG_CANCEL");
      ACTION_DIALOG_CONFIRM_DELETE = StringUtil.concat(simpleName, ".ACTION_DIALOG_CONFIRM_DELETE");
   }

   public BookshelfViewModel(Application app, SavedStateHandle savedState) {
      super(app);
      this.booksObserver = new MultiEventObserver(4, this);
      this.progressByBookId = new HashMap();
      this.savedState = savedState;
      this.bookRepository = ServiceLocator.getBookRepository(app);
      this.bookQueryRepository = ServiceLocator.getCategoryRepository(app);
      String displayModeKey = DISPLAY_MODE_KEY;
      // Defaults are written only when absent, so values restored after recreation win over GRID
      // and empty selectors.
      if (!savedState.contains(displayModeKey)) {
         savedState.set(displayModeKey, DisplayMode.GRID);
      }
      String bookIdSelectorKey = BOOK_ID_SELECTOR_KEY;
      if (!savedState.contains(bookIdSelectorKey)) {
         savedState.set(bookIdSelectorKey, new ItemSelector<>());
      }
      String itemIdSelectorKey = ITEM_ID_SELECTOR_KEY;
      if (!savedState.contains(itemIdSelectorKey)) {
         savedState.set(itemIdSelectorKey, new ItemSelector<>());
      }
      this.displayMode = (DisplayMode) savedState.get(displayModeKey);
      // No default is set for this key, so the flag can be null on a first start.
      this.isSelectingFlag = (Boolean) savedState.get(IS_SELECTING_KEY);
      this.bookSelector = (ItemSelector) savedState.get(bookIdSelectorKey);
      this.itemSelector = (ItemSelector) savedState.get(itemIdSelectorKey);
      ((BookshelfViewModel.BookshelfState) this.lazyState.getValue()).selectionEnabled.setContent(!this.isSelecting());
      // Paired with the unregister in onCleared, which uses the local broadcast manager.
      ProgressReceiver.register(this.getApplication(), this.progressReceiver);
      // The first load starts at once, so fetching begins as soon as the model exists.
      this.loadBooks();
   }

   @Override
   public final void onCleared() {
      CompositeDisposable disposables = this.loadDisposable;
      // Disposing stops a pending network fetch from delivering to a cleared model.
      if (disposables != null) {
         disposables.dispose();
      }

      LiveData source = this.bookListSource;
      if (source != null) {
         // The LiveData is observed forever, so without this removal it would keep referencing the
         // observer and this model.
         source.removeObserver(this.booksObserver);
      }

      Application application = this.getApplication();
      String action = ProgressReceiver.ACTION;
      LocalBroadcastManager.getInstance(application).unregisterReceiver(this.progressReceiver);
   }

   @Override
   public final BookshelfViewModel.BookshelfState createState() {
      return new BookshelfViewModel.BookshelfState();
   }

   /**
    * Clears both selectors, sets isSelecting and loading to false, re-enables actions and
    * selection, then publishes once.
    */
   public final void exitSelectionMode() {
      // This single FALSE is written to both isSelecting and loading.
      Boolean notSelecting = this.isSelectingFlag = Boolean.FALSE;
      this.itemSelector.clearSelection();
      this.bookSelector.clearSelection();
      ScopedContent<Boolean> isSelecting = this.getState().isSelecting;
      Boolean enabled = Boolean.TRUE;
      isSelecting.setContent(notSelecting);
      this.getState().loading.setContent(notSelecting);
      this.getState().actionsEnabled.setContent(enabled);
      this.getState().selectionEnabled.setContent(enabled);
      this.publishState();
   }

   /** exitSelectionMode, under the name the shelf's delete toggle calls it by when unchecked. */
   public final void cancelSelection() {
      exitSelectionMode();
   }

   /** handleAction, under the name the shelf's dialog observer calls it by. */
   public final void postAction(ActionVO avo) {
      handleAction(avo);
   }

   /**
    * Dispatches on the action string; ACTION_CANCEL, ACTION_DIALOG_CANCEL and
    * ACTION_MESSAGE_CONFIRMED match no branch and do nothing here.
    */
   public final void handleAction(ActionVO avo) {
      String goToBookIntro = ACTION_GO_TO_BOOK_INTRO;
      String action = avo.action;
      // avo.action must not be null, because equals is called on it directly; the later checks
      // call equals on the constants instead.
      boolean isGoToBookIntro = action.equals(goToBookIntro);
      Lazy stateHolder = this.lazyState;
      Bundle extras = avo.extras;
      if (isGoToBookIntro) {
         // The book comes from the EXTRA_BOOK_VO parcelable and reaches the view through
         // bookToOpen.
         BookVO book = (BookVO) extras.getParcelable(EXTRA_BOOK_VO);
         ((BookshelfViewModel.BookshelfState) stateHolder.getValue()).bookToOpen.setContent(book);
         this.publishState();
      } else if (ACTION_CANCEL_DELETE_SELECTION.equals(action)) {
         this.exitSelectionMode();
      } else {
         boolean isConfirmDeleteSelection = ACTION_CONFIRM_DELETE_SELECTION.equals(action);
         String confirmDelete = ACTION_DIALOG_CONFIRM_DELETE;
         String idListKey = EXTRA_ID_LIST;
         if (isConfirmDeleteSelection) {
            // Only itemSelector is checked; bookSelector's selection plays no part in deleting.
            ArrayList selected = this.itemSelector.getSelectedItems();
            // Example: with ids a and b selected, the confirm dialog's actions carry EXTRA_ID_LIST
            // [a, b]; with none selected, an info dialog with a single acknowledge action appears
            // instead.
            if (selected.size() > 0) {
               Bundle bundle = new Bundle();
               // The list is copied into the bundle, so later selection changes don't alter the
               // ids the confirm action deletes.
               bundle.putStringArrayList(idListKey, new ArrayList<>(selected));
               String cancelText = this.getApplication().getString(R.string.dialog_cancel);
               // Both buttons share one bundle; it is read back only in the
               // ACTION_DIALOG_CONFIRM_DELETE branch.
               ActionVO cancelAction = new ActionVO(ACTION_DIALOG_CANCEL, (Integer) null, cancelText, bundle);
               String confirmText = this.getApplication().getString(R.string.dialog_confirm);
               ActionVO confirmAction = new ActionVO(confirmDelete, (Integer) null, confirmText, bundle);
               ScopedContent<TextDialogVO> textDialog = ((BookshelfViewModel.BookshelfState) stateHolder.getValue()).textDialog;
               String message = this.getApplication().getString(R.string.bookshelf_remove_message);
               textDialog.setContent(new TextDialogVO(true, message, cancelAction, confirmAction, null, false));
               this.publishState();
            } else {
               String message = this.getApplication().getString(R.string.bookshelf_delete_message);
               // No bundle is needed, since this action triggers nothing further in this model.
               ActionVO confirmedAction = new ActionVO(ACTION_MESSAGE_CONFIRMED, (Integer) null, (String) null, (Bundle) null);
               TextDialogVO dialog = new TextDialogVO(true, message, null, confirmedAction, null, true);
               ((BookshelfViewModel.BookshelfState) stateHolder.getValue()).textDialog.setContent(dialog);
               this.publishState();
            }
         } else if (confirmDelete.equals(action)) {
            // Ids come from the dialog's bundle, not the live selection; requireNonNull fails fast
            // if the action arrives without them.
            ArrayList<String> idList = extras.getStringArrayList(idListKey);
            Objects.requireNonNull(idList);
            // Offline, no delete is attempted: the user sees the network-unavailable message and
            // selection mode is kept.
            if (this.isOnline()) {
               BookRepository2 repository = (BookRepository2) this.bookRepository;
               DeleteBooksCall deleteCall = new DeleteBooksCall(repository, idList);
               // The delete runs on the io scheduler and reports on the main thread through
               // BookshelfCallback; it is not added to loadDisposable, so onCleared does not
               // cancel it.
               new CompletableCreate(deleteCall).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BookshelfCallback(this));
            } else {
               ((BookshelfViewModel.BookshelfState) stateHolder.getValue()).message.setContent(this.getApplication().getString(R.string.network_unavailable));
               this.publishState();
            }
         }
      }
   }

   /** isInitialized (a network connection), under the name this model asks it by before it loads or deletes. */
   public final boolean isOnline() {
      return isInitialized();
   }

   /**
    * A missing saved flag counts as not selecting.
    */
   public final boolean isSelecting() {
      Boolean flag = this.isSelectingFlag;
      return flag != null && flag;
   }

   /**
    * Safe to call again as a reload: it disposes the previous fetch and detaches the previous
    * LiveData before attaching new ones, so at most one of each is live.
    */
   public final void loadBooks() {
      CompositeDisposable previous = this.loadDisposable;
      if (previous != null) {
         previous.dispose();
      }

      CompositeDisposable disposables = this.loadDisposable = new CompositeDisposable();
      if (this.isOnline()) {
         // The fetched list is moved to the main thread before ViewModelCallback handles it.
         Single buyList = ((BookRepository2) this.bookRepository).fetchNextBuyList(50).observeOn(AndroidSchedulers.mainThread());
         SingleSource source = new SingleHide<>(buyList);
         ViewModelCallback callback = new ViewModelCallback(1, this);
         BiConsumerSingleObserver observer = new BiConsumerSingleObserver<>(callback);
         source.subscribe(observer);
         // Added so that the next loadBooks or onCleared can cancel this fetch.
         disposables.add(observer);
      } else {
         ((BookshelfViewModel.BookshelfState) this.lazyState.getValue()).message.setContent(this.getApplication().getString(R.string.network_unavailable));
         // Even when offline, the local list below is still observed.
         this.publishState();
      }

      LiveData previousSource = this.bookListSource;
      MultiEventObserver observer = this.booksObserver;
      if (previousSource != null) {
         previousSource.removeObserver(observer);
      }

      (this.bookListSource = Transformations.map(((ClassificationRepository) this.bookQueryRepository).observeItems(null, null, null, null, Boolean.TRUE, null), new CategoryListMapper(1))).observeForever(observer);
   }

   /**
    * Each field is a ScopedContent slot that the view reads after publishState is called.
    */
   public static final class BookshelfState {
      public final ScopedContent<Boolean> isSelecting = new ScopedContent<>();
      public final ScopedContent<BookVO> bookToOpen = new ScopedContent<>();
      public final ScopedContent<String> message = new ScopedContent<>();
      public final ScopedContent<TextDialogVO> textDialog = new ScopedContent<>();
      public final ScopedContent<Boolean> loading = new ScopedContent<>();
      public final ScopedContent<Boolean> actionsEnabled = new ScopedContent<>();
      public final ScopedContent<ActionConfirmVO> confirmAction = new ScopedContent<>();
      public final ScopedContent<Integer> badgeCount = new ScopedContent<>();
      public final ScopedContent<Boolean> deleteFinished = new ScopedContent<>();
      public final ScopedContent<Boolean> selectionEnabled = new ScopedContent<>();
      public final ScopedContent<List<BookVO>> books = new ScopedContent<>();
      public final ScopedContent<List<CategoryVO>> categories = new ScopedContent<>();
      public final ScopedContent<DisplayMode> displayModeState = new ScopedContent<>();
      public final ScopedContent<Map<String, Float>> progressState = new ScopedContent<>();
   }
}
