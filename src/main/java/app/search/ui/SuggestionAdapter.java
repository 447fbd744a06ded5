/*
 * Binds SearchPageFragment.Suggestion rows, showing each displayText with matches of the query
 * field highlighted, and gives each row a SearchItemClickListener of kind 0. The query field is
 * read at bind time, so a new query shows only on rows that are bound again.
 */
package app.search.ui;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import tw.com.dordalor.app.books_ebook_android.R;

/**
 * Lists search suggestions and marks every occurrence of the current query in red.
 */
public abstract class SuggestionAdapter extends ListAdapter {

    public String query;

    public SuggestionAdapter(final DiffUtil.ItemCallback callback) {
        super(callback);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so a row that moves to another position gets a
        // different id.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final SuggestionViewHolder viewHolder = (SuggestionViewHolder) holder;
        final SearchPageFragment.Suggestion suggestion = (SearchPageFragment.Suggestion) getItem(position);
        viewHolder.suggestion = suggestion;
        final String label = suggestion.displayText;
        final String currentQuery = this.query;
        final TextView textView = viewHolder.textView;
        if (currentQuery != null && currentQuery.length() > 0) {
            final String lowerLabel = label.toLowerCase();
            int index = lowerLabel.indexOf(currentQuery);
            if (index >= 0) {
                final SpannableStringBuilder stringBuilder = new SpannableStringBuilder(label);
                final int targetColor = Color.parseColor("#FF0000");
                final int length = currentQuery.length();
                int intProgress = 0;
                // Each pass searches only the part of the label after the last match and adds
                // intProgress back to the index. For label "Java java" and query "java": the first
                // span covers 0 to 4; the substring " java" then gives index 1, so the second span
                // covers 5 to 9; the empty remainder returns -1 and ends the loop.
                while (index != -1) {
                    final int endIndex = intProgress + index + length;
                    stringBuilder.setSpan(new ForegroundColorSpan(targetColor), intProgress + index, endIndex, 33);
                    intProgress = endIndex;
                    // Matches never overlap because each search starts where the previous match
                    // ended.
                    index = lowerLabel.substring(intProgress, lowerLabel.length()).indexOf(currentQuery);
                }
                textView.setText(stringBuilder);
                return;
            }
        }
        // Reached for a null or empty query or no match; the label is shown without spans.
        textView.setText(label);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.layout_search_page_suggestion_item, parent, false);
        final LinearLayout content = (LinearLayout) view;
        final SuggestionViewHolder viewHolder = new SuggestionViewHolder(view);
        // The row layout must be a LinearLayout whose first child is the TextView.
        viewHolder.textView = (TextView) content.getChildAt(0);
        view.setOnClickListener(new SearchItemClickListener(this, viewHolder, 0));
        return viewHolder;
    }
}
