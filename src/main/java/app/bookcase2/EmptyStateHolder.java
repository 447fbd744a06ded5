/*
 * Inflates the empty-state row of the bookcase list and keeps its message card, title text and
 * footer spacing view for a binder to fill or show.
 */
package app.bookcase2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.adapter.BaseViewHolder;

import tw.com.dordalor.app.books_ebook_android.R;

public final class EmptyStateHolder extends BaseViewHolder {

    public final MaterialCardView card;
    public final TextView titleText;
    public final View footerView;

    public EmptyStateHolder(ViewGroup parent) {
        super(parent, R.layout.item_bookcase_2_empty_state);
        card = itemView.findViewById(R.id.card_message);
        titleText = itemView.findViewById(R.id.text_title);
        TextView messageText = itemView.findViewById(R.id.text_message);
        footerView = itemView.findViewById(R.id.spacing_footer);
    }

}
