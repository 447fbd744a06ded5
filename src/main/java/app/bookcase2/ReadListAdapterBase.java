/*
 * Binds read-list rows for a RecyclerView list adapter. Each row shows the list's sort order and
 * description, and its card is checked when the list's name equals the read-list name in the view
 * model's current category.
 */
package app.bookcase2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import app.epub.topics.ItemClickListener;

import tw.com.dordalor.app.books_ebook_android.model.ReadListVO;

public abstract class ReadListAdapterBase extends ListAdapter {

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReadListViewHolder readListHolder = (ReadListViewHolder) holder;
        ReadListVO item = (ReadListVO) getItem(position);
        readListHolder.item = item;
        // Reaches the category through the concrete ReadListAdapter subclass, so this base must be
        // instantiated as that subclass. Objects.equals makes two null names count as a match.
        boolean isChecked = Objects.equals(((ReadListAdapter) this).fragment.getViewModel().category.readListName, item.name);
        readListHolder.card.setChecked(isChecked);
        String sortOrder = String.valueOf(item.sortOrder);
        readListHolder.numberText.setText(sortOrder);
        readListHolder.titleText.setText(item.description);
        // 0 and 8 are View.VISIBLE and View.GONE, so only the first row shows its divider.
        int dividerVisibility = ((position == 0) ? 0 : 8);
        readListHolder.divider.setVisibility(dividerVisibility);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ReadListViewHolder readListHolder = new ReadListViewHolder(parent);
        ItemClickListener card = new ItemClickListener(this, 2, readListHolder);
        readListHolder.card.setOnClickListener(card);
        return readListHolder;
    }

    public ReadListAdapterBase(DiffUtil.ItemCallback diff) {
        super(diff);
    }

}
