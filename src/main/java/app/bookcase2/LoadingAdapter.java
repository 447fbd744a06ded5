/*
 * Supplies exactly one row, inflated from item_bookcase_loading, with nothing to bind;
 * HomeFragment adds it last, so a loading row always ends the list.
 */
package app.bookcase2;

import tw.com.dordalor.app.books_ebook_android.R;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadingAdapter extends RecyclerView.Adapter {

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        LayoutHolder layoutHolder = (LayoutHolder) viewHolder;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        return new LayoutHolder(viewGroup, R.layout.item_bookcase_loading);
    }

    @Override
    public final int getItemCount() {
        return 1;
    }
}
