/*
 * Handles taps on two kinds of rows. For a suggestion, it hides the keyboard and puts the
 * suggestion's keyword into the view model's searchKeyword. For a search record, it saves the
 * keyword and its record type through ReadingHistoryStore off the main thread. The adapter and
 * holder are cast according to the kind, so each pair must match the kind given to the
 * constructor.
 */
package app.search.ui;

import android.view.View;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.dravevo.ReadingHistoryAction;
import app.dravevo.ReadingHistoryStore;
import app.search2.SearchRecordAdapter;
import app.search2.SearchResultAdapter;
import app.search2.SearchResultViewHolder;
import app.search2.SearchViewModel;
import app.util.RecordType;

import tw.com.dordalor.app.books_ebook_android.model.SearchRecordVO;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.observers.EmptyCompletableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

// Shared click handler: kind 0 is a suggestion row, any other kind a search record row.
public final class SearchItemClickListener implements View.OnClickListener {

    public final int mKind;
    public final ListAdapter mAdapter;
    public final RecyclerView.ViewHolder mViewHolder;

    public SearchItemClickListener(final ListAdapter adapter, final RecyclerView.ViewHolder viewHolder, final int kind) {
        mKind = kind;
        mAdapter = adapter;
        mViewHolder = viewHolder;
    }

    @Override
    public void onClick(final View v) {
        switch (mKind) {
            case 0:
                final SuggestionAdapter suggestionAdapter = (SuggestionAdapter) mAdapter;
                final SuggestionViewHolder suggestionViewHolder = (SuggestionViewHolder) mViewHolder;
                final SearchPageFragment.Suggestion suggestion = suggestionViewHolder.suggestion;
                // A holder with no bound suggestion ignores the tap.
                if (suggestion != null) {
                    suggestionViewHolder.getAdapterPosition();
                    final SearchPageFragment screen = ((SearchPageFragment.SuggestionListAdapter) suggestionAdapter).getOuter();
                    // hideSoftInputFromWindow is called only while the input method is active,
                    // using the fragment view's window token; searchKeyword is set afterwards.
                    if (screen.inputMethodManager.isActive()) {
                        screen.inputMethodManager.hideSoftInputFromWindow(screen.requireView().getWindowToken(), 0);
                    }
                    screen.viewModel.searchKeyword.setValue(suggestion.keyword);
                }
                break;
            default:
                final SearchRecordAdapter searchRecordAdapter = (SearchRecordAdapter) mAdapter;
                final SearchResultViewHolder searchResultViewHolder = (SearchResultViewHolder) mViewHolder;
                final SearchRecordVO item = searchResultViewHolder.record;
                if (item != null) {
                    searchResultViewHolder.getAdapterPosition();
                    final SearchViewModel vm = ((SearchResultAdapter) searchRecordAdapter).host.getViewModel();
                    // RecordType.toCode turns the record's type into the int code that
                    // ReadingHistoryAction takes. ActionClickListener fills the same argument from
                    // ProgressRecord.version.
                    final int recordType = RecordType.toCode(item.type);
                    final ReadingHistoryStore store = (ReadingHistoryStore) vm.recordStore;
                    final ReadingHistoryAction action = new ReadingHistoryAction(store, item.keyword, recordType);
                    // The store action runs on the io scheduler, and completion is observed on the
                    // main thread without any handling of the result.
                    new CompletableFromAction(action).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyCompletableObserver());
                }
                break;
        }
    }
}
