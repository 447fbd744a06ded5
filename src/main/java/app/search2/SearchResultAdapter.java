/*
 * Concrete result adapter that keeps its fragment and loads a copy of the first result list in its
 * constructor. setState therefore needs no extra submit after creating it.
 */
package app.search2;

import java.util.ArrayList;
import java.util.List;

import tw.com.dordalor.app.books_ebook_android.model.SearchRecordVO;

public final class SearchResultAdapter extends SearchRecordAdapter {
    public final SearchFragment host;

    public SearchResultAdapter(SearchFragment searchFragment, List<SearchRecordVO> list) {
        super(new SearchRecordDiffCallback());
        this.host = searchFragment;
        submitList(new ArrayList(list));
    }
}
