/*
 * Lists saved search records and shows each record's text in the row caption. Each row gets two
 * listeners at creation, one on its primary button and one on the whole row, and both receive the
 * holder and this adapter. Binding stores the record in the holder's record field next to the
 * view. Subclasses supply what happens on a record click and on a record delete.
 */
package epub.search.ui;

import tw.com.dordalor.app.books_ebook_android.R;
import app.databinding.ButtonPairBaseBinding;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.bookcase2.BookcaseClickListener;

import app.epub.topics.ItemClickListener;

import tw.com.dordalor.app.books_ebook_android.model.SearchRecordVO;

public abstract class SearchRecordAdapter extends ListAdapter {
    /**
     * Both checks use equals, so a record whose fields change is treated as a different row and is
     * removed and inserted rather than redrawn in place.
     */
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public final boolean areContentsTheSame(Object oldObject, Object newObject) {
            SearchRecordVO oldItem = (SearchRecordVO) oldObject;
            SearchRecordVO newItem = (SearchRecordVO) newObject;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.equals(newItem);
        }

        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public final boolean areItemsTheSame(Object oldObject, Object newObject) {
            SearchRecordVO oldItem = (SearchRecordVO) oldObject;
            SearchRecordVO newItem = (SearchRecordVO) newObject;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.equals(newItem);
        }
    };

    /**
     * The diff callback comes from the caller. DIFF_CALLBACK above is one choice, but this
     * constructor does not pick it itself.
     */
    public SearchRecordAdapter(DiffUtil.ItemCallback itemCallback) {
        super(itemCallback);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchRecordVO record;
        SearchRecordViewHolder viewHolder = (SearchRecordViewHolder) holder;
        SearchRecordVO item = (SearchRecordVO) getItem(position);
        if (item != null) {
            ButtonPairBaseBinding binding = viewHolder.binding;
            String text = item.text;
            binding.captionView.setText(text);
            record = item;
        } else {
            record = null;
        }
        // Cleared to null for a null item so a reused holder does not keep the earlier row's
        // record.
        viewHolder.record = record;
    }

    public abstract void onRecordClick(SearchRecordVO searchRecordVO);

    public abstract void onRecordDelete(SearchRecordVO searchRecordVO);

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ButtonPairBaseBinding binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_epub_search_record, viewGroup, false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        SearchRecordViewHolder searchRecordViewHolder = new SearchRecordViewHolder(binding);
        // The button and the row get listeners of different types and kinds, so a tap on the
        // button and a tap elsewhere on the row are handled separately.
        binding.primaryButton.setOnClickListener(new ItemClickListener(searchRecordViewHolder, 3, this));
        searchRecordViewHolder.itemView.setOnClickListener(new BookcaseClickListener(searchRecordViewHolder, 1, this));
        return searchRecordViewHolder;
    }
}
