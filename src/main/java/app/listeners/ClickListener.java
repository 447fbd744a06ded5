/*
 * Routes a view click to one of eight screen actions, chosen by the id given at construction and
 * run against target, which each case casts to the screen type it expects. Most cases fetch the
 * target's view model, set an event or flag on its current state and then call publishState().
 * Case 0 instead swaps in a new state with a compare-and-set loop, while case 1 and the default
 * call methods directly. A target of the wrong type for its id fails with a ClassCastException on
 * click.
 */
package app.listeners;

import app.util.HighlightColor;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;


import android.content.res.Configuration;
import android.view.View;

import app.action.ActionViewModel;
import app.action.ConfirmDialogFragment;
import app.content.StateViewModel;
import app.home2.BookListViewModel;
import app.home2.BookShelfFragment;
import app.settings2.SettingsFragment;
import app.settings2.SettingsViewModel;
import app.viewer3.PlaybackSession;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.instructions_display.InstructionsDisplayActivity;
import tw.com.dordalor.app.books_ebook_android.activity.instructions_display.InstructionsViewModel;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_bookmark_actions.EpubBookmarkActionsFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_bookmark_actions.EpubBookmarkActionsViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_video_player.EpubVideoPlayerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_video_player.EpubVideoPlayerViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerViewModel;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.NoteVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;



/**
 * A general [onClick] listener
 */
public final class ClickListener implements View.OnClickListener {
  // Selects which click action runs on the target.
  public final int id;

  /**
   * Cast in onClick to the type the chosen case needs; its type is not checked at construction.
   */
  public final Object target;

  public ClickListener(final int id, final Object target) {
    this.id = id;
    this.target = target;
  }

  @Override
  public final void onClick(final View v) {
    switch(id) {
      case 0: {
        EpubVideoPlayerFragment fragment = (EpubVideoPlayerFragment) target;
        // Fails fast if the target is null, before any state is read.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        EpubVideoPlayerViewModel viewModel = fragment.getScreenViewModel();
        MutableStateFlow state;
        Object current;
        EpubVideoPlayerViewModel.State value;
        // Retry loop: reads the state, builds a copy with Reset appended to the action list and
        // the book and cover file kept, and stores it only if no other writer replaced the state
        // in between; otherwise it rereads and tries again.
        do {
          state = viewModel.getMutableStateFlow();
          current = state.getValue();
          value = (EpubVideoPlayerViewModel.State) current;
        } while(!state.compareAndSet(current, value.copy(CollectionsKt.plus(value.getActions(), EpubVideoPlayerViewModel.State.Action.Reset.INSTANCE), value.getBook(), value.getBookCoverFile())));
        return;
      }
      case 1: {
        String tag = EpubViewerFragment.TAG;
        EpubViewerFragment fragment = (EpubViewerFragment) target;
        fragment.popNoteList();
        fragment.popBookIntroduction();
        return;
      }
      case 2: {
        // showEmpty is set on the current state object, and only then is publishState() called, so
        // the publish carries the change.
        StateViewModel viewModel = ((BookShelfFragment) target).getViewModel();
        ((BookListViewModel.UiEvents) viewModel.getState()).showEmpty.setContent(true);
        viewModel.publishState();
        return;
      }
      case 3: {
        MediaViewerFragment fragment = (MediaViewerFragment) target;
        PlaybackSession player = fragment.getViewModel().getPlayer();
        // Without a player no event is sent, but buffering is still flagged below.
        if(player != null) {
          int orientation;
          orientation = fragment.getResources().getConfiguration().orientation;
          // Any orientation other than portrait, including landscape or undefined, sends event
          // 109.
          if(orientation == Configuration.ORIENTATION_PORTRAIT) {
            player.sendEvent("108", "全螢幕", null);
          } else {
            player.sendEvent("109", "結束全螢幕", null);
          }
        }

        StateViewModel viewModel = fragment.getViewModel();
        ((MediaViewerViewModel.UiState) viewModel.getState()).isBuffering.setContent(true);
        viewModel.publishState();
        return;
      }
      case 4: {
        // The positive event carries the view model's own positiveAction, not a value taken from
        // the clicked view.
        ActionViewModel viewModel = ((ConfirmDialogFragment) target).getViewModel();
        ((ActionViewModel.UiState) viewModel.getState()).positiveEvent.setContent(viewModel.positiveAction);
        viewModel.publishState();
        return;
      }
      case 5: {
        String tag = InstructionsDisplayActivity.TAG;
        // The activity is not finished here; only finishEvent is set and published.
        StateViewModel viewModel = ((InstructionsDisplayActivity) target).getViewModel();
        ((InstructionsViewModel.UiState) viewModel.getState()).finishEvent.setContent(true);
        viewModel.publishState();
        return;
      }
      case 6: {
        // No sign-in state changes on click; it only queues a two-button dialog whose actions are
        // actionCancel and actionKeepDataAndLogin.
        SettingsViewModel viewModel = ((SettingsFragment) target).getViewModel();
        // The message and both button labels are resolved from the view model's context at click
        // time.
        String message = viewModel.getContext().getString(R.string.settings_sign_in_again_message);
        ActionVO cancelAction = new ActionVO(SettingsViewModel.actionCancel, null, viewModel.getContext().getString(R.string.cancel), null);
        ActionVO loginAction = new ActionVO(SettingsViewModel.actionKeepDataAndLogin, null, viewModel.getContext().getString(R.string.settings_sign_in_again_keep_data), null);
        // The buttons carry the actions' own words (Cancel, Keep data and sign in again), not the layout's.
        ((SettingsViewModel.Events) viewModel.getState()).textDialogEvent.setContent(new TextDialogVO(true, message, cancelAction, loginAction, null, false));
        viewModel.publishState();
        return;
      }
      // Any id outside 0 to 6, including negatives, lands here.
      default: {
        EpubBookmarkActionsFragment fragment = (EpubBookmarkActionsFragment) target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        EpubBookmarkActionsViewModel viewModel = fragment.getScreenViewModel();
        // With a note the view model opens it for editing; without one a yellow bookmark is
        // stored first and then opened.
        viewModel.onOkButtonClicked();
        return;
      }
    }
  }
}
