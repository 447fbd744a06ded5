/*
 * Handles clicks for the reader, menu, reading-record, media-viewer and toolbar screens, choosing
 * the action by the kind code and casting the target to the screen that kind expects. Some kinds
 * set a one-shot event on a state view model and then call publishState. Others append an action
 * to a MutableStateFlow's action list in a compare-and-set retry loop, so appends that race with
 * other writers are all kept. Kind 2 does nothing.
 */
package app.dispatch;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import java.util.List;

import kotlin.collections.CollectionsKt;
import app.content.StateViewModel;
import app.epub.menu.MenuFragment;
import app.util.BookFormat;
import tw.com.dordalor.app.books_ebook_android.activity.media_viewer.MediaViewerActivity;
import tw.com.dordalor.app.books_ebook_android.activity.media_viewer.MediaViewerViewModel2;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_toolbar.EpubToolbarFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_toolbar.EpubToolbarViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record.PrivaDexFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record.PrivaDexViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class MediaOptionsClickHandler implements View.OnClickListener {
    /**
     * Kinds 0 to 4 are matched exactly, and any other value is taken as the toolbar bookmark
     * click.
     */
    public final int kind;
    /**
     * Typed as Object because kinds target both fragments and an activity; a target that doesn't
     * match its kind throws ClassCastException on click.
     */
    public final Object target;

    public MediaOptionsClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:

                EpubViewerFragment viewFragment;
                viewFragment = (EpubViewerFragment) this.target;
                viewFragment.highlightPopup.setPanelMode(3);

                break;

            case 1:
                Object obj = this.target;
                MenuFragment menuFragment = (MenuFragment) obj;

                // Selects the reading-record entry among the menu's BookFormat items.
                menuFragment.getViewModel().selectItem(BookFormat.READING_RECORD);

                break;

            case 2:
                // Material's clear-text end icon clearing its field (ClearTextEndIconDelegate,
                // kept to its package), which the text field runs itself; nothing of the app makes
                // this kind.

                break;

            case 3:
                Object reading = this.target;
                tw.com.dordalor.app.books_ebook_android.fragment.reading_record.IntegerAxisFormatter integerAxisFormatter = PrivaDexFragment.INTEGER_FORMATTER;
                PrivaDexFragment privaDexFragment = (PrivaDexFragment) reading;
                PrivaDexViewModel recordModel = privaDexFragment.getPrivaDexViewModel();
                MutableStateFlow resultMutable = recordModel.getStateFlow();

                PrivaDexViewModel.State record;
                Object result;
                List<PrivaDexViewModel.State.ViewAction> actionRecord;
                PrivaDexViewModel.State.ViewAction h;

                // retry until the state with the appended action is set atomically
                do {
                    // A failed compareAndSet means another writer replaced the state after this
                    // read. The loop then rebuilds the list from the newer state, so each click
                    // appends exactly one ReloadAction.
                    result = resultMutable.getValue();
                    record = (PrivaDexViewModel.State) result;

                    actionRecord = record.getActions();
                    h = PrivaDexViewModel.State.ViewAction.ReloadAction.INSTANCE;

                    // The ReloadAction goes at the end of a new list, after any actions still
                    // queued.
                    actionRecord = CollectionsKt.plus(actionRecord, h);
                } while (!resultMutable.compareAndSet( result, new PrivaDexViewModel.State(actionRecord)));

                break;

            case 4:
                MediaViewerActivity mediaViewerActivity = (MediaViewerActivity) target;
                StateViewModel stateView = mediaViewerActivity.getViewModel();

                MediaViewerViewModel2.MediaViewerState mediaViewerState;
                mediaViewerState = (MediaViewerViewModel2.MediaViewerState) stateView.getState();
                // The close flag is set before publishState, so the published state carries it.
                mediaViewerState.closeEvent.setContent(Boolean.TRUE);

                stateView.publishState();

                break;

            default:
                EpubToolbarFragment epubToolbarFragment = (EpubToolbarFragment) this.target;
                EpubToolbarViewModel toolbarViewModel = epubToolbarFragment.getToolbarViewModel();

                MutableStateFlow stateFlow = toolbarViewModel.mutableState;
                Object current;
                Object currentValue;

                EpubToolbarViewModel.State state;
                List<EpubToolbarViewModel.State.Action> actions;
                EpubToolbarViewModel.State.Action action;

                // retry until the state with the appended action is set atomically
                do {
                    // Unlike the reading-record branches, the new state is built with copy. It
                    // keeps the book, bookmark-actions flag and settings flag of the state just
                    // read and replaces only the action list, and a retry picks up their latest
                    // values too.
                    current = stateFlow.getValue();
                    currentValue = current;
                    state = (EpubToolbarViewModel.State) currentValue;
                    actions = state.getActions();
                    action = EpubToolbarViewModel.State.Action.BookmarkClick.INSTANCE;

                    actions = CollectionsKt.plus(actions, action);
                } while (!stateFlow.compareAndSet( current,
                        state.copy(actions, state.getBook(), state.isBookmarkActionsActive(), state.isSettingsActive())));

                break;
        }
    }
}
