/*
 * Routes clicks for several unrelated screens through one View.OnClickListener. The constructor
 * stores a target object and an integer kind, and onClick switches on kind and casts the target to
 * the type that case expects. Each case then changes that screen's view model state in one of two
 * ways: a compare-and-set retry loop on a MutableStateFlow, or setting a state field and then
 * calling publishState. Kind and target must be paired to match, because a mismatch fails with
 * ClassCastException only at click time.
 */
package app.settings.ui;

import tw.com.dordalor.app.books_ebook_android.R;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import android.app.Dialog;

import app.util.BookcaseType;
import app.util.NoteType;
import app.util.TabType;

import app.dispatch.DeferredTask;
import app.dispatch.EpubWebController;

import app.home.HomeFragment;
import app.home.HomeViewModel;

import app.reader.ui.ViewerTutorialFragment;
import app.reader.ui.ViewerTutorialViewModel;

import app.readlist2.ReadListController;
import app.readlist2.ReadListFragment;

import app.bookcase2.BookcaseViewModel2;

import app.search.BookSearchFragment;
import app.search.BookSearchViewModel;


import app.viewer3.PlaybackSession;

import app.content.StateViewModel;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary.EpubBookSummaryFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary.EpubBookSummaryViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary.FinishedObserver;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_tts_controller.EpubTTSControllerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_tts_controller.EpubTTSControllerViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.volume_key_page_settings.VolumeKeyPageSettingsViewModel;
import tw.com.dordalor.app.books_ebook_android.model.ActionPickerVO;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookcaseVO;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 through 9 have their own case, and every other
     * value, negative ones included, reaches the book summary branch.
     */
    public final int kind;
    /**
     * The click target. Both the fragments and the Dialog cast in onClick implement this
     * interface, and each case casts it to its concrete type.
     */
    public final View.OnCreateContextMenuListener listener;

    public ClickHandler(View.OnCreateContextMenuListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        View.OnCreateContextMenuListener listener = this.listener;
        switch(this.kind) {
            case 0: {
                VolumeKeyPageSettingsFragment volumeKeyPageSettingsFragment = (VolumeKeyPageSettingsFragment)listener;
                Intrinsics.checkNotNullParameter(volumeKeyPageSettingsFragment, "this$0");
                VolumeKeyPageSettingsViewModel volumeKeyPageSettingsViewModel = volumeKeyPageSettingsFragment.getViewModel();
                MutableStateFlow actionsSource = volumeKeyPageSettingsViewModel.actionsSource;
                // Retries until compareAndSet succeeds, so an update made by someone else between
                // getValue and the swap is not lost. Each attempt rebuilds the state from the
                // freshly read value, for example actions [A] becomes [A, NoOp].
                while(true) {
                    Object current = actionsSource.getValue();
                    Object updatedActions = CollectionsKt.plus(((VolumeKeyPageSettingsViewModel.State)current).actions, VolumeKeyPageSettingsViewModel.State.Action.NoOp.INSTANCE);
                    if(actionsSource.compareAndSet(current, new VolumeKeyPageSettingsViewModel.State(((List)updatedActions)))) {
                        return;
                    }
                }
            }
            case 1: {
                EpubTTSControllerFragment ttsControllerFragment = (EpubTTSControllerFragment)listener;
                Intrinsics.checkNotNullParameter(ttsControllerFragment, "this$0");
                EpubTTSControllerViewModel ttsControllerViewModel = ttsControllerFragment.getViewModel();
                EpubTTSControllerViewModel.State currentState = ttsControllerViewModel.getState().getValue();
                // The flipped flag is computed once, from the state read before the loop, so a
                // retry still toggles relative to that first read and not the value seen on the
                // retry.
                boolean playWhenReady = !currentState.isPlayWhenReady();
                MutableStateFlow stateFlow = ttsControllerViewModel.stateFlow;
                while(true) {
                    Object current = stateFlow.getValue();
                    EpubTTSControllerViewModel.State state = (EpubTTSControllerViewModel.State)current;
                    Object updatedActions = CollectionsKt.plus(state.getActions(), new EpubTTSControllerViewModel.State.Action.TogglePlayPause(playWhenReady));
                    // The replacement state carries the appended TogglePlayPause action and the
                    // flipped flag. As in case 0, a failed compareAndSet loops back and re-reads.
                    if(stateFlow.compareAndSet(current, EpubTTSControllerViewModel.State.copy(state, ((List)updatedActions), null, null, null, playWhenReady, 14))) {
                        return;
                    }
                }
            }
            case 2: {
                EpubViewerFragment epubViewerFragment = (EpubViewerFragment)listener;
                // Nothing happens unless showConfirmDialog returns true for a bookmark. Only then
                // is the bookmark saved, the task posted and the popup dismissed.
                if(epubViewerFragment.showConfirmDialog(NoteType.BOOKMARK)) {
                    epubViewerFragment.savePrivaDex(NoteType.BOOKMARK);
                    EpubWebController epubWebController = epubViewerFragment.jsBridge;
                    String selectedColor = epubViewerFragment.colorPopup.noteId;
                    epubWebController.getClass();
                    // The popup's note id is read before the popup is dismissed below (the task
                    // hands it to replaceText as the annotation's id). The timestamp is
                    // taken at click time, not when the posted task runs.
                    epubWebController.mainHandler.post(new DeferredTask(epubWebController, selectedColor, System.currentTimeMillis(), 0));
                    epubViewerFragment.colorPopup.dismiss();
                }
                return;
            }
            case 3: {
                // As in cases 4, 5, 7 and 8, the state field is set before publishState is called,
                // so the published state already holds the new value.
                StateViewModel homeViewModel = ((HomeFragment)listener).getViewModel();
                ((HomeViewModel.HomeUiState)homeViewModel.getState()).bannerItem.setValue(TabType.NEWS);
                homeViewModel.publishState();
                return;
            }
            case 4: {
                ViewerTutorialFragment viewerTutorialFragment = (ViewerTutorialFragment)listener;
                ViewerTutorialViewModel viewerTutorialViewModel = viewerTutorialFragment.getViewModel();
                int currentItem = viewerTutorialFragment.viewPager.getCurrentItem();
                Lazy uiState = viewerTutorialViewModel.uiState;
                // When the pager index equals getIconCount for the viewer type, the start flag is
                // enabled instead of advancing; otherwise the page becomes currentItem + 1. For
                // example, with an icon count of 3, index 2 moves to page 3 and index 3 enables
                // start.
                if(currentItem == ViewerTutorialViewModel.getIconCount(viewerTutorialViewModel.viewerType)) {
                    ((ViewerTutorialViewModel.UiState)uiState.getValue()).startEnabled.setValue(Boolean.TRUE);
                }
                else {
                    ((ViewerTutorialViewModel.UiState)uiState.getValue()).currentPage.setValue(currentItem + 1);
                }
                viewerTutorialViewModel.publishState();
                return;
            }
            case 5: {
                MediaViewerViewModel mediaViewerViewModel = ((MediaViewerFragment)listener).getViewModel();
                PlaybackSession playbackSession = mediaViewerViewModel.getPlayer();
                // The current speed is formatted with the same formatSpeed used for the options
                // below, so the equals checks compare strings made the same way. With no player it
                // is the empty string.
                String currentSpeed = playbackSession == null ? "" : MediaViewerViewModel.formatSpeed(playbackSession.playerManager.player.getPlaybackParameters().speed);
                // Builds five options in fixed order: 0.7, 1.0, 1.2, 1.5 and 2.0. Each has the
                // same action id, its formatted speed text, and its raw float in a Bundle under
                // EXTRA_SPEED.
                ArrayList actions = new ArrayList();
                Bundle bundle0 = new Bundle();
                bundle0.putFloat(MediaViewerViewModel.EXTRA_SPEED, 0.7f);
                String speed0 = MediaViewerViewModel.formatSpeed(0.7f);
                actions.add(new ActionVO(MediaViewerViewModel.ACTION_SELECT_PLAYBACK_SPEED, null, speed0, bundle0));
                // selectedIndex starts as 0 or null, and each later match overwrites it with that
                // option's index, so if two options formatted alike the later one would win. For
                // example, playing at 1.5 gives selectedIndex 3.
                Integer selectedIndex = currentSpeed.equals(speed0) ? 0 : null;
                Bundle bundle1 = new Bundle();
                bundle1.putFloat(MediaViewerViewModel.EXTRA_SPEED, 1.0f);
                String speed1 = MediaViewerViewModel.formatSpeed(1.0f);
                actions.add(new ActionVO(MediaViewerViewModel.ACTION_SELECT_PLAYBACK_SPEED, null, speed1, bundle1));
                if(currentSpeed.equals(speed1)) {
                    selectedIndex = 1;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putFloat(MediaViewerViewModel.EXTRA_SPEED, 1.2f);
                String speed2 = MediaViewerViewModel.formatSpeed(1.2f);
                actions.add(new ActionVO(MediaViewerViewModel.ACTION_SELECT_PLAYBACK_SPEED, null, speed2, bundle2));
                if(currentSpeed.equals(speed2)) {
                    selectedIndex = 2;
                }
                Bundle bundle3 = new Bundle();
                bundle3.putFloat(MediaViewerViewModel.EXTRA_SPEED, 1.5f);
                String speed3 = MediaViewerViewModel.formatSpeed(1.5f);
                actions.add(new ActionVO(MediaViewerViewModel.ACTION_SELECT_PLAYBACK_SPEED, null, speed3, bundle3));
                if(currentSpeed.equals(speed3)) {
                    selectedIndex = 3;
                }
                Bundle bundle4 = new Bundle();
                bundle4.putFloat(MediaViewerViewModel.EXTRA_SPEED, 2.0f);
                String speed4 = MediaViewerViewModel.formatSpeed(2.0f);
                actions.add(new ActionVO(MediaViewerViewModel.ACTION_SELECT_PLAYBACK_SPEED, null, speed4, bundle4));
                if(currentSpeed.equals(speed4)) {
                    selectedIndex = 4;
                }
                // The picker gets the localized title and selectedIndex, which stays null when no
                // option text equals the current speed.
                String title = mediaViewerViewModel.getContext().getString(R.string.media_viewer_speed_title);
                ((MediaViewerViewModel.UiState)mediaViewerViewModel.uiState.getValue()).actionPicker.setValue(new ActionPickerVO(actions, null, title, selectedIndex));
                mediaViewerViewModel.publishState();
                return;
            }
            case 6: {
                Dialog cancelableDialog = (Dialog)listener;
                Intrinsics.checkNotNullParameter(cancelableDialog, "this$0");
                // Dialog.cancel runs the dialog's cancel listener, if one is set, and dismisses
                // it.
                cancelableDialog.cancel();
                return;
            }
            case 7: {
                StateViewModel readListViewModel = ((ReadListFragment)listener).getViewModel();
                ((ReadListController.UiState)readListViewModel.getState()).event.setValue(Boolean.TRUE);
                readListViewModel.publishState();
                return;
            }
            case 8: {
                // This casts to the HomeFragment of the bookcase2 package, not the app.home
                // HomeFragment used in case 3.
                BookcaseViewModel2 bookcaseViewModel = ((app.bookcase2.HomeFragment)listener).getViewModel();
                // The category event is a new BookcaseVO for MY_BOOK, built with the view model's
                // context.
                bookcaseViewModel.getState().categoryEvent.setValue(BookcaseVO.create(bookcaseViewModel.getContext(), BookcaseType.MY_BOOK));
                bookcaseViewModel.publishState();
                return;
            }
            case 9: {
                BookSearchViewModel bookSearchViewModel = ((BookSearchFragment)listener).getViewModel();
                Boolean refreshing = ((BookSearchViewModel.UiState)bookSearchViewModel.uiState.getValue()).refreshing.getValue();
                // Fetches only when refreshing is known to be false. A null value or true both
                // skip the fetch, so taps during a refresh do not start another one.
                if(refreshing != null && !refreshing.booleanValue()) {
                    bookSearchViewModel.fetchBooks();
                }
                return;
            }
            default: {
                EpubBookSummaryFragment epubBookSummaryFragment = (EpubBookSummaryFragment)listener;
                Intrinsics.checkNotNullParameter(epubBookSummaryFragment, "this$0");
                EpubBookSummaryViewModel epubBookSummaryViewModel = epubBookSummaryFragment.getViewModel();
                EpubBookSummaryViewModel.State uiState = epubBookSummaryViewModel.state.getValue();
                // The analytics event is logged only on the last page (as the view model's own
                // onFirstButtonClick does); the detail fetch below runs either way.
                if(uiState.isOnLastPage()) {
                    Bundle bundle = new Bundle();
                    // The analytics bundle carries the book id under the key event_content.
                    bundle.putString("event_content", epubBookSummaryViewModel.getBook().bookId);
                    epubBookSummaryViewModel.getAnalytics().logEvent("viewer\u6700\u5f8c\u4e00\u9801\u64cd\u4f5c_\u5df2\u8b80", bundle);
                }
                String bookId = epubBookSummaryViewModel.getBook().bookId;
                // The detail result is observed on the Android main thread, so FinishedObserver's
                // callbacks run there.
                epubBookSummaryViewModel.getRepository().fetchBookDetail(bookId).observeOn(AndroidSchedulers.mainThread()).subscribe(new FinishedObserver(epubBookSummaryViewModel));
            }
        }
    }
}
