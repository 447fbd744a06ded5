/*
 * Routes each LiveData change to one of twelve handlers picked by the constructor's kind, casting
 * both the observed value and the stored target to the types that kind expects. Most handlers
 * follow one of three patterns: consume a one-shot event with the target as consumer and act only
 * on a non-null result; copy the value into a state holder's state and then call publishState; or
 * write straight onto a view model or screen. The note-list handler does not publish; it appends
 * an action to a MutableStateFlow-held state through a compareAndSet retry loop. The final kind
 * and target fields are the only state, both set once at construction.
 */
package app.dispatch;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import actionpicker.ActionPickerDialog;
import actionpicker.ActionPickerViewModel;
import app.bookcase2.BookcaseViewModel2;
import app.dravevo.DeviceStatusProvider;
import app.dravevo.ServiceLocator;
import app.dravevo.ShareUrlBuilder;
import app.book.viewer.BookIntroPagerFragment;
import app.action.selector.CheckListFragment;
import app.util.LaunchState;
import app.util.NoteType;
import app.content.StateViewModel;
import app.home2.BookListViewModel;
import kotlinx.coroutines.Job;
import io.reactivex.rxjava3.core.Completable;
import kotlin.collections.CollectionsKt;
import app.loading.dialog.LoadingDialogViewModel;
import app.action.picker.ActionPickerFragment;
import app.action.picker.ActionPickerViewModel.PickerEvents;
import viewer.settings.ViewerSettingsFragment;
import splash.SplashViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.subscription2.SubscriptionViewModel.SubscriptionUiState;
import androidx.core.util.Pair;
import viewer.ReaderSettingsViewModel;
import viewer.TtsController;
import app.background.WorkerHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivity;
import tw.com.dordalor.app.books_ebook_android.activity.search.SearchActivity;
import tw.com.dordalor.app.books_ebook_android.activity.search.SearchViewModel;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.ViewerSubscriber;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.book_introduction.BookInfoVO;
import tw.com.dordalor.app.books_ebook_android.fragment.book_intro.BookIntroViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel;
import tw.com.dordalor.app.books_ebook_android.model.ActionPickerVO;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookIntroVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.NoteVO;
import tw.com.dordalor.app.books_ebook_android.model.SystemVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

/**
 * One observer class serves many LiveData sources. `kind` picks the handler and `target` is the
 * object that handler casts and acts on, so the two must be paired correctly or the cast throws
 * ClassCastException. Kind 10 and any kind outside 0..12 do nothing.
 */
public final class DispatchObserver implements Observer {

  /**
   * Read on every onChanged call; only 0 through 9, 11 and 12 reach a handler.
   */
  public final int kind;
  /**
   * Its required type depends on kind, e.g. kind 4 needs a ViewerSettingsFragment and kind 9 an
   * Epub3ViewerActivity.
   */
  public final Object target;

  /**
   * Neither argument is checked here, so a mismatched pair only fails when the first value
   * arrives.
   */
  public DispatchObserver(final int kind, final Object target) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * The value's runtime type must also match kind, since every handler casts it without checking.
   */
  @Override
  public final void onChanged(final Object value) {
    switch (kind) {
      case 0:
        onChanged0(value);
        break;
      case 1:
        onChanged1(value);
        break;
      case 2:
        onChanged2(value);
        break;
      case 3:
        onChanged3(value);
        break;
      case 4:
        onChanged4(value);
        break;
      case 5:
        onChanged5(value);
        break;
      case 6:
        onChanged6(value);
        break;
      case 7:
        onChanged7(value);
        break;
      case 8:
        onChanged8(value);
        break;
      case 9:
        onChanged9(value);
        break;
      case 10:
        // Dropped: nothing makes this kind; the web view model observes its bookmark and
        // highlight lists itself.
        break;
      case 11:
        onChanged11(value);
        break;
      case 12:
        onChanged12(value);
        break;
      default:
        // Dropped (kinds 13 and up): nothing makes them, and no file holds the sign-in name page.
        break;
    }
  }

  /**
   * Only the consume call is needed here; its return value is dropped, unlike kinds 9 and 12,
   * which branch on it.
   */
  private void onChanged0(final Object o) {
    ((LoadingDialogViewModel.UiState) o).dismissEvent.consume((EpubViewerFragment) target);
  }

  /**
   * Only a false value acts, pausing speech when a controller is set; true does nothing, and a
   * null value throws NullPointerException when unboxed.
   */
  private void onChanged1(final Object o) {
    final ReaderSettingsViewModel model = (ReaderSettingsViewModel) target;
    if (!((Boolean) o)) {
      final TtsController controller = model.ttsPresenter;
      if (controller != null) {
        controller.pause();
      }
    }
  }

  /**
   * The field is set before binding so the fragment and its layout hold the same object.
   */
  private void onChanged2(final Object o) {
    final BookIntroPagerFragment f = (BookIntroPagerFragment) target;
    f.bookInfo = ((BookInfoVO) o);
    f.binding.setBookInfo(f.bookInfo);
  }

  /**
   * The books content is replaced in the current state first, so the publishState call that
   * follows carries the new list.
   */
  private void onChanged3(final Object o) {
    final StateViewModel vm = (BookListViewModel) target;
    ((BookListViewModel.UiEvents) vm.getState()).books.setContent((List) o);
    vm.publishState();
  }

  /**
   * A detached fragment has no activity, so the orientation value is dropped instead of throwing.
   */
  private void onChanged4(final Object o) {
    final ViewerSettingsFragment f = (ViewerSettingsFragment) target;
    if (f.getActivity() == null) {
      return;
    }
    f.getActivity().setRequestedOrientation(((Integer) o));
  }

  /**
   * Handles an action picked for one note; a null from consume ends it, and the extras must hold a
   * NoteVO under the key or requireNonNull throws.
   */
  private void onChanged5(final Object o) {
    final NoteListFragment f = (NoteListFragment) target;
    final ActionVO action = ((PickerEvents) o).selectedAction.consume(f);
    if (action == null) {
      return;
    }
    final Parcelable n = action.extras.getParcelable("NoteListFragmentKt.KEY_NOTE");
    Objects.requireNonNull(n);
    final NoteVO note = (NoteVO) n;
    final String actionName = action.action;
    if (actionName == null) {
      return;
    }
    final String noteId = note.bookId;
    final NoteType type = note.type;
    // The hash picks a case and equals confirms it, so only the share, prompt-to-delete and edit
    // names do anything; any other name falls through.
    switch (actionName.hashCode()) {
      case -1698093445:
        if (actionName.equals("NoteListFragmentKt.ACTION_SHARE")) {
          final NoteListViewModel model = f.getViewModel();
          // One timestamp is taken and passed to whichever of the six log calls runs.
          final long lastActionTime = System.currentTimeMillis();
          final int listTypeOrdinal = model.currentNoteListType().ordinal();
          final String itemId = note.endOffset;
          // A null type is rejected before either logging branch, so the message reads "Unexpected
          // note type of null".
          if (type == null) {
            throw new RuntimeException("Unexpected note type of " + type);
          }
          // List types with ordinal 2 or 3 (MAIN, SEARCH) are logged as shares from the note list,
          // and the viewer list types are logged as shares in the viewer.
          final Completable shareLog;
          if (listTypeOrdinal != 2 && listTypeOrdinal != 3) {
            switch (type) {
              case BOOKMARK:
                shareLog = model.getActionLogRepository().logBookmark(itemId, lastActionTime);
                break;
              case FEEDBACK:
                shareLog = model.getActionLogRepository().logFeedback(itemId, lastActionTime);
                break;
              case HIGHLIGHT:
                shareLog = model.getActionLogRepository().logHighlight(itemId, lastActionTime);
                break;
              default:
                throw new RuntimeException("Unexpected note type of " + type);
            }
          } else {
            switch (type) {
              case BOOKMARK:
                shareLog = model.getActionLogRepository().logBookmarkInNoteList(itemId, lastActionTime);
                break;
              case FEEDBACK:
                shareLog = model.getActionLogRepository().logFeedbackInNoteList(itemId, lastActionTime);
                break;
              case HIGHLIGHT:
                shareLog = model.getActionLogRepository().logHighlightInNoteList(itemId, lastActionTime);
                break;
              default:
                throw new RuntimeException("Unexpected note type of " + type);
            }
          }
          // The log is written when subscribed; its outcome is ignored.
          shareLog.subscribe(new ViewerSubscriber());
          // The event content is the note type's label plus a fixed suffix, and event_content_type
          // differs for share, delete and edit.
          final Bundle bundle = new Bundle();
          bundle.putString(
              "event_content",
              NoteListViewModel.Companion.noteTypeLabel(type).concat("_\u55ae\u5247\u64cd\u4f5c"));
          bundle.putString("event_content_type", "\u5206\u4eab");
          model.getAnalytics().logEvent("\u95b1\u8b80\u7d00\u9304", bundle);
          MutableStateFlow state;
          Object current;
          NoteListViewModel.State uiState;
          List<NoteListViewModel.State.NoteListAction> actions;
          NoteListViewModel.State.NoteListAction shareAction;
          // Retry until the new state is applied atomically.
          do {
            // Each pass rereads the state and rebuilds the action; the action goes on the end of
            // the current list, so pending actions stay queued and a concurrent change only causes
            // another pass.
            state = model.uiState;
            current = state.getValue();
            uiState = (NoteListViewModel.State) current;
            actions = uiState.getActions();
            // Notes whose book does not allow sharing (other than FEEDBACK) only get the notice
            // that they can't be shared. The others are shared as a link built for the note's
            // type, which carries the book id as its term.
            if (!note.pinned && type != NoteType.FEEDBACK) {
              shareAction = new NoteListViewModel.State.NoteListAction.NotifyNotAllowedToShareNote(note);
            } else {
              final String shareTag = note.startOffset;
              final Uri uri;
              switch (type) {
                case BOOKMARK:
                  uri = ((ShareUrlBuilder) model.shareLinkProvider).buildBookmarkUri(noteId, shareTag);
                  break;
                case FEEDBACK:
                  // The feedback link is built by hand from the base share URL, e.g.
                  // <base>/note/<noteId>?utm_medium=ebook-android&utm_source=app&utm_term=<startOffset>.
                  uri =
                      Uri.parse(((ShareUrlBuilder) model.shareLinkProvider).getShareUrl())
                          .buildUpon()
                          .appendPath("note")
                          .appendPath(noteId)
                          .appendQueryParameter("utm_medium", "ebook-android")
                          .appendQueryParameter("utm_source", "app")
                          .appendQueryParameter("utm_term", shareTag)
                          .build();
                  break;
                case HIGHLIGHT:
                  uri = ((ShareUrlBuilder) model.shareLinkProvider).buildAnnotationUri(noteId, shareTag);
                  break;
                default:
                  throw new RuntimeException("Unexpected note type of " + type + "!");
              }
              shareAction = new NoteListViewModel.State.NoteListAction.ShareNote(uri.toString());
            }
          } while (!state.compareAndSet(
              current,
              uiState.withActions(CollectionsKt.plus(actions, shareAction))));
        }
        break;
      case 1127512728:
        if (!actionName.equals("NoteListFragmentKt.ACTION_PROMPT_TO_DELETE")) {
          return;
        }
        // The prompt's type comes from the view model, not from the note, and a null ends the
        // branch before anything is logged or queued; the analytics label still uses the note's
        // own type.
        final NoteListViewModel model = f.getViewModel();
        final NoteType deselectType = model.currentNoteType();
        if (deselectType == null) {
          return;
        }
        final Bundle bundle = new Bundle();
        bundle.putString(
            "event_content",
            NoteListViewModel.Companion.noteTypeLabel(type).concat("_\u55ae\u5247\u64cd\u4f5c"));
        bundle.putString("event_content_type", "\u522a\u9664");
        model.getAnalytics().logEvent("\u95b1\u8b80\u7d00\u9304", bundle);
        MutableStateFlow state;
        Object current;
        NoteListViewModel.State uiState;
        List<NoteListViewModel.State.NoteListAction> actions;
        List<String> noteIds;
        // Retry until the new state is applied atomically.
        do {
          state = model.uiState;
          current = state.getValue();
          uiState = (NoteListViewModel.State) current;
          actions = uiState.getActions();
          // The prompt always carries a one-element list with this note's bookId.
          noteIds = CollectionsKt.listOf(noteId);
        } while (!state.compareAndSet(
            current,
            uiState.withActions(
                CollectionsKt.plus(
                    actions,
                    new NoteListViewModel.State.NoteListAction.PromptToDeleteNotes(deselectType, noteIds)))));
        break;
      case 83349454:
        if (!actionName.equals("NoteListFragmentKt.ACTION_EDIT")) {
          return;
        }
        // Edit logs the event, then queues OpenNoteEditor with the whole note through the same
        // retry loop.
        final NoteListViewModel viewModel = f.getViewModel();
        final Bundle editBundle = new Bundle();
        editBundle.putString(
            "event_content",
            NoteListViewModel.Companion.noteTypeLabel(type).concat("_\u55ae\u5247\u64cd\u4f5c"));
        editBundle.putString("event_content_type", "\u7de8\u8f2f");
        viewModel.getAnalytics().logEvent("\u95b1\u8b80\u7d00\u9304", editBundle);
        MutableStateFlow stateFlow;
        Object currentValue;
        NoteListViewModel.State noteListState;
        // Retry until the new state is applied atomically.
        do {
          stateFlow = viewModel.uiState;
          currentValue = stateFlow.getValue();
          noteListState = (NoteListViewModel.State) currentValue;
        } while (!stateFlow.compareAndSet(
            currentValue,
            noteListState.withActions(
                CollectionsKt.plus(
                    noteListState.getActions(), new NoteListViewModel.State.NoteListAction.OpenNoteEditor(note)))));
        break;
      default:
    }
  }

  /**
   * Runs only when consume returns non-null; both child fragments must be found by tag or
   * requireNonNull throws, and selectedIndex must lie within the picker's actions or get throws.
   */
  private void onChanged6(final Object o) {
    final PickerEvents events = (PickerEvents) o;
    final ActionPickerDialog f = (ActionPickerDialog) target;
    if (events.selectedAction.consume(f) == null) {
      return;
    }
    final StateViewModel vm = f.getViewModel();
    final Fragment pickerFragment =
        f.getChildFragmentManager().findFragmentByTag(ActionPickerDialog.TAG_PICKER);
    Objects.requireNonNull(pickerFragment);
    final ActionPickerVO pickerVo = ((ActionPickerFragment) pickerFragment).getViewModel().pickerVo;
    final ActionVO action = pickerVo.actions.get(pickerVo.selectedIndex);
    final Fragment selectorFragment =
        f.getChildFragmentManager().findFragmentByTag(ActionPickerDialog.TAG_SELECTOR);
    Objects.requireNonNull(selectorFragment);
    final ArrayList checkedItems = ((CheckListFragment) selectorFragment).getViewModel().selectedActions();
    ((ActionPickerViewModel.ActionPickerState) vm.getState())
        .actionPairs.setContent(new Pair<>(action, checkedItems));
    // The selection pair is published before the dismiss flag is set and published, so observers
    // get two updates in that order.
    vm.publishState();
    final StateViewModel pickerViewModel = f.getViewModel();
    ((ActionPickerViewModel.ActionPickerState) pickerViewModel.getState()).dismissEvent.setContent(Boolean.TRUE);
    pickerViewModel.publishState();
  }

  /**
   * inProgress is set first so updateUi renders with the new flag; it gets the current book, or
   * null when no book LiveData is set.
   */
  private void onChanged7(final Object o) {
    final BookIntroViewModel model = (BookIntroViewModel) target;
    model.inProgress = ((Boolean) o);
    final LiveData bookLiveData = model.bookLiveData;
    model.updateUi(bookLiveData != null ? (BookVO) bookLiveData.getValue() : null);
  }

  /**
   * Same pattern as kind 3: set the read lists in the current state, then publish.
   */
  private void onChanged8(final Object o) {
    final StateViewModel vm = (BookcaseViewModel2) target;
    ((BookcaseViewModel2.UiState) vm.getState()).readListsEvent.setContent((List) o);
    vm.publishState();
  }

  /**
   * Only a non-null consume result cancels the view model's job; when no job is held, nothing is
   * cancelled.
   */
  private void onChanged9(final Object o) {
    final Epub3ViewerActivity a = (Epub3ViewerActivity) target;
    final Boolean dismissed = (Boolean) ((LoadingDialogViewModel.UiState) o).dismissEvent.consume(a);
    if (dismissed == null) {
      return;
    }
    final Job handle = a.getViewModel().getCancelHandle();
    if (handle != null) {
      handle.cancel(null);
    }
  }

  /**
   * Acts only on a false value; in WAIT_FOR_LOGOUT it also starts the worker and resets
   * Preview_Review_Time to 0, and commit writes it before going on.
   */
  private void onChanged11(final Object o) {
    final SplashViewModel vm = (SplashViewModel) target;
    if (!((Boolean) o)) {
      final LaunchState launchState = vm.launchState;
      if (launchState == LaunchState.WAIT_FOR_LOGOUT) {
        WorkerHolder.start(vm.getApplication());
        final SharedPreferences.Editor editor =
            ServiceLocator.getAccountStore(vm.getApplication()).preferences.prefs.edit();
        editor.putLong("Preview_Review_Time", 0L);
        editor.commit();
      }
      // Fresh system info is stored on the view model before the branch, since the dialog path
      // reads it back through vm.systemInfo.
      final SystemVO info = SystemVO.fromResponse(((DeviceStatusProvider) vm.appSettings).buildStatus());
      vm.systemInfo = info;
      // This branch finishes without a dialog; e.g. LAUNCH with auto play on shows a dialog, while
      // any other launch state, auto play off with download on, or serverUrl equal to apiVersion
      // (both null counts as equal) finishes.
      if (launchState != LaunchState.LAUNCH
          || (!info.enableAutoPlay && info.enableDownload)
          || Objects.equals(info.serverUrl, info.apiVersion)) {
        ((SplashViewModel.SplashEvents) vm.getState()).finishEvent.setContent(Boolean.TRUE);
      } else {
        final String appName = vm.systemInfo.appName;
        final String title;
        final ActionVO action1;
        final ActionVO action2;
        // With auto play on, the dialog has one force-update dismiss button and action1 null,
        // falling back to msg_maintain for the title; otherwise it has cancel and ok buttons and
        // falls back to msg_new_version.
        if (vm.systemInfo.enableAutoPlay) {
          title =
              appName != null
                  ? vm.systemInfo.appName : vm.getApplication().getString(R.string.msg_maintain);
          action2 =
              new ActionVO(
                  SplashViewModel.ACTION_FORCE_UPDATE_CONFIRM,
                  null,
                  vm.getApplication().getString(R.string.dismiss),
                  null);
          action1 = null;
        } else {
          title =
              appName != null
                  ? vm.systemInfo.appName : vm.getApplication().getString(R.string.msg_new_version);
          action1 =
              new ActionVO(
                  SplashViewModel.ACTION_ASK_UPDATE_CANCEL,
                  null,
                  vm.getApplication().getString(R.string.cancel),
                  null);
          action2 =
              new ActionVO(
                  SplashViewModel.ACTION_ASK_UPDATE_CONFIRM,
                  null,
                  vm.getApplication().getString(R.string.ok),
                  null);
        }
        final String deviceModel = vm.systemInfo.deviceModel;
        ((SplashViewModel.SplashEvents) vm.getState()).textDialogEvent.setContent(new TextDialogVO(
                false,
                title,
                action1,
                action2,
                deviceModel,
                false));
      }
      // Reached on every false value, whether a finish or a dialog event was set.
      vm.publishState();
    }
  }

  /**
   * The intro goes into the events LiveData's current value rather than getState, so that value
   * must be non-null when an intro arrives.
   */
  private void onChanged12(final Object o) {
    final SearchActivity a = (SearchActivity) target;
    final BookIntroVO intro = ((SubscriptionUiState) o).introData.consume(a);
    if (intro != null) {
      final StateViewModel vm = a.getViewModel();
      ((SearchViewModel.Event) vm.events.getValue()).bookIntroEvent.setContent(intro);
      vm.publishState();
    }
  }
}
