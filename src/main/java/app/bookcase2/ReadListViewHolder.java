/*
 * Inflates one read-list row and keeps its card, the two text views, the footer spacing view and
 * the list it currently shows.
 */
package app.bookcase2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.adapter.BaseViewHolder;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.ReadListVO;

public final class ReadListViewHolder extends BaseViewHolder {

    public final MaterialCardView card;
    public final TextView numberText;
    public final TextView titleText;
    public final View divider;

    /**
     * The adapter rewrites this on each onBindViewHolder, so after recycling it holds the latest
     * list, not the one the holder was created for.
     */
    public ReadListVO item;

    public ReadListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_bookcase_2_read_list);
        card = itemView.findViewById(R.id.card_read_list);
        numberText = itemView.findViewById(R.id.text_first);
        titleText = itemView.findViewById(R.id.text_second);
        divider = itemView.findViewById(R.id.spacing_footer);
    }

}
