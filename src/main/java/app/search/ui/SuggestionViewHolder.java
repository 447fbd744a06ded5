package app.search.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one search suggestion row.
 */
public final class SuggestionViewHolder extends RecyclerView.ViewHolder {

    /**
     * First child of the row layout; set by the adapter.
     */
    public TextView textView;

    /**
     * Null until the adapter binds the holder; clicks before then are ignored.
     */
    public SearchPageFragment.Suggestion suggestion;

    /**
     * textView is left unset here; the adapter fills it right after construction.
     */
    public SuggestionViewHolder(final View itemView) {
        super(itemView);
    }
}
