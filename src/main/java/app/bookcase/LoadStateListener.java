package app.bookcase;

import android.view.View;

import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseFragment;

/**
 * Listens to the load states of the bookcase's book list: the status text shows only when the
 * first page has loaded (refresh NotLoading) and the list is empty; loading or an error hides it.
 */
public final class LoadStateListener implements Function1<CombinedLoadStates, Unit> {
    public final BookcaseFragment fragment;

    public LoadStateListener(BookcaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(CombinedLoadStates states) {
        BookcaseFragment fragment = this.fragment;
        // The view is gone between onDestroyView and the next onViewCreated.
        if (fragment.statusText != null) {
            boolean empty = states.getRefresh() instanceof LoadState.NotLoading && fragment.adapter.getItemCount() == 0;
            fragment.statusText.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        return Unit.INSTANCE;
    }
}
