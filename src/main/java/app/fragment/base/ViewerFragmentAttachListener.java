/*
 * Attaches callbacks to fragments as they join a fragment manager. In mode 0 the target is a
 * ViewModelStateFragment whose child attach hook receives every fragment. In any other mode the
 * target is the viewer activity: each known viewer fragment is matched by type, in order, and
 * given a listener object built around the activity. The audio and video fragments also get the
 * player from the activity's media service binder, or null when no binder is held. Two dialogs are
 * subscribed only when their tag matches.
 */
package app.fragment.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;
import androidx.lifecycle.Observer;

import com.google.android.exoplayer2.Player;

import app.databinding.PlayerBaseBinding;
import app.databinding.PlayerBinding;
import app.dialog.TextDialogFragment;
import app.dispatch.DispatchObserver;
import app.dispatch.EventObserver2;
import app.dispatch.ObserverDispatcher;
import app.listeners.ControllerHidingPlayer;
import app.loading.dialog.LoadingDialogFragment;
import app.reader.ui.ViewerTutorialFragment;
import app.ui.base.ButtonBarFragment;

import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivity;
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.AudioPlayerCallbacks;
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.BookInfoCallbacks;
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.BookmarkActionCallbacks;
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.ContentSearchListener;
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.ControllerListener;
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.FixedLayoutSettingsCallbacks;
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.HighlightActionCallbacks;
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.LastPagePromptListener;
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.NoteListListener;
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.ReflowSettingsListener;
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.ToolbarListener;
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.TtsControllerListener;
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.VideoPlayerListener;
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.WebViewCallbacks;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_content_search.Epub3ContentSearchFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller.Epub3ControllerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_audio_player.EpubAudioPlayerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_info.EpubBookInfoFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_bookmark_actions.EpubBookmarkActionsFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_fixed_layout_settings.EpubFixedLayoutSettingsFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_highlight_actions.EpubHighlightActionsFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_last_page_prompt.EpubLastPagePromptFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.ReflowableSettingsFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_toolbar.EpubToolbarFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_tts_controller.EpubTTSControllerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_video_player.EpubVideoPlayerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListFragment;
import tw.com.dordalor.app.books_ebook_android.service.epub_3_media_player.Epub3MediaPlayerService;

/**
 * Mode 0 forwards attached child fragments to a {@link ViewModelStateFragment};
 * any other mode wires the viewer fragments and dialogs to an {@link Epub3ViewerActivity}.
 */
public final class ViewerFragmentAttachListener implements FragmentOnAttachListener {
    /**
     * Fixed at construction; 0 selects forwarding and any other value selects viewer wiring.
     */
    public final int mode;
    /**
     * Declared as Object because its class depends on mode. A mismatch fails with a
     * ClassCastException on the first attached fragment.
     */
    public final Object target;

    public ViewerFragmentAttachListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAttachFragment(
        @NonNull FragmentManager fragmentManager,
        @NonNull Fragment fragment
    ) {
        // mode is read on every attach, but since it is final, every fragment this listener sees
        // takes the same branch.
        switch (mode) {
            case 0: {
                ((ViewModelStateFragment<?, ?>) target).onChildFragmentAttached(fragment);
                return;
            }
            default: {
                // Each attach walks the instanceof chain below from top to bottom, and only the
                // first matching branch runs, so reordering branches can change which setup a
                // subclass gets.
                Epub3ViewerActivity activity = (Epub3ViewerActivity) target;
                if (fragment instanceof EpubLastPagePromptFragment) {
                    ((EpubLastPagePromptFragment) fragment).setDismissListener(new LastPagePromptListener(activity));
                } else if (fragment instanceof Epub3ContentSearchFragment) {
                    ((Epub3ContentSearchFragment) fragment).setListener(new ContentSearchListener(activity));
                } else if (fragment instanceof Epub3ControllerFragment) {
                    ((Epub3ControllerFragment) fragment).setListener(new ControllerListener(activity));
                } else if (fragment instanceof Epub3WebViewFragment) {
                    ((Epub3WebViewFragment) fragment).setCallback(new WebViewCallbacks(activity));
                } else if (fragment instanceof EpubAudioPlayerFragment) {
                    // The listener comes first, then the player. The player is fetched anew on
                    // each attach, so a fragment attached while activity.mediaPlayerBinder is null
                    // gets null.
                    EpubAudioPlayerFragment audioFragment = (EpubAudioPlayerFragment) fragment;
                    audioFragment.setListener(new AudioPlayerCallbacks(activity));
                    Player player = null;
                    Epub3MediaPlayerService.ServiceBinder binder = activity.mediaPlayerBinder;
                    if (binder != null) {
                        player = binder.getPlayer();
                    }
                    // binding may be null at attach, when no view exists yet. The player view is
                    // then skipped, and setPlayer alone hands over the player, which may itself be
                    // null.
                    PlayerBaseBinding binding = audioFragment.binding;
                    if (binding != null) {
                        binding.playerView.setPlayer(player);
                    }
                    audioFragment.setPlayer(player);
                } else if (fragment instanceof EpubBookInfoFragment) {
                    ((EpubBookInfoFragment) fragment).setTopicListener(new BookInfoCallbacks(activity));
                } else if (fragment instanceof EpubBookmarkActionsFragment) {
                    ((EpubBookmarkActionsFragment) fragment).setListener(new BookmarkActionCallbacks(activity));
                } else if (fragment instanceof EpubFixedLayoutSettingsFragment) {
                    ((EpubFixedLayoutSettingsFragment) fragment).setListener(new FixedLayoutSettingsCallbacks(activity));
                } else if (fragment instanceof EpubHighlightActionsFragment) {
                    ((EpubHighlightActionsFragment) fragment).setListener(new HighlightActionCallbacks(activity));
                } else if (fragment instanceof ReflowableSettingsFragment) {
                    ((ReflowableSettingsFragment) fragment).setListener(new ReflowSettingsListener(activity));
                } else if (fragment instanceof EpubToolbarFragment) {
                    ((EpubToolbarFragment) fragment).setListener(new ToolbarListener(activity));
                } else if (fragment instanceof EpubTTSControllerFragment) {
                    ((EpubTTSControllerFragment) fragment).listener = new TtsControllerListener(activity);
                } else if (fragment instanceof EpubVideoPlayerFragment) {
                    EpubVideoPlayerFragment videoFragment = (EpubVideoPlayerFragment) fragment;
                    videoFragment.listener = new VideoPlayerListener(activity);
                    Epub3MediaPlayerService.ServiceBinder binder = activity.mediaPlayerBinder;
                    Player servicePlayer;
                    // Same binder lookup as in the audio branch; servicePlayer is null when the
                    // activity holds no binder.
                    if (binder != null) {
                        servicePlayer = binder.getPlayer();
                    } else {
                        servicePlayer = null;
                    }
                    // The video fragment gets the service player wrapped together with itself.
                    ControllerHidingPlayer wrappedPlayer = null;
                    // player is the same object as wrappedPlayer, typed as Player for the view's
                    // setter.
                    Player player = null;
                    // Only a real player is wrapped. With no service player, both wrappedPlayer
                    // and player stay null, so the view and the field receive null.
                    if (servicePlayer != null) {
                        wrappedPlayer = new ControllerHidingPlayer(servicePlayer, videoFragment);
                        player = wrappedPlayer;
                    }
                    PlayerBinding binding = videoFragment.binding;
                    if (binding != null) {
                        binding.playerView.setPlayer(player);
                    }
                    // The field takes the wrapper type, so it holds the wrapper itself or null,
                    // never the bare service player.
                    videoFragment.player = wrappedPlayer;
                } else if (fragment instanceof ViewerTutorialFragment) {
                    ((ViewerTutorialFragment) fragment).observeState(fragment, new ObserverDispatcher(5, activity));
                } else if (fragment instanceof NoteListFragment) {
                    ((NoteListFragment) fragment).setNoteActionListener(new NoteListListener(activity));
                } else {
                    // Remaining fragments reach this block. Only two tagged dialogs are wired, and
                    // everything else returns without any setup.
                    ButtonBarFragment dialog;
                    Observer observer;
                    // LoadingDialogFragment is tested before TextDialogFragment. Both are held as
                    // ButtonBarFragment, so one observeState call serves both.
                    if (fragment instanceof LoadingDialogFragment) {
                        dialog = (LoadingDialogFragment) fragment;
                        String tag = dialog.getTag();
                        // Loading dialogs shown under any other tag are left alone.
                        if (!"Epub3ViewerActivity.TAG_PREPARE_MEDIA_LOADING".equals(tag)) {
                            // This return leaves the whole method, so a loading dialog with
                            // another tag gets neither the dismiss check nor an observer.
                            return;
                        }
                        // If the activity's current state says media is not being prepared, the
                        // dialog is dismissed at once. The observer is still subscribed below
                        // afterwards.
                        if (!activity.getViewModel().getState().getValue().isPreparingMedia()) {
                            dialog.dismiss();
                        }
                        observer = new DispatchObserver(9, activity);
                    } else {
                        // A fragment that is neither a loading dialog nor a text dialog ends the
                        // call here without wiring.
                        if (!(fragment instanceof TextDialogFragment)) {
                            return;
                        }
                        dialog = (TextDialogFragment) fragment;
                        String tag = dialog.getTag();
                        // Only the text dialog shown under this tag gets an observer; other text
                        // dialogs in the viewer stay unwired.
                        if (!"Epub3ViewerActivity.PROMPT_TO_SYNC_REMOTE_PROGRESS".equals(tag)) {
                            return;
                        }
                        observer = new EventObserver2(7, activity);
                    }
                    // The dialog is the lifecycle owner, so the observer lives until the
                    // dialog is destroyed.
                    dialog.observeState(dialog, observer);
                }
                return;
            }
        }
    }
}
