package app.search2;

import android.view.ViewGroup;
import android.widget.TextView;

import app.adapter.BaseViewHolder;

import com.google.android.material.card.MaterialCardView;

import tw.com.dordalor.app.books_ebook_android.model.SearchRecordVO;

public final class SearchResultViewHolder extends BaseViewHolder {
    public final MaterialCardView cardView;
    /**
     * This stays null until the holder is first bound.
     */
    public SearchRecordVO record;
    public final TextView titleView;

    /**
     * Child views are looked up once here and reused on every bind.
     */
    public SearchResultViewHolder(ViewGroup viewGroup) {
        super(viewGroup, 2131558612);
        this.cardView = (MaterialCardView) itemView.findViewById(2131362564);
        this.titleView = (TextView) itemView.findViewById(2131362947);
    }
}
