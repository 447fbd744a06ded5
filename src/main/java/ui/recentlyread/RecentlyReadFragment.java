/*
 * Shows the recently read books either as a list or as an empty-state layout. onViewCreated binds
 * the views and wraps a RecentlyReadAdapter in a BookListAdapter. setState then receives
 * BookEvents state, takes the book list meant for this fragment and switches between the two
 * layouts. The view references are dropped in onDestroyView, so setState relies on being called
 * while the view exists.
 */
package ui.recentlyread;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.bookshelf.BookListAdapter;
import app.webdialog.ToastFragmentBase;
import app.content.StateViewModel;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;

public class RecentlyReadFragment extends ToastFragmentBase {

    public LinearLayout emptyLayout;
    public LinearLayout contentLayout;
    public RecyclerView recyclerView;
    public BookListAdapter adapter;
    public RecentlyReadViewModel viewModel;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {

        return inflater.inflate(
                R.layout.fragment_recently_read,
                container,
                false
        );
    }

    @Override
    public final void onViewCreated(@NonNull View view,
                                    @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emptyLayout = view.findViewById(R.id.book_empty_layout);
        contentLayout = view.findViewById(R.id.content_layout);
        recyclerView = view.findViewById(R.id.home_recycler);
        // Keeps up to ten off-screen item views cached for direct reuse before they are handed to
        // the shared recycled pool.
        recyclerView.setItemViewCacheSize(10);

        adapter = new BookListAdapter(new RecentlyReadAdapter(this, requireContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        emptyLayout = null;
        contentLayout = null;
        recyclerView = null;
        adapter = null;
    }

    @Override
    public final StateViewModel getViewModel() {
        // The view model is created lazily through a ViewModelProvider scoped to this fragment, so
        // the same instance survives configuration changes. RecentlyReadAdapter fills this same
        // field the same way, so both share it.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(RecentlyReadViewModel.class);
        }
        return viewModel;
    }

    @Override
    public final void setState(@NonNull Object state) {
        List<BookVO> bookList = ((RecentlyReadViewModel.BookEvents) state).bookListEvent.getContentForFragment(this);
        // With no content for this fragment there is nothing new to show, and the current list and
        // layouts stay as they are.
        if (bookList == null)
            return;

        adapter.submitList(new ArrayList<>(bookList));
        if (bookList.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }
}
