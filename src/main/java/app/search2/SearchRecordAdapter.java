/*
 * Base list adapter for search-history rows. Each row's card and item view get their click
 * listeners once, when the holder is created. Every bind replaces the row's record and title.
 * Subclasses only pass in the diff callback that decides row identity.
 */
package app.search2;

import app.search.ui.ActionClickListener;
import app.search.ui.SearchItemClickListener;

import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import tw.com.dordalor.app.books_ebook_android.model.SearchRecordVO;

public abstract class SearchRecordAdapter extends ListAdapter {
    public SearchRecordAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchResultViewHolder searchResultViewHolder = (SearchResultViewHolder) holder;
        // Holders are recycled, so the record is reassigned on every bind. The title always shows
        // the record at this position.
        searchResultViewHolder.record = (SearchRecordVO) getItem(position);
        searchResultViewHolder.titleView.setText(searchResultViewHolder.record.text);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        SearchResultViewHolder searchResultViewHolder = new SearchResultViewHolder(viewGroup);
        searchResultViewHolder.cardView.setOnClickListener(new SearchItemClickListener(this, searchResultViewHolder, 1));
        searchResultViewHolder.itemView.setOnClickListener(new ActionClickListener(this, 2, searchResultViewHolder));
        return searchResultViewHolder;
    }
}
