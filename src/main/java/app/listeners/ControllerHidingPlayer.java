package app.listeners;

import app.databinding.PlayerBinding;

import com.google.android.exoplayer2.n_2;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.w_2;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_video_player.EpubVideoPlayerFragment;

/**
 * Every call to j() runs the wrapped player's j() first, and then reaches the fragment's control
 * view.
 */
public final class ControllerHidingPlayer extends n_2 {

    public final EpubVideoPlayerFragment fragment;

    public ControllerHidingPlayer(w_2 wrappedPlayer, EpubVideoPlayerFragment fragment) {
        super(wrappedPlayer);
        this.fragment = fragment;
    }

    @Override
    public final void j() {
        super.j();

        PlayerBinding binding = this.fragment.binding;
        PlayerControlView customView = binding.playerView.j0;
        // j0 may be null, and in that case only the wrapped call runs.
        if (customView != null) {
            customView.c();
        }
    }

}
