package app.mediaviewer;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import app.adapter.BaseViewHolder;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.ChapterVO;

/**
 * Holds the views of one chapter row and the chapter last bound to it.
 */
public final class ChapterViewHolder extends BaseViewHolder {
    /**
     * Null until the first bind; the click listener checks for that.
     */
    public ChapterVO chapter;

    public final MaterialCardView card;
    public final TextView durationText;
    public final TextView titleText;

    public ChapterViewHolder(@NonNull ViewGroup parent) {
        // The lookups below require chapter_item to contain card, duration_text and title_text.
        super(parent, R.layout.chapter_item);

        final var _card = (MaterialCardView) itemView.findViewById(R.id.card);
        card = _card;
        // A checkable card makes itself long-clickable and would take the touches meant for the row.
        _card.setLongClickable(false);
        final var _durationText = (TextView) itemView.findViewById(R.id.duration_text);
        durationText = _durationText;
        final var _titleText = (TextView) itemView.findViewById(R.id.title_text);
        titleText = _titleText;
    }

    /** Shows this row as the chosen one at once; the selection payload later settles every row. */
    public void markClicked() {
        card.setChecked(true);
    }
}
