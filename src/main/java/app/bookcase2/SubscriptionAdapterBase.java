/*
 * Binds subscription-package rows. Each row shows the package id, its remaining text and its
 * description, and is checked when its name matches the package of the view model's current
 * category. Each card gets a BookcaseClickListener with code 0, which receives this adapter and
 * the row's holder.
 */
package app.bookcase2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.model.SubscriptionPackageVO;

public abstract class SubscriptionAdapterBase extends ListAdapter {

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubscriptionViewHolder subscriptionHolder = (SubscriptionViewHolder) holder;
        SubscriptionPackageVO item = (SubscriptionPackageVO) getItem(position);
        subscriptionHolder.subscriptionPackage = item;
        SubscriptionPackageVO packageVO = ((SubscriptionAdapter) this).fragment.getViewModel().category.subscriptionPackage;
        // A category with no package yields a null name, and Objects.equals then checks only rows
        // whose own name is also null.
        boolean isChecked = Objects.equals((packageVO  == null) ? null : packageVO.name, item.name);
        subscriptionHolder.card.setChecked(isChecked);
        String subscriptionId = String.valueOf(item.id);
        subscriptionHolder.idText.setText(subscriptionId);
        subscriptionHolder.nameText.setText(item.remainingText);
        subscriptionHolder.priceText.setText(item.description);
        // Same divider rule as the read-list rows: View.VISIBLE (0) on the first row and View.GONE
        // (8) on every other.
        int dividerVisibility = ((position == 0) ? 0 : 8);
        subscriptionHolder.divider.setVisibility(dividerVisibility);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SubscriptionViewHolder subscriptionHolder = new SubscriptionViewHolder(parent);
        BookcaseClickListener card = new BookcaseClickListener(this, 0, subscriptionHolder);
        subscriptionHolder.card.setOnClickListener(card);
        return subscriptionHolder;
    }

    public SubscriptionAdapterBase(DiffUtil.ItemCallback diff) {
        super(diff);
    }

}
