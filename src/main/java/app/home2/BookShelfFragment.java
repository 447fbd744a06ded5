/*
 * Shows one home-screen book list whose HomeSectionType comes from the arguments set by
 * newInstance. It switches between three layouts: the shelf with a RecyclerView, a loading layout
 * with an action text, and an empty layout with a title and hint. The view model is created lazily
 * by getViewModel. setState takes its UiEvents, submits books to an adapter that outlives the
 * view, remembers the last loadError flag in hasRecentBooks and shows any pending text dialog as a
 * child fragment. View references are found in onViewCreated and cleared in onDestroyView, and
 * click listeners are attached only between onResume and onPause.
 */
package app.home2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.bookshelf.BookListAdapter;
import app.dialog.TextDialogFragment;
import app.listeners.ClickListener;
import app.listeners.ViewActionListener;
import app.util.HomeSectionType;
import app.webdialog.ToastFragmentBase;
import viewer.ViewModelEventObserver;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

public class BookShelfFragment extends ToastFragmentBase {

    /**
     * Attached in onResume and removed in onPause.
     */
    public final ClickListener buyClickListener = new ClickListener(2, this);
    /**
     * Attached to the card in onResume, and only for NEXT_BUY lists.
     */
    public final ViewActionListener cardClickListener = new ViewActionListener(1, this);
    public RecyclerView recyclerView;
    public TextView emptyTitleView;
    public TextView emptyHintView;
    public TextView emptyActionView;
    public LinearLayout loadingLayout;
    public LinearLayout emptyLayout;
    public LinearLayout shelfLayout;
    public TextView nextBuyLabel;
    public TextView recentlyReadLabel;
    public TextView showcaseLabel;
    public Button buyButton;
    public MaterialCardView cardView;
    /**
     * Filled by getViewModel. setState and onResume read this field directly, so getViewModel must
     * run before them or reading listType throws NullPointerException.
     */
    public BookListViewModel viewModel;

    /**
     * Created on the first non-null book list in setState and kept across view recreation;
     * onViewCreated attaches it to each new RecyclerView.
     */
    public BookListAdapter bookAdapter;

    /**
     * Holds the last loadError value seen by setState and starts false. Because of that, a book
     * list that arrives before any loadError still shows the empty layout. For example, books [a,
     * b] arriving first give the empty layout, and a later loadError of true switches to the
     * shelf.
     */
    public boolean hasRecentBooks = false;

    public static BookShelfFragment newInstance(final HomeSectionType listType) {
        final Bundle bundle = new Bundle();
        // This is the same key that onSaveInstanceState writes into the view model's
        // SavedStateHandle.
        bundle.putSerializable(BookListViewModel.KEY_BOOK_LIST_TYPE, listType);
        final BookShelfFragment fragment = new BookShelfFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onChildFragmentAttached(@NonNull final Fragment childFragment) {
        // Only TextDialogFragment children get an observer. The dialog shown from setState is
        // observed through a ViewModelEventObserver, with this fragment as lifecycle owner.
        if (childFragment instanceof TextDialogFragment fragment) {
            fragment.observeState(this, new ViewModelEventObserver(1, this));
        }
    }

    @Override
    public BookListViewModel getViewModel() {
        if (viewModel == null) {
            // ViewModelProvider(this) scopes the view model to this fragment, so each shelf
            // fragment has its own BookListViewModel and gets the same instance back after a
            // configuration change.
            viewModel = new ViewModelProvider(this).get(BookListViewModel.class);
        }
        return viewModel;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_shelf, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // These views belong to the destroyed view hierarchy. bookAdapter and viewModel are kept
        // because they outlive it.
        cardView = null;
        buyButton = null;
        emptyLayout = null;
        loadingLayout = null;
        shelfLayout = null;
        recyclerView = null;
        nextBuyLabel = null;
        recentlyReadLabel = null;
        emptyTitleView = null;
        emptyHintView = null;
        emptyActionView = null;
    }

    @Override
    public void setState(final Object object) {

        final BookListViewModel.UiEvents events = (BookListViewModel.UiEvents) object;

        final List<BookVO> books = events.books.valueFor(this);
        if (books != null) {
            // The adapter and its BookListCallback are built once, on the first non-null list,
            // because the callback needs requireContext. Later lists only go to submitList.
            if (this.bookAdapter == null) {
                final BookListCallback callback = new BookListCallback(this, requireContext());
                (this.bookAdapter = new BookListAdapter(callback)).submitList(books);
                this.recyclerView.setAdapter(this.bookAdapter);
            } else {
                this.bookAdapter.submitList(books);
            }
            // Uses the hasRecentBooks value from an earlier call. True with books gives the shelf,
            // true with an empty list gives the loading layout, and false gives the empty layout
            // whatever the list holds.
            if (this.hasRecentBooks) {
                if (!books.isEmpty()) {
                    this.shelfLayout.setVisibility(View.VISIBLE);
                    this.emptyLayout.setVisibility(View.GONE);
                    this.loadingLayout.setVisibility(View.GONE);
                } else {
                    this.loadingLayout.setVisibility(View.VISIBLE);
                    this.emptyLayout.setVisibility(View.GONE);
                    this.shelfLayout.setVisibility(View.GONE);
                    final HomeSectionType listType = this.viewModel.listType;
                    // The switch goes by HomeSectionType ordinal, so reordering the enum changes which
                    // text appears; other ordinals leave the text unchanged.
                    switch (listType.ordinal()) {
                        case 1:
                            this.emptyActionView.setText(R.string.shelf_empty_action);
                            break;
                        case 6:
                            this.emptyActionView.setText(R.string.shelf_empty_action_bought);
                            break;
                    }
                }
            } else {
                this.emptyLayout.setVisibility(View.VISIBLE);
                this.shelfLayout.setVisibility(View.GONE);
                this.loadingLayout.setVisibility(View.GONE);
                final HomeSectionType listType = this.viewModel.listType;
                // Ordinals 1, 6 and 7 set both the title and the hint; any other list type keeps
                // whatever text the views already show.
                switch (listType.ordinal()) {
                    case 1:
                        this.emptyTitleView.setText(R.string.shelf_empty_title);
                        this.emptyHintView.setText(R.string.shelf_empty_hint);
                        break;
                    case 6:
                        this.emptyTitleView.setText(R.string.shelf_empty_title);
                        this.emptyHintView.setText(R.string.shelf_empty_hint_bought);
                        break;
                    case 7:
                        this.emptyTitleView.setText(R.string.shelf_empty_title);
                        this.emptyHintView.setText(R.string.shelf_empty_hint_read);
                        break;
                }
            }
        }

        // Handled after books, so a loadError arriving in the same call decides the final layout.
        // A null books value counts as empty here, so loadError true with no list yet shows the
        // loading layout.
        final Boolean loadError = events.loadError.valueFor(this);
        if (loadError != null) {
            // Saved before the layout switch so that later calls carrying only books reuse it.
            this.hasRecentBooks = loadError;
            if (loadError) {
                if (books == null || books.isEmpty()) {
                    this.loadingLayout.setVisibility(View.VISIBLE);
                    this.emptyLayout.setVisibility(View.GONE);
                    this.shelfLayout.setVisibility(View.GONE);
                    final HomeSectionType listType = this.viewModel.listType;
                    switch (listType.ordinal()) {
                        case 1:
                            this.emptyActionView.setText(R.string.shelf_empty_action);
                            break;
                        case 6:
                            this.emptyActionView.setText(R.string.shelf_empty_action_bought);
                            break;
                    }
                } else {
                    this.shelfLayout.setVisibility(View.VISIBLE);
                    this.emptyLayout.setVisibility(View.GONE);
                    this.loadingLayout.setVisibility(View.GONE);
                }
            } else {

                this.emptyLayout.setVisibility(View.VISIBLE);
                this.shelfLayout.setVisibility(View.GONE);
                this.loadingLayout.setVisibility(View.GONE);

                final HomeSectionType listType = this.viewModel.listType;
                switch (listType.ordinal()) {
                    case 1:
                        this.emptyTitleView.setText(R.string.shelf_empty_title);
                        this.emptyHintView.setText(R.string.shelf_empty_hint);
                        break;
                    case 6:
                        this.emptyTitleView.setText(R.string.shelf_empty_title);
                        this.emptyHintView.setText(R.string.shelf_empty_hint_bought);
                        break;
                    case 7:
                        this.emptyTitleView.setText(R.string.shelf_empty_title);
                        this.emptyHintView.setText(R.string.shelf_empty_hint_read);
                        break;
                }
            }
        }

        // Read with consume, while books and loadError are read with valueFor. A non-null dialog
        // is shown through the child fragment manager, which leads to onChildFragmentAttached
        // attaching its observer.
        final TextDialogVO textDialog = events.textDialog.consume(this);
        if (textDialog != null) {
            final TextDialogFragment fragment = TextDialogFragment.newInstance(textDialog);
            fragment.show(getChildFragmentManager(), fragment.getTag());
        }
    }

    @Override
    public void onPause() {
        // Mirrors onResume: listeners added there are removed here.
        super.onPause();
        this.buyButton.setOnClickListener(null);
        this.cardView.setOnClickListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.buyButton.setOnClickListener(this.buyClickListener);
        final HomeSectionType listType = this.viewModel.listType;
        // Only NEXT_BUY shows nextBuyLabel and gives the card a listener. RECENTLY_READ shows
        // showcaseLabel, and every other type shows recentlyReadLabel.
        if (listType == HomeSectionType.NEXT_BUY) {
            this.nextBuyLabel.setVisibility(View.VISIBLE);
            this.recentlyReadLabel.setVisibility(View.GONE);
            this.showcaseLabel.setVisibility(View.GONE);
            this.cardView.setOnClickListener(this.cardClickListener);
        } else {
            if (listType == HomeSectionType.RECENTLY_READ) {
                this.nextBuyLabel.setVisibility(View.GONE);
                this.recentlyReadLabel.setVisibility(View.GONE);
                this.showcaseLabel.setVisibility(View.VISIBLE);
            } else {
                this.nextBuyLabel.setVisibility(View.GONE);
                this.recentlyReadLabel.setVisibility(View.VISIBLE);
                this.showcaseLabel.setVisibility(View.GONE);
            }
            // Needed on every resume because View.setOnClickListener marks a view clickable even
            // when passed null, which is what onPause does to the card.
            this.cardView.setClickable(false);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle bundle) {
        final BookListViewModel viewModel = getViewModel();
        // Stores listType under the key newInstance uses for its arguments, so the type is kept in
        // the view model's saved state.
        viewModel.savedStateHandle.set(BookListViewModel.KEY_BOOK_LIST_TYPE, viewModel.listType);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.cardView = view.findViewById(R.id.input_card);
        this.emptyLayout = view.findViewById(R.id.linearEmptyView);
        this.shelfLayout = view.findViewById(R.id.linearBookShelf);
        this.loadingLayout = view.findViewById(R.id.linearLoadingView);

        (this.recyclerView = view.findViewById(R.id.book_recycler_view)).setItemViewCacheSize(10);
        // Non-null only when an earlier view of this fragment already received books; a new
        // fragment waits for setState to create the adapter.
        if (this.bookAdapter != null) {
            this.recyclerView.setAdapter(this.bookAdapter);
        }

        this.buyButton = view.findViewById(R.id.btnBuy);
        this.nextBuyLabel = view.findViewById(R.id.txtNextBuy);
        this.recentlyReadLabel = view.findViewById(R.id.txtRecentlyRead);
        this.showcaseLabel = view.findViewById(R.id.txtShowcase);

        // setState changes only these empty-layout texts, and their wording depends on the
        // listType ordinal.
        this.emptyTitleView = view.findViewById(R.id.tvEmptyTitle);
        this.emptyHintView = view.findViewById(R.id.tvEmptyHint);
        this.emptyActionView = view.findViewById(R.id.tvEmptyAction);

        this.cardView = view.findViewById(R.id.input_card);
    }
}
