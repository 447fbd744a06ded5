/*
 * Finds the views inside an ExoPlayer PlayerView once, by id, and keeps typed references to them.
 * Each field comes from one findViewById in the constructor. An id missing from the inflated
 * layout leaves that field null, and a view of another type with that id throws
 * ClassCastException.
 */
package app.mediaviewer;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ui.PlayerView;

import tw.com.dordalor.app.books_ebook_android.R;

public final class PlayerViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.ImageButton rewindButton;
    public final android.widget.ImageButton fastForwardButton;
    public final android.widget.ImageButton playPauseButton;
    public final android.widget.LinearLayout controlsContainer;
    public final android.widget.TextView titleText;
    public final android.widget.TextView durationText;
    public final android.widget.TextView subtitleText;

    /**
     * parent must already contain the inflated player layout; the constructor only looks views up
     * and sets no text or listeners.
     */
    public PlayerViewBinding(@NonNull PlayerView parent) {
        final var _root_layout = (androidx.constraintlayout.widget.ConstraintLayout) parent.findViewById(R.id.root_layout);
        rootLayout = _root_layout;
        final var _rewind_button = (android.widget.ImageButton) parent.findViewById(R.id.rewind_button);
        rewindButton = _rewind_button;
        final var _fast_forward_button = (android.widget.ImageButton) parent.findViewById(R.id.previous_button);
        fastForwardButton = _fast_forward_button;
        final var _play_pause_button = (android.widget.ImageButton) parent.findViewById(R.id.next_button);
        playPauseButton = _play_pause_button;
        final var _controls_container = (android.widget.LinearLayout) parent.findViewById(R.id.controls_container);
        controlsContainer = _controls_container;
        final var _title_text = (android.widget.TextView) parent.findViewById(R.id.player_title_text);
        titleText = _title_text;
        final var _duration_text = (android.widget.TextView) parent.findViewById(R.id.label_text);
        durationText = _duration_text;
        final var _subtitle_text = (android.widget.TextView) parent.findViewById(R.id.remaining_text);
        subtitleText = _subtitle_text;
    }
}
