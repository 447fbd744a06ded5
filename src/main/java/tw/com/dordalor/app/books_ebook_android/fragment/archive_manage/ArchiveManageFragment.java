/*
 * Runs the archive management screen. It inflates the layout and binds its views, then shows a
 * paged book list whose ticks are kept in the view model's ItemSelector. setState redraws the
 * screen from ArchiveManageViewModel.UiState, checking each slot in turn and acting only on
 * non-null values. For example, a select-all flag repaints every row and the button, a confirm
 * action swaps a ConfirmDialogFragment into fragment_container, and paging data goes to the
 * adapter. View fields live from onViewCreated to onDestroyView. Click and refresh listeners exist
 * only between onResume and onPause.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.archive_manage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.action.ConfirmDialogFragment;

import app.bridge.ComponentFactory;

import app.dialog.TextDialogFragment;

import app.dispatch.CallbackAdapter2;
import app.dispatch.MultiActionClickListener;

import app.search.ui.HighlightCountObserver;

import book.ui.ArchiveBookListAdapter;
import book.ui.ArchiveFunction;
import book.ui.BaseHiltFragment;
import book.ui.BookListAdapter;
import book.ui.ViewModelObserver;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import androidx.core.util.Pair;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

import androidx.paging.PagingData;

public class ArchiveManageFragment extends BaseHiltFragment {
    /** The simple class name, the tag the settings screen reads before it adds this page. */
    public static final String TAG = ArchiveManageFragment.class.getSimpleName();
    
    /**
     * Tags for the two kinds of child fragment. setState looks up the confirm fragment by
     * TAG_ACTION_CONFIRM to dismiss it, so the tag used when it is added must be the same string.
     */
    public static final String TAG_ACTION_CONFIRM = ComponentFactory.concat(ArchiveManageFragment.class.getSimpleName(), ".TAG_ACTION_CONFIRM");
    public static final String TAG_TEXT_DIALOG = ComponentFactory.concat(ArchiveManageFragment.class.getSimpleName(), ".TAG_TEXT_DIALOG");
    
    /**
     * Built once per fragment instance, so each onResume attaches these same two objects again.
     */
    public final MultiActionClickListener selectAllListener = new MultiActionClickListener(3, this);
    public final CallbackAdapter2 refreshListener = new CallbackAdapter2(4, this);
    
    public ArchiveManageViewModel viewModel;
    public ArchiveBookListAdapter adapter;
    
    public TextView headerText;
    public MaterialButton selectAllButton;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public TextView countText;
    public SwipeRefreshLayout swipeRefresh;
    public FrameLayout fragmentContainer;
    
    @Override
    public final ArchiveManageViewModel getViewModel() {
        
        // Created lazily so that onViewCreated and onSaveInstanceState share one instance.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(ArchiveManageViewModel.class);
        }
        return viewModel;
    }
    
    @Override
    public final boolean isHorizontalInsetsEnabled(final boolean force) {
        return !force;
    }
    
    @Override
    public final List<View> getCutoutViews() {
        
        // The array order fixes the order of the returned list: swipe refresh, header, empty
        // layout, then the child container.
        final View[] views = {
            swipeRefresh, 
            headerText, 
            emptyLayout,
            fragmentContainer};
        final ArrayList<View> list = new ArrayList<>(4);
        for (final View view : views) {
            // Throws if called while any of these views is unbound, such as before onViewCreated
            // or after onDestroyView cleared them.
            list.add(Objects.requireNonNull(view));
        }
        // The wrapper keeps callers from changing the list this method built.
        return Collections.unmodifiableList(list);
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_archive_manage, container, false);
    }
    
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        
        super.onViewCreated(view, savedInstanceState);
        
        headerText = (TextView) view.findViewById(R.id.header_text);
        selectAllButton = (MaterialButton) view.findViewById(R.id.select_all);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        emptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout);
        countText = (TextView) view.findViewById(R.id.text_count);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        fragmentContainer = (FrameLayout) view.findViewById(R.id.fragment_container);
        
        // Tells the list that item changes do not change its own size, so paging updates do not
        // force a relayout of the RecyclerView.
        recyclerView.setHasFixedSize(true);
        // The adapter uses the view model's selector, not its own. Ticks made in the list are the
        // ones onSaveInstanceState saves and onUnhideConfirmed reads.
        adapter = new ArchiveBookListAdapter(this, getViewModel().itemSelector);
        // The load state listener is registered before the adapter is attached to the list.
        adapter.addLoadStateListener(new ArchiveFunction(0, this));
        recyclerView.setAdapter(adapter);
    }
    
    @Override
    public final void onChildFragmentAttached(final Fragment fragment) {
        
        // Each dialog gets its observer when it attaches as a child, with this fragment passed as
        // the owner. Other child fragment types are ignored.
        if (fragment instanceof ConfirmDialogFragment) {
            
            final ConfirmDialogFragment actionConfirmFragment = (ConfirmDialogFragment) fragment;
            actionConfirmFragment.observeState(this, new ViewModelObserver(0, this));
        }
        else if (fragment instanceof TextDialogFragment) {
            
            final TextDialogFragment dialogFragment = (TextDialogFragment) fragment;
            dialogFragment.observeState(this, new HighlightCountObserver(1, this));
        }
    }
    
    @Override
    public final void onSaveInstanceState(final Bundle savedInstanceState) {
        
        final ArchiveManageViewModel viewModel = getViewModel();
        // Writes the selector object itself back under the key that the view model constructor
        // checks. A recreated view model then finds the same ticked ids instead of a new empty
        // selector.
        viewModel.savedStateHandle.set(ArchiveManageViewModel.KEY_BOOK_ID_SELECTOR, viewModel.itemSelector);
    }
    
    @Override
    public final void onResume() {
        
        super.onResume();

        // These listeners are set here and cleared in onPause. The two must stay paired.
        selectAllButton.setOnClickListener(selectAllListener);
        swipeRefresh.setOnRefreshListener(refreshListener);
    }

    @Override
    public final void onPause() {

        super.onPause();

        // Once cleared, taps and swipes made while paused reach no handler.
        selectAllButton.setOnClickListener(null);
        swipeRefresh.setOnRefreshListener(null);
    }

    @Override
    public final void onDestroyView() {

        super.onDestroyView();

        // setState checks adapter for null but uses selectAllButton, emptyLayout and countText
        // directly, so it may only run while the view exists.
        headerText = null;
        selectAllButton = null;
        recyclerView = null;
        emptyLayout = null;
        countText = null;
        swipeRefresh = null;
        fragmentContainer = null;
        adapter = null;
    }

    @Override
    public final void setState(final Object stateObject) {
        
        // The cast holds because the view model's createState builds a UiState.
        final ArchiveManageViewModel.UiState state = ((ArchiveManageViewModel.UiState)stateObject);
        
        final Boolean dismissDialog = state.dismissDialog.getContentForFragment(this);
        // Only the presence of a value matters here. setSelectionMode(false) stores TRUE, and that
        // closes any confirm fragment found under its tag.
        if (dismissDialog != null) {
            
            final ConfirmDialogFragment actionConfirmFragment = (ConfirmDialogFragment) getChildFragmentManager().findFragmentByTag(TAG_ACTION_CONFIRM);
            if (actionConfirmFragment != null) {
                actionConfirmFragment.dismiss();
            }
        }
        
        final Boolean allSelected = state.allSelected.getContentForFragment(this);
        if (allSelected != null) {
            
            if (adapter != null) {
                // Every row is repainted with the toggle-selection payload, so rows can update
                // only their tick. With 20 rows this is notifyItemRangeChanged(0, 20, payload).
                // The button's checked state is set from the same flag.
                adapter.selectionMode = allSelected;
                adapter.notifyItemRangeChanged(0, adapter.getItemCount(), BookListAdapter.payloadToggleSelection);
            }
            selectAllButton.setChecked(allSelected);
        }
        
        final Integer changedPosition = state.changedPosition.getContentForFragment(this);
        if (changedPosition != null) {
            if (adapter != null) {
                // Notifies a change of the single item at this position
                adapter.notifyItemRangeChanged(changedPosition, 1, null);
            }
        }
        
        final Pair<ActionVO, ActionVO> confirmAction = state.confirmAction.getContentForFragment(this);
        if (confirmAction != null) {
            
            // Both halves must be present: first is the cancel action and second is the confirm
            // action, as setSelectionMode(true) builds them.
            final ConfirmDialogFragment actionConfirmFragment = ConfirmDialogFragment.newInstance(
                Objects.requireNonNull(confirmAction.first), 
                Objects.requireNonNull(confirmAction.second), 
                true);
            
            final FragmentManager fm = getChildFragmentManager();
            
            final androidx.fragment.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
            // replace rather than add, so a later confirm action swaps out the earlier fragment in
            // fragment_container and only one stays under the tag.
            fragmentTransaction.replace(R.id.fragment_container, actionConfirmFragment, ArchiveManageFragment.TAG_ACTION_CONFIRM);
            fragmentTransaction.commit();
        }
        
        final Boolean emptyVisible = state.emptyVisible.getContentForFragment(this);
        if (emptyVisible != null) {
            
            // true shows the empty layout and false removes it from layout with GONE, so it takes
            // no space.
            if (emptyVisible) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
            else {
                emptyLayout.setVisibility(View.GONE);
            }
        }
        
        final TextDialogVO textDialog = state.textDialog.getContentForFragment(this);
        if (textDialog != null) {
            // Shown through the child fragment manager, so onChildFragmentAttached hooks up its
            // observer.
            TextDialogFragment.newInstance(textDialog).show(getChildFragmentManager(), ArchiveManageFragment.TAG_TEXT_DIALOG);
        }
        
        final String title = state.title.getContentForFragment(this);
        if (title != null) {
            setTitle(title);
        }
        
        // books and countText are read with peekContentForFragment, unlike the slots above.
        // submitData is bound to the view's lifecycle, not the fragment's.
        final PagingData<BookVO> books = state.books.peekContentForFragment(this);
        if (books != null) {
            final LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            adapter.submitData(viewLifecycleOwner.getLifecycle(), books);
        }
        
        final String countText = state.countText.peekContentForFragment(this);
        if (countText != null) {
            // The local countText string shadows the view field, so the field is reached through
            // this.
            this.countText.setText(countText);
        }
    }

    /** Shows the screen title from the state as the hosting activity's title. */
    public final void setTitle(final String title) {
        requireActivity().setTitle(title);
    }
}
