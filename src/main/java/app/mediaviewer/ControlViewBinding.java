/*
 * Finds the custom views inside a PlayerControlView once, by id, and keeps typed references so the
 * chapter adapter can bind text and set click listeners without searching the tree again.
 * findViewById returns null for an id that is not in the inflated layout, which leaves that field
 * null.
 */
package app.mediaviewer;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ui.PlayerControlView;

import tw.com.dordalor.app.books_ebook_android.R;

public final class ControlViewBinding {
    /**
     * Receives the fragment's rootClickListener while the row is attached to the window.
     */
    public final com.google.android.material.card.MaterialCardView rootCard;
    public final android.widget.ImageButton previousButton;
    public final android.widget.ImageButton nextButton;
    public final com.google.android.material.card.MaterialCardView speedCard;
    public final com.google.android.material.card.MaterialCardView qualityCard;
    public final com.google.android.material.card.MaterialCardView captionCard;
    /**
     * MediaViewerChapterAdapter writes the formatted playback speed here, or empty text when there
     * is no player.
     */
    public final android.widget.TextView elapsedText;
    /**
     * Set to the current chapter's label.
     */
    public final android.widget.TextView titleText;
    /**
     * Set to the current chapter's title.
     */
    public final android.widget.TextView remainingText;
    public final android.widget.TextView chapterText;
    public final android.widget.ImageView thumbnail;
    /**
     * Like the other cards and buttons, it gets its listener on attach and loses it on detach.
     */
    public final com.google.android.material.card.MaterialCardView lockCard;

    /**
     * parent must already hold the control layout; each cast throws ClassCastException if the view
     * with that id has another type.
     */
    public ControlViewBinding(@NonNull PlayerControlView parent) {
        final var _root_card = (com.google.android.material.card.MaterialCardView) parent.findViewById(R.id.root_card);
        rootCard = _root_card;
        final var _previous_button = (android.widget.ImageButton) parent.findViewById(R.id.previous_button);
        previousButton = _previous_button;
        final var _next_button = (android.widget.ImageButton) parent.findViewById(R.id.next_button);
        nextButton = _next_button;
        final var _speed_card = (com.google.android.material.card.MaterialCardView) parent.findViewById(R.id.speed_card);
        speedCard = _speed_card;
        final var _quality_card = (com.google.android.material.card.MaterialCardView) parent.findViewById(R.id.quality_card);
        qualityCard = _quality_card;
        final var _caption_card = (com.google.android.material.card.MaterialCardView) parent.findViewById(R.id.caption_card);
        captionCard = _caption_card;
        final var _elapsed_text = (android.widget.TextView) parent.findViewById(R.id.elapsed_text);
        elapsedText = _elapsed_text;
        final var _title_text = (android.widget.TextView) parent.findViewById(R.id.label_text);
        titleText = _title_text;
        final var _remaining_text = (android.widget.TextView) parent.findViewById(R.id.remaining_text);
        remainingText = _remaining_text;
        final var _chapter_text = (android.widget.TextView) parent.findViewById(R.id.chapter_text);
        chapterText = _chapter_text;
        final var _thumbnail = (android.widget.ImageView) parent.findViewById(R.id.thumbnail);
        thumbnail = _thumbnail;
        final var _lock_card = (com.google.android.material.card.MaterialCardView) parent.findViewById(R.id.lock_card);
        lockCard = _lock_card;
    }
}
