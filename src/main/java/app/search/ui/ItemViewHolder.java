package app.search.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import app.adapter.BaseViewHolder;
import app.book2.ProgressRecord;

import com.google.android.material.card.MaterialCardView;

import tw.com.dordalor.app.books_ebook_android.R;

/**
 * Inflates layout_progress_note_item through BaseViewHolder and looks up its card and note text.
 */
public final class ItemViewHolder extends BaseViewHolder {

    /**
     * Resource ID is bound in constructor.
     */
    public final MaterialCardView cardView;

    /**
     * Resource ID is bound in constructor.
     * For search record text.
     */
    public final TextView titleView;

    /**
     * Null until the adapter binds the holder; the click listeners check for that.
     */
    public ProgressRecord item;

    public ItemViewHolder(final ViewGroup parent) {
        super(parent, R.layout.layout_progress_note_item);
        cardView = itemView.findViewById(R.id.cardSettings);
        titleView = itemView.findViewById(R.id.txtNote);
    }
}
