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

/**
 * Lists past search keywords. Subclasses decide what clicking or deleting a record does.
 */
public abstract class SearchRecordAdapter extends ListAdapter {
    /**
     * Both checks use full equality, so any field change makes the record a different item rather
     * than an updated one.
     */
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public final boolean areContentsTheSame(Object obj, Object obj2) {
            SearchRecordVO searchRecordVO = (SearchRecordVO) obj;
            SearchRecordVO searchRecordVO2 = (SearchRecordVO) obj2;
            Intrinsics.checkNotNullParameter(searchRecordVO, "oldItem");
            Intrinsics.checkNotNullParameter(searchRecordVO2, "newItem");
            return searchRecordVO.equals(searchRecordVO2);
        }

        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public final boolean areItemsTheSame(Object obj, Object obj2) {
            SearchRecordVO searchRecordVO = (SearchRecordVO) obj;
            SearchRecordVO searchRecordVO2 = (SearchRecordVO) obj2;
            Intrinsics.checkNotNullParameter(searchRecordVO, "oldItem");
            Intrinsics.checkNotNullParameter(searchRecordVO2, "newItem");
            return searchRecordVO.equals(searchRecordVO2);
        }
    };

    public SearchRecordAdapter(DiffUtil.ItemCallback itemCallback) {
        super(itemCallback);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchRecordVO searchRecordVO;
        SearchRecordViewHolder searchRecordViewHolder = (SearchRecordViewHolder) holder;
        SearchRecordVO searchRecordVO2 = (SearchRecordVO) getItem(position);
        // A null item still clears the holder's record, so its click listeners never act on a
        // stale record.
        if (searchRecordVO2 != null) {
            ButtonPairBaseBinding buttonPairBaseBinding = searchRecordViewHolder.binding;
            String str = searchRecordVO2.text;
            buttonPairBaseBinding.captionView.setText(str);
            searchRecordVO = searchRecordVO2;
        } else {
            searchRecordVO = null;
        }
        // The record is stored on the holder because its listeners are set once and need the
        // current item at click time.
        searchRecordViewHolder.record = searchRecordVO;
    }

    /**
     * Called by the holder's click listeners.
     */
    public abstract void onRecordClick(SearchRecordVO searchRecordVO);

    public abstract void onRecordDelete(SearchRecordVO searchRecordVO);

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The view is not attached here, because RecyclerView adds it itself.
        ButtonPairBaseBinding inflate = (ButtonPairBaseBinding) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_epub_search_record, viewGroup, false, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        SearchRecordViewHolder searchRecordViewHolder = new SearchRecordViewHolder(inflate);
        // Listeners are set once per holder at creation, not on each bind.
        inflate.primaryButton.setOnClickListener(new ItemClickListener(searchRecordViewHolder, 3, this));
        searchRecordViewHolder.itemView.setOnClickListener(new BookcaseClickListener(searchRecordViewHolder, 1, this));
        return searchRecordViewHolder;
    }
}
