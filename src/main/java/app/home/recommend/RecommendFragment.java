/*
 * Shows one recommendation shelf: a card with a title and a RecyclerView of books for the
 * BookListType given to newInstance. The type travels in the fragment arguments to
 * RecommendViewModel's SavedStateHandle, and onSaveInstanceState writes it back. The view model
 * pushes RecommendEvents through setState, which fills the adapter and opens dialogs as child
 * fragments. onChildFragmentAttached then wires each such dialog's result back to the view model
 * through RecommendCallback type 0. View references are set in onViewCreated and cleared in
 * onDestroyView.
 */
package app.home.recommend;

import app.dialog.TextDialogFragment;
import app.dispatch.MultiActionClickListener;
import app.bookshelf.BookListAdapter;
import app.bookshelf.BookListHost;
import app.util.BookListType;
import app.webdialog.ToastFragmentBase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

/**
 * 顯示各主要推薦類型書籍清單。例如電子書新書、書籍推薦、...
 */
@SuppressWarnings("all")
public class RecommendFragment extends ToastFragmentBase {
    /**
     * Null until the first getViewModel call, which creates it; read it through that method.
     */
    public RecommendViewModel viewModel;
    public MaterialCardView cardView;
    public TextView titleView;
    public RecyclerView recyclerView;
    /**
     * Replaced on every onViewCreated and nulled in onDestroyView. setState dereferences it, so it
     * relies on state arriving only while a view exists.
     */
    public BookListAdapter adapter;
    /**
     * Added to the card in onResume and removed in onPause, so the card holds it only between those two
     * calls.
     */
    public final MultiActionClickListener clickListener = new MultiActionClickListener(1, this);

    /**
     * The type is stored under keyBookListType. ViewModelProvider with a SavedStateHandle exposes
     * a fragment's arguments as the handle's defaults, and that is where the RecommendViewModel
     * constructor reads it.
     */
    public static RecommendFragment newInstance(BookListType bookListType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(RecommendViewModel.keyBookListType, bookListType);

        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public final void onChildFragmentAttached(Fragment childFragment) {
        // Only text dialogs are wired. A dialog restored by the child fragment manager attaches
        // again, so it is wired again here as well.
        if (childFragment instanceof TextDialogFragment) {
            TextDialogFragment textDialogFragment = (TextDialogFragment)childFragment;
            textDialogFragment.observeState(this, new RecommendCallback(0, this));
        }
    }

    @Override
    public final RecommendViewModel getViewModel() {
        // Scoped to this fragment, so each shelf on the screen gets its own view model and list
        // type.
        if (this.viewModel == null) {
            ViewModelProvider vmp = new ViewModelProvider(this);
            this.viewModel = vmp.get(RecommendViewModel.class);
        }

        return this.viewModel;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_recommend, container, false);
    }

    @Override
    public final void onDestroyView() {
        // Flags the lifecycle callback as handled, as the superclass would.
        super.onDestroyView();

        // These views and the adapter belong to one view instance; dropping them lets the old view
        // be collected while the fragment itself lives on.
        cardView = null;
        titleView = null;
        recyclerView = null;
        adapter = null;
    }

    @Override
    public final void setState(Object t) {
        RecommendViewModel.RecommendEvents state = (RecommendViewModel.RecommendEvents) t;

        List<BookVO> books = state.bookListLoaded.getContentForFragment(this);
        if (books != null) {
            // A copy is submitted, so the adapter never holds the same list object that the event
            // carried.
            adapter.submitList(new ArrayList<>(books));
        }

        TextDialogVO dialog = state.dialogShown.getContentForOwner(this);
        if (dialog != null) {
            // Shown through the child fragment manager so that onChildFragmentAttached sees it and
            // hooks its actions.
            TextDialogFragment fragment = TextDialogFragment.newInstance(dialog);
            fragment.show(getChildFragmentManager(), fragment.getTag());
        }
    }

    @Override
    public final void onPause() {
        // Flags the lifecycle callback as handled, as the superclass would.
        super.onPause();

        // Pairs with onResume; the listener is set there and cleared here.
        cardView.setOnClickListener(null);
    }

    @Override
    public final void onResume() {
        super.onResume();

        cardView.setOnClickListener(clickListener);
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        RecommendViewModel viewModel = getViewModel();
        // Writes the current type back into the handle, so a view model recreated from saved state
        // reads the same type.
        viewModel.savedStateHandle.set(RecommendViewModel.keyBookListType, viewModel.bookListType);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        cardView = view.findViewById(R.id.card_main);
        titleView = view.findViewById(R.id.tv_title);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Keeps up to ten off-screen item views bound, so scrolling back to them needs no rebind.
        recyclerView.setItemViewCacheSize(10);

        // Title chosen by the list type's ordinal, in the same order as the analytics labels in
        // RecommendBookAdapter; an unknown ordinal leaves the layout's own title text.
        switch (getViewModel().bookListType.ordinal()) {
            case 0:
                titleView.setText(R.string.book_list_title_free_zone);
                break;
            case 1:
                titleView.setText(R.string.book_list_title_trial_book);
                break;
            case 2:
                titleView.setText(R.string.book_list_title_trial_media);
                break;
            case 3:
                titleView.setText(R.string.book_list_title_books_recommendation);
                break;
            case 4:
                titleView.setText(R.string.book_list_title_new_book);
                break;
            case 5:
                titleView.setText(R.string.book_list_title_new_book_bestseller);
                break;
            case 6:
                titleView.setText(R.string.book_list_title_new_media);
                break;
            case 7:
                titleView.setText(R.string.book_list_title_new_media_bestseller);
                break;
            case 8:
                titleView.setText(R.string.book_list_title_literary_bestseller);
                break;
            case 9:
                titleView.setText(R.string.book_list_title_business_bestseller);
                break;
            case 10:
                titleView.setText(R.string.book_list_title_psychology_bestseller);
                break;
            case 11:
                titleView.setText(R.string.book_list_title_recommendation_list);
                break;
            default:
                break;
        }

        // A new host and adapter are made for each view, matching the reset in onDestroyView.
        BookListHost bookListHost = new RecommendBookAdapter(this, this.requireContext());
        adapter = new BookListAdapter(bookListHost);
        recyclerView.setAdapter(adapter);
    }
}
