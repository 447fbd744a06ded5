/*
 * Shows a paged, swipe-refreshable list of books with tabs, a toggle group and two buttons, driven
 * by a BookListViewModel obtained lazily through getViewModel. onViewCreated binds the views,
 * preselects a tab from the view model's itemType and installs a BookPagedListAdapter whose cards
 * are bound by BookCardBinder in list mode. setState renders one State object piece by piece:
 * event fields open the picker, selector or text dialog or show a toast, and each data field, when
 * present, updates the adapter, the layout manager or a view. Listeners are attached in onResume
 * and detached in onPause, and view references are dropped in onDestroyView.
 */
package app.booklist2;

import app.bookshelf.BookListHost;
import app.bookshelf.BookPagedListAdapter;
import app.bridge.ComponentFactory;
import app.bridge.ListenerAdapter;
import app.dialog.TextDialogFragment;
import app.dispatch.ActionClickListener2;
import app.dispatch.MenuClickListener;
import app.dispatch.MultiEventObserver;
import app.dispatch.ResultObserver;
import app.dispatch.SwitchObserver;
import app.action.picker.ActionPickerFragment;
import app.action.selector.ActionSelectorViewModel;
import app.action.selector.CheckListFragment;
import app.ui.FragmentToggleListener;
import app.util.BookListType;
import app.notes.model.MediaType;
import app.util.DisplayMode;
import app.webdialog.ToastFragmentBase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import androidx.paging.PagingData;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.layout_manager.AppBookLayoutManager;
import tw.com.dordalor.app.books_ebook_android.model.ActionPickerVO;
import tw.com.dordalor.app.books_ebook_android.model.ActionSelectorVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.CategoryVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

public class BookListFragment extends ToastFragmentBase {

  /**
   * Fragment-manager tags for the child dialogs, built once in the static block from the simple
   * class name plus a fixed suffix via ComponentFactory.concat. setState looks up and shows
   * children under these same tags.
   */
  public static final String ACTION_PICKER_TAG, ACTION_SELECTOR_TAG, TEXT_DIALOG_TAG;

  static {
    final String CLASS_NAME = BookListFragment.class.getSimpleName();
    ACTION_PICKER_TAG = ComponentFactory.concat(CLASS_NAME, ".TAG_ACTION_PICKER");
    ACTION_SELECTOR_TAG = ComponentFactory.concat(CLASS_NAME, ".TAG.ACTION_SELECTOR");
    TEXT_DIALOG_TAG = ComponentFactory.concat(CLASS_NAME, ".TAG_TEXT_DIALOG");
  }

  // Observers, Adapters and Listeners
  public BookPagedListAdapter adapter;

  // UI Components and Layout Containers
  public Button primaryButton, secondaryButton;
  public MaterialButtonToggleGroup toggleGroup;
  public RecyclerView recyclerView;
  public SwipeRefreshLayout refreshLayout;
  public FrameLayout contentFrame;
  public TabLayout tabLayout;
  public TextView titleText;
  public LinearLayout footerLayout;

  // Event Listeners
  public final ActionClickListener2 primaryClickListener =
      new ActionClickListener2(4, this);
  public final ListenerAdapter refreshListener =
      new ListenerAdapter(1, this);
  public final MenuClickListener secondaryClickListener =
      new MenuClickListener(4, this);
  public final FragmentToggleListener toggleListener =
      new FragmentToggleListener(1, this);
  /**
   * Turns a tab selection into a setBookType call on the view model; it is registered only between
   * onResume and onPause.
   */
  public final TabSelectionListener tabListener = new TabSelectionListener();

  // Data Models and State
  public BookListViewModel viewModel;

  // ==========================================
  // Inner Classes
  // ==========================================

  private class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
      final int pos = tab.getPosition();
      final BookListType listType = getViewModel().bookListType;
      if (listType == BookListType.TRIAL_MEDIA || listType == BookListType.NEW_MEDIA_BOOK) {
        switch (pos) {
          case 0:
            getViewModel().setBookType(MediaType.AUDIO);
            break;
          case 1:
            getViewModel().setBookType(MediaType.VIDEO);
            break;
        }
      } else if (listType == BookListType.TRIAL_BOOK || listType == BookListType.NEW_BOOK) {
        switch (pos) {
          case 0:
            getViewModel().setBookType(MediaType.BOOK);
            break;
          case 1:
            getViewModel().setBookType(MediaType.MAGAZINE);
            break;
        }
      }
    }

    /**
     * Reselecting or leaving a tab needs no action; only a new selection changes the media type.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
  }

  // ==========================================
  // Lifecycle Methods
  // ==========================================

  @Override
  public final List<View> getBottomViews(boolean tablet) {
    // Non-tablet layouts return null; on tablets this throws if called after onDestroyView has cleared
    // recyclerView.
    return tablet ? Collections.<View>singletonList(Objects.requireNonNull(recyclerView)) : null;
  }

  @Override
  public final List<View> getCutoutViews() {
    // Throws if called after onDestroyView, because refreshLayout is cleared there.
    return Collections.unmodifiableList(Arrays.<View>asList(Objects.requireNonNull(contentFrame),
        Objects.requireNonNull(footerLayout), Objects.requireNonNull(refreshLayout)));
  }

  /**
   * Subscribes this fragment to a child's state as the child attaches, choosing the observer by
   * the child's class; any other child type gets no observer.
   */
  @Override
  public final void onChildFragmentAttached(Fragment fragment) {
    if (fragment instanceof ActionPickerFragment) {
      ActionPickerFragment bottomSheet = (ActionPickerFragment) fragment;

      bottomSheet.observeState(this, new ResultObserver(3, this));
    } else if (fragment instanceof CheckListFragment) {
      CheckListFragment bottomSheet = (CheckListFragment) fragment;

      bottomSheet.observeState(this, new SwitchObserver(4, this));
    } else if (fragment instanceof TextDialogFragment) {
      TextDialogFragment dialogFragment = (TextDialogFragment) fragment;

      dialogFragment.observeState(this, new MultiEventObserver(6, this));
    }
  }

  @Override
  public final BookListViewModel getViewModel() {
    // ViewModelProvider(this) scopes the view model to this fragment, so the same instance
    // survives configuration changes. The result is cached in viewModel after the first lookup.
    if (viewModel == null) {
      viewModel = new ViewModelProvider(this).get(BookListViewModel.class);
    }
    return viewModel;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflation only; the parent is passed for layout params with attach false, and view lookups
    // and adapter setup happen in onViewCreated.
    return inflater.inflate(R.layout.layout_books, container, false);
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Release references to prevent memory leaks
    primaryButton = null;
    toggleGroup = null;
    secondaryButton = null;
    recyclerView = null;
    refreshLayout = null;
    tabLayout = null;
    titleText = null;
    adapter = null;
  }

  @Override
  public final void setState(Object state) {
    // Each part of the state is checked for null and rendered on its own, so one State may update
    // any mix of dialogs, list data and views. A null part leaves that part of the screen as it
    // was.
    final BookListViewModel.State uiState = (BookListViewModel.State) state;

    // Render ActionPickerFragment
    final ActionPickerVO pickerVO = uiState.pickerActionEvent.consume(this);

    // An already-shown picker is dismissed first, so a newer picker replaces the earlier one
    // rather than stacking on it.
    if (pickerVO != null) {
      ActionPickerFragment fragment = (ActionPickerFragment)
          getChildFragmentManager().findFragmentByTag(ACTION_PICKER_TAG);

      // The lookup uses the same tag as the show call below; if the tags differ, the earlier
      // instance is never found.
      if (fragment != null) {
        fragment.dismiss();
      }

      fragment = ActionPickerFragment.newInstance(pickerVO);
      fragment.show(getChildFragmentManager(), ACTION_PICKER_TAG);
    }

    // Render ActionSelectorFragment
    final ActionSelectorVO selectorVO = uiState.selectorActionEvent.consume(this);

    // Same replace-then-show pattern as the picker. The selector receives its data as a Parcelable
    // argument under SELECTOR_KEY, which the fragment manager keeps with the child when it is
    // recreated.
    if (selectorVO != null) {
      CheckListFragment fragment = (CheckListFragment)
          getChildFragmentManager().findFragmentByTag(ACTION_SELECTOR_TAG);

      if (fragment != null) {
        fragment.dismiss();
      }

      fragment = new CheckListFragment();
      Bundle args = new Bundle();
      args.putParcelable(ActionSelectorViewModel.SELECTOR_KEY, selectorVO);
      fragment.setArguments(args);
      fragment.show(getChildFragmentManager(), ACTION_SELECTOR_TAG);
    }

    // Render Dialogs
    final TextDialogVO dialogVO = uiState.textDialogEvent.consume(this);

    // The dialog's results reach this fragment through the observer attached in
    // onChildFragmentAttached when the dialog is added.
    if (dialogVO != null) {
      TextDialogFragment.newInstance(dialogVO).show(getChildFragmentManager(), TEXT_DIALOG_TAG);
    }

    // Handle Toast Messages
    final String message = uiState.messageEvent.consume(this);

    if (message != null) {
      showToast(message);
    }

    // Render Book Content
    final PagingData<BookVO> books = uiState.bookResultData.take(this);
    if (books != null) {
      final androidx.lifecycle.LifecycleOwner viewOwner = getViewLifecycleOwner();
      // The paging data is tied to the view lifecycle.
      adapter.submitData(viewOwner.getLifecycle(), books);
    }

    final List<CategoryVO> categories = uiState.categoriesData.take(this);
    if (categories != null) {
      // A payload over the full range lets the adapter treat this as a partial update of each
      // card's categories instead of a full rebind. The range comes from the adapter's item count
      // at this moment.
      adapter.notifyItemRangeChanged(0, adapter.getItemCount(), BookListHost.PAYLOAD_CATEGORIES);
    }

    // Render Layout & Styling
    final DisplayMode displayMode = uiState.displayModeData.take(this);
    if (displayMode != null) {
      // The cast requires the RecyclerView's layout manager to be an AppBookLayoutManager, and
      // requireNonNull fails fast if none is set. notifyDataSetChanged then rebinds every card,
      // since the column layout itself changes.
      final AppBookLayoutManager manager = (AppBookLayoutManager)
          Objects.requireNonNull(recyclerView.getLayoutManager());
      final AppBookLayoutManager mgr = (AppBookLayoutManager) manager;
      // Both flags are set before adapter.notifyDataSetChanged() so the rebind sees them; singleColumn is true only
      // for LINEAR.
      mgr.spanCountDirty = true;
      mgr.singleColumn = displayMode == DisplayMode.LINEAR;
      adapter.notifyDataSetChanged();
    }

    final Map<String, Float> scales = uiState.fontScalesData.take(this);
    if (scales != null) {
      // Same partial-update pattern as categories, tagged with the font-scale payload.
      adapter.notifyItemRangeChanged(0, adapter.getItemCount(), BookListHost.PAYLOAD_FONT_SCALES);
    }

    // Render Status Updates
    final Boolean isLoading = uiState.loadingData.take(this);
    if (isLoading != null) {
      // Drives the swipe-refresh spinner directly: true shows it, false hides it.
      refreshLayout.setRefreshing(isLoading);
    }

    final String countText = uiState.countTextData.take(this);
    if (countText != null) {
      titleText.setText(countText);
    }

    final List<String> tabLabels = uiState.tabLabelsData.take(this);
    if (tabLabels != null) {
      // Labels are applied by index, and a label with no matching tab is skipped. So three labels
      // on a two-tab layout set only the first two.
      for (int i = 0; i < tabLabels.size(); i++) {
        TabLayout.Tab tab = tabLayout.getTabAt(i);
        if (tab != null) tab.setText(tabLabels.get(i));
      }
    }

    // primaryVisibleData controls the tab row, and secondaryVisibleData below controls
    // primaryButton; neither touches the toggle group or secondaryButton.
    final Boolean tabVisible = uiState.primaryVisibleData.take(this);

    if (tabVisible != null) {
      if (!tabVisible) tabLayout.setVisibility(View.GONE);
      else tabLayout.setVisibility(View.VISIBLE);
    }

    final Boolean buttonsVisible = uiState.secondaryVisibleData.take(this);

    if (buttonsVisible != null) {
      if (!buttonsVisible) primaryButton.setVisibility(View.GONE);
      else primaryButton.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final void onPause() {
    super.onPause();
    
    // 解除所有監聽器
    primaryButton.setOnClickListener(null);
    // The listener fields are final, so the same instances registered in onResume are removed here; both
    // methods must stay in step.
    toggleGroup.removeOnButtonCheckedListener(toggleListener);
    secondaryButton.setOnClickListener(null);
    refreshLayout.setOnRefreshListener(null);
    tabLayout.removeOnTabSelectedListener(tabListener);
  }

  @Override
  public final void onResume() {
    // The views were bound in onViewCreated, which precedes onResume, so they are non-null here.
    super.onResume();
    // 設置監聽器
    primaryButton.setOnClickListener(primaryClickListener);
    toggleGroup.addOnButtonCheckedListener(toggleListener);
    secondaryButton.setOnClickListener(secondaryClickListener);
    refreshLayout.setOnRefreshListener(refreshListener);
    tabLayout.addOnTabSelectedListener(tabListener);
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    // Save all important data
    getViewModel().savedStateHandle.set(BookListViewModel.KEY_BOOK_LIST_TYPE, getViewModel().bookListType);
    getViewModel().savedStateHandle.set(BookListViewModel.KEY_BOOK_ORDER, getViewModel().bookOrder);
    getViewModel().savedStateHandle.set(BookListViewModel.KEY_DISPLAY_MODE, getViewModel().displayMode);
    getViewModel().savedStateHandle.set(BookListViewModel.KEY_ITEM_TYPE, getViewModel().itemType);
    getViewModel().savedStateHandle.set(BookListViewModel.KEY_SELECTED_CATEGORY_LIST, getViewModel().categories);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The layout must contain every id looked up here; a missing one leaves its field null, and
    // the first use then throws.
    primaryButton = view.findViewById(R.id.filterButton);
    toggleGroup = view.findViewById(R.id.toggleButton);
    secondaryButton = view.findViewById(R.id.sortButton);
    recyclerView = view.findViewById(R.id.recyclerView);
    refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
    contentFrame = view.findViewById(R.id.contentFrame);
    tabLayout = view.findViewById(R.id.tabLayout);
    titleText = view.findViewById(R.id.titleText);
    footerLayout = view.findViewById(R.id.footerLayout);
    // Tells RecyclerView that adapter changes don't alter its own size, so it can skip
    // re-measuring the list container.
    recyclerView.setHasFixedSize(true);

    // Initialize UI based on book list type
    initializeTabSelection();

    // Kind 0 makes BookCardBinder read from this fragment's BookListViewModel. requireContext is
    // valid because the fragment is attached by the time onViewCreated runs.
    recyclerView.setAdapter(adapter = new BookPagedListAdapter(new BookCardBinder(this, requireContext(), 0)));
  }

  private void initializeTabSelection() {
    final MediaType bookType = getViewModel().itemType;
    // A switch on a null enum throws NullPointerException, so with no itemType the layout's
    // default tab stays selected.
    if (bookType == null) {
      return;
    }

    final BookListType listType = getViewModel().bookListType;
    // Same position mapping as TabSelectionListener, in reverse. The layout needs at least two
    // tabs, since getTabAt returns null past the last one and select() would then throw. Other
    // list types select nothing.
    if (listType == BookListType.TRIAL_MEDIA || listType == BookListType.NEW_MEDIA_BOOK) {
      switch (bookType) {
        case AUDIO: // Select first tab (有聲書)
          tabLayout.getTabAt(0).select();
          break;
        case VIDEO: // Select second tab (影音)
          tabLayout.getTabAt(1).select();
          break;
      }
    } else if (listType == BookListType.TRIAL_BOOK || listType == BookListType.NEW_BOOK) {
      switch (bookType) {
        case BOOK: // Select first tab (圖書)
          tabLayout.getTabAt(0).select();
          break;
        case MAGAZINE: // Select second tab (期刊)
          tabLayout.getTabAt(1).select();
          break;
      }
    }
  }
}
