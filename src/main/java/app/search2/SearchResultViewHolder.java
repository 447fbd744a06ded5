/*
 * Holds one result row inflated from item_search_result. The card and text views are looked up
 * once in the constructor. record holds the SearchRecordVO last bound to the row by
 * SearchRecordAdapter, and it stays null until the first bind.
 */
package app.search2;

import tw.com.dordalor.app.books_ebook_android.R;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapter.BaseViewHolder;

import com.google.android.material.card.MaterialCardView;

import tw.com.dordalor.app.books_ebook_android.model.SearchRecordVO;

public final class SearchResultViewHolder extends BaseViewHolder {
    public final MaterialCardView cardView;
    public SearchRecordVO record;
    public final TextView titleView;

    public SearchResultViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_search_result);
        this.cardView = (MaterialCardView) itemView.findViewById(R.id.card_view);
        this.titleView = (TextView) itemView.findViewById(R.id.item_epub_search_result_text_view);
    }
}
