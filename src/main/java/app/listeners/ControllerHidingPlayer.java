package app.listeners;

import app.databinding.PlayerBinding;

import com.google.android.exoplayer2.ForwardingPlayer;
import com.google.android.exoplayer2.Player;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_video_player.EpubVideoPlayerFragment;

/**
 * Every call to play() runs the wrapped player's play() first, and then hides the fragment's
 * control view.
 */
public final class ControllerHidingPlayer extends ForwardingPlayer {

    public final EpubVideoPlayerFragment fragment;

    public ControllerHidingPlayer(Player wrappedPlayer, EpubVideoPlayerFragment fragment) {
        super(wrappedPlayer);
        this.fragment = fragment;
    }

    @Override
    public final void play() {
        super.play();

        PlayerBinding binding = this.fragment.binding;
        binding.playerView.hideController();
    }

}
