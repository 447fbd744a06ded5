/*
 * Runs a search for the tapped row's note. The note is written into the search input, the view
 * model submits the search, and the fragment refreshes its search state, in that order. A holder
 * with no bound item does nothing, and the adapter must be a
 * SearchPageFragment.HistoryListAdapter.
 */
package app.search.ui;

import android.view.View;

import app.book2.ProgressRecord;

public final class ItemClickListener implements View.OnClickListener {

    public final ItemAdapter adapter;
    public final ItemViewHolder holder;

    public ItemClickListener(final ItemAdapter adapter, final ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        final ItemAdapter adapter = this.adapter;
        final ItemViewHolder holder = this.holder;

        final ProgressRecord item = holder.item;
        if (item != null) {
            holder.getAdapterPosition();
            final SearchPageFragment screen = ((SearchPageFragment.HistoryListAdapter) adapter).getOuter();
            screen.binding.searchInput.setText(item.note);
            screen.viewModel.submitSearch();
            screen.refreshSearchState();
        }
    }
}
