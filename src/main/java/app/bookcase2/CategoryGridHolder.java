/*
 * Inflates the five-card category grid row and looks up each card together with the text view
 * shown on it. Keeping them in fields lets a binder fill and wire them without repeated lookups.
 */
package app.bookcase2;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.adapter.BaseViewHolder;

import tw.com.dordalor.app.books_ebook_android.R;

public final class CategoryGridHolder extends BaseViewHolder {

    /**
     * The fields come in card and text pairs, first through fifth, each looked up by matching ids
     * in the same layout. Adding a slot therefore needs new ids in the layout and a new pair here.
     */
    public final MaterialCardView cardFirst;
    public final TextView textFirst;
    public final MaterialCardView cardSecond;
    public final TextView textSecond;
    public final MaterialCardView cardThird;
    public final TextView textThird;
    public final MaterialCardView cardFourth;
    public final TextView textFourth;
    public final MaterialCardView cardFifth;
    public final TextView textFifth;

    public CategoryGridHolder(ViewGroup parent) {
        super(parent, R.layout.item_bookcase_2_category_grid);
        cardFirst = itemView.findViewById(R.id.card_first);
        textFirst = itemView.findViewById(R.id.text_grid_first);
        cardSecond = itemView.findViewById(R.id.card_second);
        textSecond = itemView.findViewById(R.id.text_grid_second);
        cardThird = itemView.findViewById(R.id.card_third);
        textThird = itemView.findViewById(R.id.text_grid_third);
        cardFourth = itemView.findViewById(R.id.card_fourth);
        textFourth = itemView.findViewById(R.id.text_grid_fourth);
        cardFifth = itemView.findViewById(R.id.card_fifth);
        textFifth = itemView.findViewById(R.id.text_grid_fifth);
    }

}
