/*
 * Routes one click to one of nine screen actions chosen by the integer kind given at construction,
 * casting the stored target to the screen type that kind expects. Most branches stage a one-shot
 * content value on the view model's current state and then call publishState so observers receive
 * it. Kinds 5 and 7 instead append an action to a MutableStateFlow inside a compareAndSet loop.
 * The builder of the listener must pair kind and target correctly, since a mismatch only shows up
 * as a ClassCastException when the view is clicked.
 */
package app.dispatch;

import tw.com.dordalor.app.books_ebook_android.R;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsFacade;
import app.background.WorkerHolder;
import app.content.ScopedContent;
import app.content.StateViewModel;
import app.settings2.SettingsFragment;
import app.settings2.SettingsViewModel;
import app.util.RecordType;
import app.util.SearchType;
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivity;
import tw.com.dordalor.app.books_ebook_android.activity.search.SearchActivity;
import tw.com.dordalor.app.books_ebook_android.activity.search.SearchViewModel;
import tw.com.dordalor.app.books_ebook_android.activity.subscription_subpage.SubscriptionSubpageActivity;
import tw.com.dordalor.app.books_ebook_android.activity.subscription_subpage.SubscriptionViewModel;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.book_intro.BookIntroFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_audio_player.EpubAudioPlayerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_audio_player.EpubAudioPlayerViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_last_page_prompt.EpubLastPagePromptFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_last_page_prompt.EpubLastPagePromptViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerViewModel;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.SearchRecordConfigVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;
import tw.com.dordalor.app.books_ebook_android.model.UserVO;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.collections.CollectionsKt;

/**
 * One class serves many buttons: kind selects the branch and target is the object it acts on, and
 * both are fixed once the listener is built.
 */
public final class ActionClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public ActionClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(android.view.View view) {
    Object owner = this.target;
    // Kinds 0 to 7 are handled explicitly; every other value, including negatives, reaches default
    // and needs a SubscriptionSubpageActivity as target.
    switch(kind) {
      case 0: {
        EpubViewerFragment viewer = (EpubViewerFragment)owner;
        // The color is applied before the popup closes; ClickDispatcher and ViewerClickListener
        // repeat the same two steps with green and blue.
        viewer.applyHighlight("yellow");
        viewer.hideSettingsPopup();
        return;
      }
      case 1: {
        StateViewModel viewModel = ((MediaViewerFragment)owner).getViewModel();
        ((MediaViewerViewModel.UiState) viewModel.getState()).isPlaying.setContent(true);
        viewModel.publishState();
        return;
      }
      case 2: {
        ((BookIntroFragment)owner).getViewModel().handleBookAction();
        return;
      }
      case 3: {
        Epub3ViewerActivity activity = (Epub3ViewerActivity)owner;
        activity.getViewModel().handleAction();
        return;
      }
      case 4: {
        SettingsViewModel viewModel = ((SettingsFragment)owner).getViewModel();

        viewModel.getClass();
        Bundle bundle = new Bundle();
        bundle.putString("event_content", "同步");
        // The event is logged before the network check, so every sync tap is counted, including
        // offline ones.
        AnalyticsFacade.logEvent(viewModel.getAppContext(), "帳號操作", bundle);
        // Offline, only the no-network message is set and no sync work is touched.
        if(viewModel.isNetworkAvailable()) {
          UserVO user = viewModel.getUser();
          // A missing user, or one without an email, gets showProgress set to true instead of the
          // sync worker and dialog.
          if(user == null || !user.hasEmail) {
            ((SettingsViewModel.Events) viewModel.getState()).showProgress.setContent(true);
            viewModel.publishState();
          } else {
            WorkerHolder.start(viewModel.getAppContext());
            WorkerHolder.stop(viewModel.getAppContext());
            String message = viewModel.getAppContext().getString(R.string.sync_started);
            String actionConfirm = SettingsViewModel.actionConfirm;
            // The confirm action carries only its action name; the integer, string and bundle
            // slots are passed as null.
            ActionVO confirmAction = new ActionVO(actionConfirm, (Integer)null, (String)null, (Bundle)null);
            ((SettingsViewModel.Events) viewModel.state.getValue()).textDialogEvent.setContent(new TextDialogVO(true, message, null, confirmAction, (String)null, true));
          }
        } else {
          ((SettingsViewModel.Events) viewModel.state.getValue()).titleEvent.setContent(viewModel.getAppContext().getString(R.string.network_unavailable));
        }

        // The branches above only stage content, and this one publish emits whichever event was
        // set, whether progress, dialog or no-network title.
        viewModel.publishState();
        return;
      }
      case 5: {
        EpubAudioPlayerFragment fragment = (EpubAudioPlayerFragment)owner;
        EpubAudioPlayerViewModel viewModel = fragment.getViewModel();
        MutableStateFlow stateFlow;
        Object current;
        List actions;
        // Retry until the updated state is stored atomically.
        do {
          stateFlow = viewModel.state;
          current = stateFlow.getValue();
          // CollectionsKt.plus builds a new list with NoOp appended and leaves the old state's
          // list unchanged, so compareAndSet compares against an untouched current object.
          actions = CollectionsKt.plus(((EpubAudioPlayerViewModel.AudioState) current).actions, EpubAudioPlayerViewModel.AudioState.AudioAction.NoOp.INSTANCE);
        } while(!stateFlow.compareAndSet(current, new EpubAudioPlayerViewModel.AudioState(actions)));
        return;
      }
      case 6: {
        SearchViewModel viewModel = ((SearchActivity)owner).getViewModel();
        // The record event is built from the searchOption and type the view model
        // holds at click time, not from values captured earlier.
        ScopedContent<Pair<RecordType, SearchType>> recordConfig = ((SearchViewModel.Event) viewModel.getState()).searchRecordEvent;
        SearchType searchType = viewModel.type;
        RecordType recordType = viewModel.searchOption;
        recordConfig.setContent(new Pair<>(recordType, searchType));
        viewModel.publishState();
        return;
      }
      case 7: {
        EpubLastPagePromptFragment fragment = (EpubLastPagePromptFragment)owner;
        EpubLastPagePromptViewModel viewModel = fragment.getPromptViewModel();
        MutableStateFlow stateFlow;
        Object current;
        EpubLastPagePromptViewModel.State uiState;
        // Retry until the updated state is stored atomically.
        do {
          // The flow and its value are read again on each pass, so an update made by another
          // thread is folded in before the retry.
          stateFlow = viewModel.getMutableStateFlow();
          current = stateFlow.getValue();
          // The book is kept from uiState. Only the actions change: Dismiss closes the prompt.
          uiState = (EpubLastPagePromptViewModel.State)current;
        } while(!stateFlow.compareAndSet(current, uiState.copy(CollectionsKt.plus(uiState.getActions(), EpubLastPagePromptViewModel.State.Action.Dismiss.INSTANCE), uiState.getBook())));
        return;
      }
      default: {
        StateViewModel viewModel = ((SubscriptionSubpageActivity)owner).getViewModel();
        ((SubscriptionViewModel.SubscriptionEvents) viewModel.getState()).closeEvent.setContent(true);
        viewModel.publishState();
        return;
      }
    }
  }
}
