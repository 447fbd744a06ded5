/*
 * Holder for the player control row: it is built on the fragment_media_viewer_control layout and
 * exposes the PlayerControlView and its ControlViewBinding.
 */
package app.mediaviewer;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ui.PlayerControlView;

import app.adapter.BaseViewHolder;

import tw.com.dordalor.app.books_ebook_android.R;

public final class PlayerViewHolder extends BaseViewHolder {
    public final PlayerControlView playerControl;
    public final ControlViewBinding controls;

    public PlayerViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.fragment_media_viewer_control);

        final var _player_control = (PlayerControlView) itemView.findViewById(R.id.player_control);
        playerControl = _player_control;
        // Built after playerControl is found, since its lookups search inside that view.
        final var _control_view = new ControlViewBinding(playerControl);
        controls = _control_view;
    }
}
