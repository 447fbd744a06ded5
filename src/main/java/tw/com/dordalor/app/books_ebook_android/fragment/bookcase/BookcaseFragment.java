/*
 * Runs the bookcase screen. onViewCreated looks up the views and builds a paged adapter, and
 * setState turns each BookcaseViewModel.UiState into child dialogs, toasts and updates to the
 * list, tabs, filter group and visibility. User input goes back to the view model through listener
 * objects that each take this fragment and an int. onResume attaches these listeners and onPause
 * detaches them. onChildFragmentAttached also wires observers to each dialog's state. setState,
 * onResume and onPause use the view fields without null checks, so they must run only between
 * onViewCreated and onDestroyView.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.bookcase;

import tw.com.dordalor.app.books_ebook_android.R;
import app.action.ConfirmDialogFragment;
import app.action.picker.ActionPickerFragment;
import app.bookcase.BookAdapterDelegate;
import app.bookcase.FilterToggleListener;
import app.bookcase.HiltBaseFragment;
import app.bookcase.LoadStateListener;
import app.bookshelf.BookListHost;
import app.bookshelf.BookPagedListAdapter;
import app.bridge.ComponentFactory;
import app.dialog.TextDialogFragment;
import app.dispatch.FragmentStateObserver;
import app.dispatch.LiveDataObserver;
import app.dispatch.ViewClickDispatcher;
import app.fragment.base.ViewModelStateFragment;
import app.home.EventObserver;
import app.home.ListenerAdapter;
import app.ui.ClickHandler;
import app.ui.ViewerClickListener;
import app.util.BookcaseTab;
import app.util.DisplayMode;

import actionpicker.ActionPickerDialog;
import actionpicker.ActionPickerViewModel;

import viewer.FragmentEventObserver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.layout_manager.AppBookLayoutManager;
import tw.com.dordalor.app.books_ebook_android.misc.ItemSelector;
import tw.com.dordalor.app.books_ebook_android.model.ActionConfirmVO;
import tw.com.dordalor.app.books_ebook_android.model.ActionFilterVO;
import tw.com.dordalor.app.books_ebook_android.model.ActionPickerVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.CategoryVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

import androidx.paging.PagingData;

/**
 * Shows the bookcase list and applies BookcaseViewModel.UiState in onChanged. View references are
 * valid only between onViewCreated and onDestroyView, which nulls them. Listeners are attached in onResume and
 * detached in onPause.
 */
public class BookcaseFragment extends HiltBaseFragment {
    /** The simple class name, the tag the dispatch hubs read before they cast to this class. */
    public static final String TAG = BookcaseFragment.class.getSimpleName();

    static {
        // Each tag is the simple class name joined by ComponentFactory.concat to its own suffix.
        // The child fragment manager can then tell the confirm, filter, picker and text dialogs
        // apart. setState uses confirmTag both to find the dialog it dismisses and to add a new
        // one.
        String simpleName = BookcaseFragment.class.getSimpleName();
        confirmTag = ComponentFactory.concat(simpleName, ".TAG_ACTION_CONFIRM");
        filterTag = ComponentFactory.concat(simpleName, ".TAG_ACTION_FILTER");
        pickerTag = ComponentFactory.concat(simpleName, ".TAG_ACTION_PICKER");
        textDialogTag = ComponentFactory.concat(simpleName, ".TAG_TEXT_DIALOG");
    }

    public static final String confirmTag;
    public static final String filterTag;
    public static final String pickerTag;
    public static final String textDialogTag;
    /**
     * This is the container that setState adds the confirm dialog into, by its id
     * R.id.dialog_container. getCutoutViews also returns it.
     */
    public FrameLayout dialogContainer;
    /**
     * This stays null until getViewModel first runs. onCreate calls getViewModel, so setState can
     * read the field directly when it computes which tab to select.
     */
    public BookcaseViewModel viewModel;

    public LinearLayout emptyContainer;

    public LinearLayout actionContainer;

    public Button addBookButton;

    public TextView statusText;

    public Button importBookButton;

    public MaterialButtonToggleGroup filterButtonGroup;

    public RecyclerView bookList;

    public Button addUrlButton;

    public TextView titleText;

    public SwipeRefreshLayout refreshLayout;

    public TabLayout tabLayout;

    /**
     * A new adapter is made in each onViewCreated. Unlike the view fields, onDestroyView does not
     * null it. Every list refresh in setState goes through it.
     */
    public BookPagedListAdapter adapter;

    /**
     * These listeners are final, so onPause removes exactly the instances onResume added. Creating a new
     * instance on removal would leave the old one registered.
     */
    public final ViewerClickListener addBookClickListener = new ViewerClickListener(2, this);
    public final ClickHandler importClickListener = new ClickHandler(5, this);
    public final FilterToggleListener filterToggleListener = new FilterToggleListener(0, this);
    public final ListenerAdapter refreshListener = new ListenerAdapter(8, this);
    /**
     * Only onTabSelected does anything. Tapping the tab that is already selected reaches
     * onTabReselected, which is empty, so it does not reload the list.
     */
    public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public final void onTabReselected(TabLayout.Tab tab) {
        }

        @Override
        public final void onTabSelected(TabLayout.Tab tab) {
            // The tab position indexes the view model's tabList. If the list is null or too short,
            // setupTabs runs instead of an out-of-range get: position 2 with only two entries is
            // one case. Either way refreshBookList follows, so selecting a tab always reloads the
            // books.
            BookcaseViewModel viewModel = BookcaseFragment.this.getViewModel();
            int position = tab.getPosition();
            ArrayList<BookcaseTab> arrayList = viewModel.tabList;
            if (arrayList == null || arrayList.size() <= position) {
                viewModel.setupTabs();
            } else {
                viewModel.tab = viewModel.tabList.get(position);
            }
            viewModel.refreshBookList();
        }

        @Override
        public final void onTabUnselected(TabLayout.Tab tab) {
        }
    };

    public final ViewClickDispatcher addUrlClickListener = new ViewClickDispatcher(9, this);

    @Override
    public final List<View> getCutoutViews() {
        // List.of throws NullPointerException on a null element. Calling this before onViewCreated
        // or after onDestroyView therefore fails.
        return List.of(this.emptyContainer, this.refreshLayout, this.statusText, this.dialogContainer);
    }

    @Override
    public final void onChildFragmentAttached(Fragment child) {
        // A child gets at most one observer. ConfirmDialogFragment returns early and the other
        // types form an else-if chain. ActionPickerDialog is tested before ActionPickerFragment,
        // so a child matching both gets the EventObserver. A child of any other type gets no
        // observer.
        if (child instanceof ConfirmDialogFragment) {
            ((ViewModelStateFragment) child).observeState(this, new FragmentEventObserver(3, this));
            return;
        }
        if (child instanceof ActionPickerDialog) {
            ((ViewModelStateFragment) child).observeState(this, new EventObserver(3, this));
        } else if (child instanceof ActionPickerFragment) {
            ((ViewModelStateFragment) child).observeState(this, new FragmentStateObserver(4, this));
        } else if (child instanceof TextDialogFragment) {
            ((TextDialogFragment) child).observeState(this, new LiveDataObserver(3, this));
        }
    }

    @Override
    public final BookcaseViewModel getViewModel() {
        // The view model is created lazily. ViewModelProvider(this) scopes it to this fragment, so
        // it outlives view recreation, and later calls return the cached field.
        if (this.viewModel == null) {
            this.viewModel = new ViewModelProvider(this).get(BookcaseViewModel.class);
        }
        return this.viewModel;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // isSearchMode is read only here in this class. A later change to it does not show or hide
        // the menu until onCreate runs again.
        setHasOptionsMenu(!getViewModel().isSearchMode);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Of the items in this menu, only action_search is handled, in onOptionsItemSelected.
        menuInflater.inflate(R.menu.menu_bookcase, menu);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_bookcase, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Every view reference is dropped so the fragment does not hold the destroyed hierarchy.
        // adapter and viewModel are kept.
        this.emptyContainer = null;
        this.actionContainer = null;
        this.addBookButton = null;
        this.statusText = null;
        this.importBookButton = null;
        this.filterButtonGroup = null;
        this.bookList = null;
        this.addUrlButton = null;
        this.titleText = null;
        this.refreshLayout = null;
        this.tabLayout = null;
        this.dialogContainer = null;
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public final void setState(Object state) {
        // The cast requires the state to be a BookcaseViewModel.UiState. Any other object throws
        // ClassCastException.
        BookcaseViewModel.UiState uiState = (BookcaseViewModel.UiState) state;
        // The dialog, toast and single-row fields are read with consume and handled first. From
        // emptyVisible on, the fields are read with peek.
        Boolean dismissConfirm = uiState.dismissConfirm.consume(this);
        // The dismiss lookup comes before the add below. A state that carries both a dismiss and a
        // new confirm therefore looks for an existing dialog before the new one is added. The add
        // is committed asynchronously, so the lookup cannot see it.
        String str = confirmTag;
        if (dismissConfirm != null) {
            ConfirmDialogFragment confirmDialogFragment = (ConfirmDialogFragment) getChildFragmentManager().findFragmentByTag(str);
            if (confirmDialogFragment != null) {
                confirmDialogFragment.dismiss();
            }
        }
        Integer refreshPosition = uiState.refreshPosition.consume(this);
        if (refreshPosition != null) {
            // This rebinds a single row with a null payload, which is a full rebind of that row.
            // For example, refreshPosition 4 rebinds only row 4.
            this.adapter.notifyItemRangeChanged(refreshPosition.intValue(), 1, null);
        }
        // Each row from 0 to getItemCount() is rebound with the RELOAD payload. An empty adapter
        // gives a zero-length range, which does nothing.
        if (uiState.reloadAll.consume(this) != null) {
            BookPagedListAdapter adapter = this.adapter;
            adapter.delegate.getClass();
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), BookListHost.RELOAD);
        }
        ActionConfirmVO confirm = uiState.confirmAction.consume(this);
        if (confirm != null) {
            ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(confirm.confirmAction, confirm.cancelAction, confirm.confirmed);
            FragmentManager fragmentManager = getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The confirm dialog is added as a child fragment into dialog_container under
            // confirmTag. That tag is what the dismiss branch above looks it up by.
            transaction.add(R.id.dialog_container, dialog, str);
            transaction.commit();
        }
        ActionFilterVO filterAction = uiState.filterAction.consume(this);
        if (filterAction != null) {
            ActionPickerDialog actionPickerDialog = new ActionPickerDialog();
            Bundle bundle = new Bundle();
            // The filter value object is passed as a Parcelable argument under
            // ActionPickerViewModel.filterKey. Fragment arguments are kept when the dialog is
            // recreated.
            bundle.putParcelable(ActionPickerViewModel.filterKey, filterAction);
            actionPickerDialog.setArguments(bundle);
            actionPickerDialog.show(getChildFragmentManager(), filterTag);
        }
        ActionPickerVO pickerAction = uiState.pickerAction.consume(this);
        if (pickerAction != null) {
            ActionPickerFragment.newInstance(pickerAction).show(getChildFragmentManager(), pickerTag);
        }
        TextDialogVO textDialog = uiState.textDialog.consume(this);
        if (textDialog != null) {
            TextDialogFragment.newInstance(textDialog).show(getChildFragmentManager(), textDialogTag);
        }
        String toastMessage = uiState.toastMessage.consume(this);
        if (toastMessage != null) {
            showToast(toastMessage);
        }
        Boolean emptyVisible = uiState.emptyVisible.peek(this);
        if (emptyVisible != null) {
            // A hidden view is GONE, so it takes up no layout space.
            this.emptyContainer.setVisibility(emptyVisible.booleanValue() ? View.VISIBLE : View.GONE);
        }
        PagingData<BookVO> books = uiState.books.peek(this);
        if (books != null) {
            BookPagedListAdapter bookPagedListAdapter = this.adapter;
            androidx.lifecycle.LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            // submitData is bound to the view's lifecycle rather than the fragment's.
            // getViewLifecycleOwner throws IllegalStateException when no view exists.
            bookPagedListAdapter.submitData(viewLifecycleOwner.getLifecycle(), books);
        }
        // Only whether the field is present matters here. The category list is not passed on: rows
        // are rebound with the CATEGORIES payload.
        if (((List<CategoryVO>) uiState.categories.peek(this)) != null) {
            BookPagedListAdapter adapter = this.adapter;
            adapter.delegate.getClass();
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), BookListHost.CATEGORIES);
        }
        Boolean filterVisible = uiState.filterVisible.peek(this);
        if (filterVisible != null) {
            // One visibility value is applied to both the action container and the toggle group,
            // so they always show or hide together.
            int visibility = filterVisible.booleanValue() ? View.VISIBLE : View.GONE;
            this.actionContainer.setVisibility(visibility);
            this.filterButtonGroup.setVisibility(visibility);
        }
        DisplayMode displayMode = uiState.displayMode.peek(this);
        if (displayMode != null) {
            // The RecyclerView must already have an AppBookLayoutManager. requireNonNull fails
            // fast if it has no layout manager, and a different type throws ClassCastException.
            RecyclerView.LayoutManager layoutManager = this.bookList.getLayoutManager();
            Objects.requireNonNull(layoutManager);
            AppBookLayoutManager appBookLayoutManager = (AppBookLayoutManager) layoutManager;
            // LINEAR sets singleColumn to true and any other mode sets it to false. spanCountDirty
            // is raised in the same step, and notifyDataSetChanged then redraws every row under
            // the new mode. The SuppressLint on setState covers that call.
            boolean linear = displayMode == DisplayMode.LINEAR;
            appBookLayoutManager.spanCountDirty = true;
            appBookLayoutManager.singleColumn = linear;
            BookPagedListAdapter adapter = this.adapter;
            adapter.delegate.getClass();
            adapter.notifyDataSetChanged();
        }
        // As with categories, only presence counts: every row is rebound with the PROGRESS
        // payload.
        if (((Map<String, Float>) uiState.progressMap.peek(this)) != null) {
            BookPagedListAdapter adapter = this.adapter;
            adapter.delegate.getClass();
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), BookListHost.PROGRESS);
        }
        Boolean refreshing = uiState.refreshing.peek(this);
        if (refreshing != null) {
            this.refreshLayout.setRefreshing(refreshing.booleanValue());
        }
        String title = uiState.title.peek(this);
        if (title != null) {
            this.titleText.setText(title);
        }
        List<String> tabTitles = uiState.tabTitles.peek(this);
        if (tabTitles != null) {
            // Titles are applied by index to tabs that already exist. Titles past the tab count
            // are skipped because getTabAt returns null. The tab to select is the index of
            // viewModel.tab in tabList, clamped to 0 when it is absent (indexOf gives -1) or when
            // tabList is null. For example, if tab sits at index 1, the second tab is selected.
            // Between onResume and onPause, selecting a different tab fires onTabSelected and so
            // refreshBookList.
            for (int i = 0; i < tabTitles.size(); i++) {
                TabLayout.Tab tab = this.tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setText(tabTitles.get(i));
                    BookcaseViewModel bookcaseViewModel = this.viewModel;
                    ArrayList<BookcaseTab> arrayList = bookcaseViewModel.tabList;
                    int max = arrayList != null ? Math.max(arrayList.indexOf(bookcaseViewModel.tab), 0) : 0;
                    if (max == i) {
                        tab.select();
                    }
                }
            }
        }
        Boolean tabsVisible = uiState.tabsVisible.peek(this);
        if (tabsVisible != null) {
            // Hidden tabs are set to GONE, the same way as the other hidden views in setState.
            this.tabLayout.setVisibility(tabsVisible.booleanValue() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Returning false for any other item lets other handlers of the menu process it.
        if (menuItem.getItemId() != R.id.action_search) {
            return false;
        }
        BookcaseViewModel viewModel = getViewModel();
        ((BookcaseViewModel.UiState) viewModel.getState()).editMode.post(Boolean.TRUE);
        viewModel.publishState();
        return true;
    }

    /**
     * Reverses onResume using the same listener instances. Passing null clears the click and refresh
     * listeners.
     */
    @Override
    public final void onPause() {
        super.onPause();
        this.addBookButton.setOnClickListener(null);
        this.importBookButton.setOnClickListener(null);
        this.filterButtonGroup.removeOnButtonCheckedListener(this.filterToggleListener);
        this.addUrlButton.setOnClickListener(null);
        this.refreshLayout.setOnRefreshListener(null);
        this.tabLayout.removeOnTabSelectedListener(this.tabSelectedListener);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // These are the same final listener instances that onPause removes. While paused, taps and
        // swipes do not reach the view model.
        this.addBookButton.setOnClickListener(this.addBookClickListener);
        this.importBookButton.setOnClickListener(this.importClickListener);
        this.filterButtonGroup.addOnButtonCheckedListener(this.filterToggleListener);
        this.addUrlButton.setOnClickListener(this.addUrlClickListener);
        this.refreshLayout.setOnRefreshListener(this.refreshListener);
        this.tabLayout.addOnTabSelectedListener(this.tabSelectedListener);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Each view model field is written to its SavedStateHandle under its KEY_ constant, so it
        // survives process recreation. SavedStateHandle.set throws IllegalArgumentException for a
        // value type it cannot store, so each field must stay a storable type such as Parcelable
        // or Serializable.
        BookcaseViewModel viewModel = getViewModel();
        ItemSelector<String> itemSelector = viewModel.selectedBooks;
        SavedStateHandle stateHandle = viewModel.savedStateHandle;
        stateHandle.set(BookcaseViewModel.KEY_SELECTED_BOOKS, itemSelector);
        stateHandle.set(BookcaseViewModel.KEY_BOOKCASE, viewModel.bookcase);
        stateHandle.set(BookcaseViewModel.KEY_DISPLAY_MODE, viewModel.displayMode);
        stateHandle.set(BookcaseViewModel.KEY_EDIT_ACTION, viewModel.editAction);
        stateHandle.set(BookcaseViewModel.KEY_FILTER, viewModel.filter);
        stateHandle.set(BookcaseViewModel.KEY_TRIAL_FILTER, viewModel.trialFilter);
        stateHandle.set(BookcaseViewModel.KEY_SEARCH_MODE, viewModel.isSearchMode);
        stateHandle.set(BookcaseViewModel.KEY_SELECTED_ITEMS, viewModel.selectedItems);
        stateHandle.set(BookcaseViewModel.KEY_KEYWORD, viewModel.keyword);
        stateHandle.set(BookcaseViewModel.KEY_ORDER, viewModel.order);
        stateHandle.set(BookcaseViewModel.KEY_TAB, viewModel.tab);
        stateHandle.set(BookcaseViewModel.KEY_TAB_LIST, viewModel.tabList);
        stateHandle.set(BookcaseViewModel.KEY_CATEGORY_LIST, viewModel.categoryList);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Each id must exist in fragment_bookcase and hold the widget type it is cast to. A wrong
        // type throws ClassCastException. A missing id gives null, which fails later in onResume
        // or setState.
        this.emptyContainer = (LinearLayout) view.findViewById(R.id.empty_container);
        this.actionContainer = (LinearLayout) view.findViewById(R.id.action_container);
        this.addBookButton = (Button) view.findViewById(R.id.add_book_button);
        this.statusText = (TextView) view.findViewById(R.id.status_text);
        this.importBookButton = (Button) view.findViewById(R.id.start_button);
        this.filterButtonGroup = (MaterialButtonToggleGroup) view.findViewById(R.id.filter_button_group);
        this.bookList = (RecyclerView) view.findViewById(R.id.fragment_note_list_recycler_view);
        this.addUrlButton = (Button) view.findViewById(R.id.viewer_content_search_next_button);
        this.titleText = (TextView) view.findViewById(R.id.item_epub_search_result_text_view);
        this.refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        this.tabLayout = (TabLayout) view.findViewById(R.id.fragment_epub_reflow_able_settings_tab_layout);
        this.dialogContainer = (FrameLayout) view.findViewById(R.id.dialog_container);
        // setHasFixedSize tells RecyclerView that adapter changes do not change the list's own
        // size, which saves layout passes.
        this.bookList.setHasFixedSize(true);
        RecyclerView recyclerView = this.bookList;
        // The delegate is bound to this fragment and its context. The load-state listener is
        // attached before setAdapter, so it is in place before the adapter is attached to the
        // list.
        this.adapter = new BookPagedListAdapter(new BookAdapterDelegate(this, requireContext()));
        this.adapter.addLoadStateListener(new LoadStateListener(this));
        recyclerView.setAdapter(this.adapter);
    }
}
