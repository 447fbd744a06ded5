/*
 * Identifies suggestions by keyword and compares their content by displayText, so a suggestion
 * whose text changes under the same keyword is rebound in place instead of replaced.
 */
package app.search.ui;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public final class SuggestionDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return Objects.equals(((SearchPageFragment.Suggestion) oldItem).displayText, ((SearchPageFragment.Suggestion) newItem).displayText);
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return Objects.equals(((SearchPageFragment.Suggestion) oldItem).keyword, ((SearchPageFragment.Suggestion) newItem).keyword);
    }
}
