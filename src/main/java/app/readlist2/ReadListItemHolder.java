package app.readlist2;

import app.adapter.BaseViewHolder;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.ReadListVO;

/**
 * Views come from list_item_read_list2.
 */
public final class ReadListItemHolder extends BaseViewHolder {

    /**
     * Null until the holder is first bound, then replaced on every bind.
     */
    public ReadListVO item;

    /**
     * Field initializers run after the super constructor returns.
     */
    public final MaterialCardView primaryCard = itemView.findViewById(R.id.primary_list);
    public final MaterialCardView secondaryCard = itemView.findViewById(R.id.secondary_list);
    public final TextView titleView = itemView.findViewById(R.id.title);
    public final MaterialCardView dragCard = itemView.findViewById(R.id.reorder_card);

    public ReadListItemHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.list_item_read_list2);
    }

    /**
     * Called before a row's delete or edit dialog opens. The row shows its cards without a menu
     * (list_item_read_list2 has none and the rows don't swipe), so nothing is left open to close.
     */
    public final void closeMenu() {
    }

}
