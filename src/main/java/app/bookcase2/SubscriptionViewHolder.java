/*
 * Inflates one subscription-package row and keeps its card, three text views, the footer spacing
 * view and the package the row currently shows.
 */
package app.bookcase2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.adapter.BaseViewHolder;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionPackageVO;

public final class SubscriptionViewHolder extends BaseViewHolder {

    public final MaterialCardView card;
    public final TextView idText;
    public final TextView nameText;
    public final TextView priceText;
    public final View divider;

    /**
     * Written on each bind and read by BookcaseClickListener at click time; null means no package
     * is bound, and the click then does nothing.
     */
    public SubscriptionPackageVO subscriptionPackage;

    public SubscriptionViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_bookcase_2_subscription);
        card = itemView.findViewById(R.id.card_read_list);
        idText = itemView.findViewById(R.id.text_first);
        nameText = itemView.findViewById(R.id.text_third);
        priceText = itemView.findViewById(R.id.text_second);
        divider = itemView.findViewById(R.id.spacing_footer);
    }

}
