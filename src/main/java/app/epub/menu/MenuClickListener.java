/*
 * Click listener shared by several screens: the actionId fixed at construction picks the branch
 * onClick runs and the type its target is cast to. Branch 0 posts an audio action to a
 * MenuFragment's view model, 1 skips media to the previous item when a service is bound, 3 and 5
 * append an action to a view model's state flow with a compareAndSet retry loop, 4 replaces the
 * volume-key settings dialog, and the default finishes a notification screen. A target whose type
 * does not match its actionId throws ClassCastException on the first click, not at construction.
 */
package app.epub.menu;



import app.content.StateViewModel;

import app.settings.ui.VolumeKeyPageSettingsFragment;
import app.settings2.SettingsFragment;


import app.util.BookFormat;

import kotlinx.coroutines.flow.MutableStateFlow;
import io.reactivex.rxjava3.core.Single;
import kotlin.collections.CollectionsKt;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;



import java.util.ArrayList;
import java.util.List;

import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivity;
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel;
import tw.com.dordalor.app.books_ebook_android.activity.notification.NotificationActivity;
import tw.com.dordalor.app.books_ebook_android.activity.notification.NotificationViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_audio_player.EpubAudioPlayerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_audio_player.EpubAudioPlayerViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerService;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch; 2 and any other value not listed fall to the default branch,
     * which expects a NotificationActivity target.
     */
    public final int actionId;
    /**
     * Cast in onClick to the type the actionId's branch expects.
     */
    public final Object target;

    public MenuClickListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            // Target must be a MenuFragment; the click becomes an AUDIO menu event through its
            // view model's postAction.
            case 0:
                ((MenuFragment) this.target).getViewModel().postAction(BookFormat.AUDIO);
                break;
            case 1:
                MediaViewerService.LocalBinder localBinder = ((MediaViewerFragment) this.target).getViewModel().serviceBinder;
                // With no bound service the click does nothing.
                if (localBinder != null) {
                    MediaViewerService.skipToPrevious(localBinder.service);
                    break;
                }
                break;
            case 3:
                Epub3ViewerActivity epub3ViewerActivity = (Epub3ViewerActivity) this.target;
                Epub3ViewerActivityViewModel viewerViewModel = epub3ViewerActivity.getViewModel();
                MutableStateFlow uiStateFlow;
                Object value;
                Epub3ViewerActivityViewModel.State viewerUiState;
                Epub3ViewerActivityViewModel.State.Action pageItem;
                // Retry until the appended page item is written against an unchanged state.
                do {
                    // Each pass builds a copy of the state with the page item appended to its
                    // actions and every other field carried over, except one boolean argument
                    // (between isSplashVisible and isTTSActive) that is set to false.
                    uiStateFlow = viewerViewModel.getUiState();
                    value = uiStateFlow.getValue();
                    viewerUiState = (Epub3ViewerActivityViewModel.State) value;
                    // Video takes precedence: the video player action is chosen only when video is
                    // prepared, otherwise the audio player action is used.
                    if (((Epub3ViewerActivityViewModel.State) viewerViewModel.getUiState().getValue()).isVideoPrepared()) {
                        pageItem = new Epub3ViewerActivityViewModel.State.Action.ShowVideoPlayerView(viewerViewModel.book());
                    } else {
                        pageItem = new Epub3ViewerActivityViewModel.State.Action.ShowAudioPlayerView(viewerViewModel.book());
                    }
                } while (!uiStateFlow.compareAndSet(value, viewerUiState.copy(CollectionsKt.plus(viewerUiState.getActions(), pageItem), viewerUiState.getBook(), viewerUiState.getBookmark(), viewerUiState.getCfi(), viewerUiState.getEndDrawerContent(), viewerUiState.getInstructionsType(), viewerUiState.isAudioPrepared(), viewerUiState.isAudioViewActive(), viewerUiState.isPageDirectionTipsVisible(), viewerUiState.isPreparingMedia(), viewerUiState.isScreenSleepDisabled(), viewerUiState.isSplashVisible(), false, viewerUiState.isTTSActive(), viewerUiState.isTTSPrepared(), viewerUiState.isTurningPagesByVolumeKeyEnabled(), viewerUiState.isVideoPrepared(), viewerUiState.isVideoViewActive(), viewerUiState.getPageDirection(), viewerUiState.getPageExtra(), viewerUiState.getPageListState(), viewerUiState.getScreenOrientation(), viewerUiState.getTtsState(), viewerUiState.getTurningMode(), viewerUiState.getShowSheet(), viewerUiState.getSelection(), viewerUiState.getUpdateCurrentNote(), viewerUiState.getClipboardText(), viewerUiState.isAudioPlaying())));
                return;
            case 4:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                // The cast assumes only a VolumeKeyPageSettingsFragment is ever stored under this
                // tag; any other fragment there throws ClassCastException.
                DialogFragment existingDialog = (VolumeKeyPageSettingsFragment) settingsFragment.getChildFragmentManager().findFragmentByTag(SettingsFragment.volumeKeySettingsTag);
                // Dismissing an existing dialog first means repeated clicks replace the dialog
                // instead of stacking copies.
                if (existingDialog != null) {
                    existingDialog.dismiss();
                }
                app.settings.ui.VolumeKeyPageSettingsFragment volumeKeyPageSettingsFragment = new app.settings.ui.VolumeKeyPageSettingsFragment();
                volumeKeyPageSettingsFragment.setArguments(new Bundle());
                volumeKeyPageSettingsFragment.show(settingsFragment.getChildFragmentManager(), SettingsFragment.volumeKeySettingsTag);
                break;
            case 5:
                EpubAudioPlayerFragment epubAudioPlayerFragment = (EpubAudioPlayerFragment) this.target;
                EpubAudioPlayerViewModel audioViewModel = epubAudioPlayerFragment.getViewModel();
                MutableStateFlow stateFlow;
                Object audioValue;
                List actions;
                // Same retry pattern as branch 3: Reset is appended to the action list, and the
                // new AudioState is stored only if no other writer changed the value since it was
                // read.
                do {
                    stateFlow = audioViewModel.state;
                    audioValue = stateFlow.getValue();
                    actions = CollectionsKt.plus(((EpubAudioPlayerViewModel.AudioState) audioValue).actions, EpubAudioPlayerViewModel.AudioState.AudioAction.Reset.INSTANCE);
                } while (!stateFlow.compareAndSet(audioValue, new EpubAudioPlayerViewModel.AudioState(actions)));
                break;
            default:
                // Posts true to the current state's finishEvent, then publishState re-emits that
                // state so observers receive the event.
                StateViewModel notificationViewModel = ((NotificationActivity) this.target).getViewModel();
                ((NotificationViewModel.NotificationEvents) notificationViewModel.getState()).finishEvent.post(Boolean.TRUE);
                notificationViewModel.publishState();
                break;
        }
    }
}
