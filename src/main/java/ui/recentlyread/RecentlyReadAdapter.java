/*
 * Supplies the recently read book list with its display mode and click handling. A click stores
 * the chosen book in the fragment's view model, publishes the state and logs an analytics event.
 */
package ui.recentlyread;

import app.util.DisplayMode;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsFacade;

import app.bookshelf.BookListHost;

import tw.com.dordalor.app.books_ebook_android.model.BookVO;

public final class RecentlyReadAdapter extends BookListHost {

    public final RecentlyReadFragment fragment;

    public RecentlyReadAdapter(@NonNull RecentlyReadFragment fragment,
                               @NonNull Context context) {
        super(context);
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public final DisplayMode getDisplayMode() {
        return DisplayMode.RECENTLY_READ;
    }

    @Override
    public final void onItemClick(@NonNull BookVO book, int position) {
        RecentlyReadFragment fragment = this.fragment;
        // Creates the view model the same way the fragment's getViewModel does, so a click that
        // comes before that call still finds it.
        if (fragment.viewModel == null) {
            fragment.viewModel = new ViewModelProvider(fragment).get(RecentlyReadViewModel.class);
        }
        RecentlyReadViewModel vm = fragment.viewModel;
        ((RecentlyReadViewModel.BookEvents) vm.lazyState.getValue()).singleBookEvent.setContent(book);
        vm.publishState();

        Bundle bundle = new Bundle();
        bundle.putString("event_content", "\u6700\u8fd1\u95b1\u8b80");
        // The position is logged one-based, so the first item is sent as "1".
        bundle.putString("event_content_type", String.valueOf(position + 1));
        AnalyticsFacade.logEvent(vm.getApplication(), "\u9996\u9801\u9ede\u64ca", bundle);
    }
}
