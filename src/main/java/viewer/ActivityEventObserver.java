/*
 * Routes changes from an androidx lifecycle Observer to one of seven screens, choosing the branch
 * by kind and casting target and value to the types that branch expects. Kinds 0 to 5 each have a
 * case, and every other kind runs the default progress-bar branch, so a kind paired with the wrong
 * target fails with ClassCastException on the first change. Most branches read one-shot events
 * from the new state with consume(target) and act only on a non-null result. That result goes to
 * the target's view model, which posts it into the state held by its lazyState and then calls
 * publishState. Kind 0 ignores the value and only tears down text-to-speech.
 */
package viewer;

import tw.com.dordalor.app.books_ebook_android.R;
import app.util.BookFormat;
import app.util.SearchSource;
import app.dialog.TextDialogViewModel;
import app.epub.menu.MenuViewModel;
import sink.ValueSink;
import app.content.StateViewModel;
import app.reader.ui.ViewerTutorialViewModel;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity;

import java.util.LinkedHashMap;

import tw.com.dordalor.app.books_ebook_android.activity.instructions_display.InstructionsDisplayActivity;
import tw.com.dordalor.app.books_ebook_android.activity.instructions_display.InstructionsViewModel;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivityViewModel;
import tw.com.dordalor.app.books_ebook_android.activity.settings.SettingsActivity;
import tw.com.dordalor.app.books_ebook_android.activity.settings.SettingsViewModel;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.tts.TTSPlayerService;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary.EpubBookSummaryFragment;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.OpenBookVO;
import tw.com.dordalor.app.books_ebook_android.model.SearchVO;

/**
 * kind is fixed at construction and picks the switch branch on every change, so one instance
 * always serves the same screen and target.
 */
public final class ActivityEventObserver implements Observer {
    public final int kind;
    public final Object target;

    public ActivityEventObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        View foundView;
        View view = null;
        switch (this.kind) {
            case 0:
                // The presenter is reached through the target's reader view model, so target must
                // be a ViewerFragment2 whose readerViewModel and ttsPresenter are already set.
                TtsController ttsPresenter = ((ViewerFragment2) this.target).readerViewModel.ttsPresenter;
                // The stop action is sent only while the TTS service is running, and the check
                // uses the application context rather than the presenter's own context.
                if (TTSPlayerService.isServiceRunning(ttsPresenter.context.getApplicationContext())) {
                    ttsPresenter.sendAction("action_stop", null);
                }
                TtsBroadcastReceiver ttsBroadcastReceiver = ttsPresenter.receiver;
                // Unregistering and then setting receiver to null makes a repeated change skip
                // this block; Android's unregisterReceiver throws IllegalArgumentException for a
                // receiver that is not registered.
                if (ttsBroadcastReceiver != null) {
                    ttsPresenter.context.unregisterReceiver(ttsBroadcastReceiver);
                    ttsPresenter.receiver = null;
                    return;
                }
                return;
            case 1:
                ((ValueSink) this.target).accept(value);
                return;
            case 2:
                ViewerTutorialViewModel.UiState uiState = (ViewerTutorialViewModel.UiState) value;
                InstructionsDisplayActivity instructionsDisplayActivity = (InstructionsDisplayActivity) this.target;
                // The start and next events both lead to the same back event, and the first check
                // does not return, so one update carrying both posts backEvent twice and publishes
                // twice.
                if (uiState.startEnabled.consume(instructionsDisplayActivity) != null) {
                    StateViewModel startViewModel = instructionsDisplayActivity.getViewModel();
                    ((InstructionsViewModel.UiState) startViewModel.lazyState.getValue()).backEvent.post(Boolean.TRUE);
                    startViewModel.publishState();
                }
                if (uiState.nextEnabled.consume(instructionsDisplayActivity) != null) {
                    StateViewModel nextViewModel = instructionsDisplayActivity.getViewModel();
                    ((InstructionsViewModel.UiState) nextViewModel.lazyState.getValue()).backEvent.post(Boolean.TRUE);
                    nextViewModel.publishState();
                    return;
                }
                return;
            case 3:
                BookcaseViewModel.UiState bookcaseState = (BookcaseViewModel.UiState) value;
                MainActivity mainActivity = (MainActivity) this.target;
                // Opening the book list page becomes a bookcase-sourced search whose query is the
                // view model's title prefix; the nav icon is set up before the search result is
                // posted.
                if (bookcaseState.openBookListPage.consume(mainActivity) != null) {
                    MainActivityViewModel mainActivityViewModel = mainActivity.getViewModel();
                    mainActivityViewModel.setupNavIcon();
                    SearchVO searchVO = new SearchVO(SearchSource.BOOKCASE);
                    searchVO.query = mainActivityViewModel.getTitlePrefix();
                    mainActivityViewModel.lazyState.getValue().searchResult.post(searchVO);
                    mainActivityViewModel.publishState();
                }
                // This is checked independently of the list-page event, so one state can both
                // start the search and open a book, in that order.
                OpenBookVO openBookVO = bookcaseState.openBookEvent.consume(mainActivity);
                if (openBookVO != null) {
                    mainActivity.getViewModel().openBook(openBookVO);
                    return;
                }
                return;
            case 4:
                TextDialogViewModel.Events events = (TextDialogViewModel.Events) value;
                EpubBookSummaryFragment summaryFragment = (EpubBookSummaryFragment) this.target;
                // The second action is handled before the first, so when both are pending the
                // second action's handling runs first.
                ActionVO secondAction = events.secondAction.consume(summaryFragment);
                if (secondAction != null) {
                    summaryFragment.handleAction(secondAction);
                }
                ActionVO firstAction = events.firstAction.consume(summaryFragment);
                if (firstAction != null) {
                    summaryFragment.handleAction(firstAction);
                    return;
                }
                return;
            case 5:
                MenuViewModel.MenuState menuState = (MenuViewModel.MenuState) value;
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                // A non-null book format is forwarded unchanged as the instructions event of the
                // settings state.
                BookFormat bookFormat = menuState.events.consume(settingsActivity);
                if (bookFormat != null) {
                    StateViewModel settingsViewModel = settingsActivity.getViewModel();
                    ((SettingsViewModel.SettingsEvents) settingsViewModel.lazyState.getValue()).instructionsEvent.post(bookFormat);
                    settingsViewModel.publishState();
                    return;
                }
                return;
            default:
                // value must be a non-null Boolean, because it is unboxed below to pick the
                // visibility.
                Boolean isCreatingChatRoom = (Boolean) value;
                CreateOpenChatActivity createOpenChatActivity = (CreateOpenChatActivity) this.target;
                // progress bar is looked up through the activity's view cache
                LinkedHashMap linkedHashMap = createOpenChatActivity._$_findViewCache;
                View cachedView = (View) linkedHashMap.get(R.id.progress_bar);
                // On a cache hit the stored view is used; on a miss findViewById is tried, and a
                // view it finds is stored under the same id so later changes skip the lookup.
                if (cachedView == null && (foundView = createOpenChatActivity.findViewById(R.id.progress_bar)) != null) {
                    linkedHashMap.put(R.id.progress_bar, foundView);
                    view = foundView;
                }
                else {
                    view = cachedView;
                }
                ProgressBar progressBar = (ProgressBar) view;
                // The bar takes no layout space unless creation is in progress.
                progressBar.setVisibility(isCreatingChatRoom.booleanValue() ? View.VISIBLE : View.GONE);
                return;
        }
    }
}
