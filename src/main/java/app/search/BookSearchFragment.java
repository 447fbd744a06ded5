/*
 * Shows the book search results screen and renders whatever BookSearchViewModel publishes.
 * onViewCreated looks up the views and attaches a BookListAdapter to the RecyclerView, and
 * setState then applies each UiState field only when it yields non-null content for this fragment.
 * A null field leaves the matching view as it is. The retry and pull-to-refresh listeners are
 * attached only between onStart and onStop. onSaveInstanceState writes the search source and
 * keyword into the view model's SavedStateHandle, under the keys the view model's constructor
 * reads back.
 */
package app.search;

import static app.text.Strings.concat;

import app.bookshelf.BookListAdapter;
import app.bookshelf.BookListHost;
import app.booklist2.BookCardBinder;
import app.dialog.TextDialogFragment;
import app.dispatch.MultiEventObserver;
import app.refresh.RefreshHandler;
import app.settings.ui.ClickHandler;
import app.util.SearchSource;
import app.webdialog.ToastFragmentBase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.CategoryVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

public class BookSearchFragment extends ToastFragmentBase {
    /**
     * Tag for the text dialog that setState adds to the child fragment manager.
     */
    public static final String TEXT_DIALOG_TAG = concat(BookSearchFragment.class.getSimpleName(), ".TAG_TEXT_DIALOG");

    public TextView emptyView;
    public FrameLayout frameContainer;
    public Button retryButton;
    public RecyclerView resultList;
    public AppBarLayout appBar;
    public TextView titleView;
    public SwipeRefreshLayout swipeRefresh;

    public BookListAdapter adapter;
    public BookSearchViewModel viewModel;

    @Override
    public final List<View> getCutoutViews() {
        // List.of rejects null elements, so this may only be called while the view exists: after
        // onViewCreated has filled these fields, and before onDestroyView clears emptyView and
        // resultList.
        return List.of(appBar, emptyView, resultList, frameContainer);
    }

    @Override
    public final void onChildFragmentAttached(final Fragment childFragment) {
        // Only TextDialogFragment children get an observer here; any other child fragment is left
        // alone.
        if (childFragment instanceof TextDialogFragment) {
            ((TextDialogFragment) childFragment).observeState(this, new MultiEventObserver(8, this));
        }
    }

    @Override
    public final BookSearchViewModel getViewModel() {
        // Created on first use and cached in the field. ViewModelProvider(this) scopes the view
        // model to this fragment, so the same instance is returned for as long as the fragment's
        // ViewModelStore keeps it.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(BookSearchViewModel.class);
        }
        return viewModel;
    }

    @Override
    public final View onCreateView(
        final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.search_book_list_fragment, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the references to the destroyed view hierarchy so the fragment does not hold it
        // while the fragment instance lives on.
        emptyView = null;
        retryButton = null;
        resultList = null;
        titleView = null;
        swipeRefresh = null;
        adapter = null;
    }

    @Override
    public final void setState(Object state) {
        // The state must be the UiState that BookSearchViewModel.createState builds; any other
        // type fails this cast.
        BookSearchViewModel.UiState uiState = (BookSearchViewModel.UiState) state;
        Boolean emptyVisible = uiState.emptyVisible.getContentForOwner(this);
        if (emptyVisible != null) {
            // The retry button's visibility always follows the empty view's.
            emptyView.setVisibility(emptyVisible ? View.VISIBLE : View.GONE);
            // Reload goes with the empty view: nothing loaded (no results, or a failed load).
            retryButton.setVisibility(emptyVisible ? View.VISIBLE : View.GONE);
        }
        TextDialogVO textDialog = uiState.textDialog.getContentForOwner(this);
        if (textDialog != null) {
            TextDialogFragment.newInstance(textDialog).show(getChildFragmentManager(), TEXT_DIALOG_TAG);
        }
        String message = uiState.message.getContentForOwner(this);
        if (message != null) {
            showMessage(message);
        }
        List<BookVO> booksState = uiState.booksState.getContentForFragment(this);
        if (booksState != null) {
            // The view model keeps adding to and clearing one shared books list. A fresh copy is
            // therefore submitted each time, so the adapter never receives the same instance that
            // changes under it.
            adapter.submitList(new ArrayList<>(booksState));
        }
        List<CategoryVO> categories = uiState.categories.getContentForFragment(this);
        if (categories != null) {
            // The category content itself is not read here. Every row is rebound with a payload so
            // the binder can refresh just that part; with 20 rows this is
            // notifyItemRangeChanged(0, 20, PAYLOAD_CATEGORIES).
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), BookListHost.PAYLOAD_CATEGORIES);
        }
        Map<String, Float> progress = uiState.progressState.getContentForFragment(this);
        if (progress != null) {
            // Fires whenever the view model publishes new progress, rebinding all rows with
            // PAYLOAD_PROGRESS rather than rebuilding them.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), BookListHost.PAYLOAD_PROGRESS);
        }
        Boolean refreshing = uiState.refreshing.getContentForFragment(this);
        if (refreshing != null) {
            swipeRefresh.setRefreshing(refreshing);
        }
        String title = uiState.title.getContentForFragment(this);
        if (title != null) {
            titleView.setText(title);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Listeners are removed here and set again in onStart, so retry clicks and refresh
        // gestures reach their handlers only while the fragment is started.
        retryButton.setOnClickListener(null);
        swipeRefresh.setOnRefreshListener(null);
    }

    @Override
    public final void onStart() {
        super.onStart();
        retryButton.setOnClickListener(retryListener);
        swipeRefresh.setOnRefreshListener(refreshListener);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // getViewModel may create the view model here if nothing has asked for it yet.
        BookSearchViewModel searchViewModel = getViewModel();
        String sourceKey = BookSearchViewModel.BOOK_SOURCE_KEY;
        SearchSource searchType = searchViewModel.searchType;
        SavedStateHandle savedStateHandle = searchViewModel.savedStateHandle;
        savedStateHandle.set(sourceKey, searchType);
        String keywordKey = BookSearchViewModel.KEYWORD_KEY;
        String keyword = searchViewModel.keyword;
        savedStateHandle.set(keywordKey, keyword);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = view.findViewById(R.id.search_book_empty);
        frameContainer = view.findViewById(R.id.frame_container);
        retryButton = view.findViewById(R.id.button_retry);
        resultList = view.findViewById(R.id.result_list);
        appBar = view.findViewById(R.id.app_bar_layout);
        titleView = view.findViewById(R.id.title);
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // so it can skip a layout pass.
        resultList.setHasFixedSize(true);
        adapter = new BookListAdapter(new BookCardBinder(this, requireContext(), 1));
        resultList.setAdapter(adapter);
    }

    /**
     * Both handlers are built with the fragment instance, before onStart attaches them.
     */
    public final ClickHandler retryListener = new ClickHandler(this, 9);
    public final RefreshHandler refreshListener = new RefreshHandler(7, this);
}
