package app.book.viewer;

import android.view.ViewGroup;

import androidx.recyclerview.widget.C_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.t_2;

import app.dispatch.ConfigEntry;

public abstract class ItemListAdapter extends C_2 {
    public ItemListAdapter(t_2.e_2 itemCallback) {
        super(itemCallback);
    }

    @Override
    public final void o(RecyclerView.A_2 viewHolder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        ConfigEntry configEntry = (ConfigEntry) A(position);
        itemViewHolder.item = configEntry;
        itemViewHolder.titleView.setText(configEntry.title);
        itemViewHolder.detailView.setText(String.valueOf(configEntry.page));
        itemViewHolder.itemContainer.setAlpha(configEntry.disabled ? 0.5f : 1.0f);
    }

    @Override
    public final RecyclerView.A_2 q(ViewGroup viewGroup, int viewType) {
        ItemViewHolder itemViewHolder = new ItemViewHolder(viewGroup);
        itemViewHolder.a.setOnClickListener(new ItemClickListener(this, itemViewHolder));
        return itemViewHolder;
    }
}
