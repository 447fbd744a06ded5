/*
 * Shows the bookshelf book list and turns view-model state into UI changes. The view model is
 * created lazily and shared with the adapter host and the toggle listener. Those write into its
 * state and call publishState, and setState then reads each state field for this fragment and acts
 * only where content comes back. Views are bound in onViewCreated and released in onDestroyView.
 * Listeners are attached only between onResume and onPause, and confirm and text dialogs are shown
 * as child fragments that receive their observers in onChildFragmentAttached.
 */
package app.galnolix;

import app.util.DisplayMode;

import app.dispatch.ActionClickListener2;
import app.dispatch.NavEventObserver;
import app.dispatch.UiEventObserver;

import app.intro.BookIntroViewModel2;

import app.bridge.ComponentFactory;

import app.action.ConfirmDialogFragment;
import app.bookshelf.BookListHost;
import app.dialog.TextDialogFragment;
import app.webdialog.ToastFragmentBase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.layout_manager.AppBookLayoutManager;
import tw.com.dordalor.app.books_ebook_android.layout_manager.GridAutoFitLayoutManager;
import tw.com.dordalor.app.books_ebook_android.model.ActionConfirmVO;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.CategoryVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;

public class BookListFragment extends ToastFragmentBase
		implements SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Tag under which setState adds the confirm dialog, and under which the same method later
	 * looks it up to dismiss it.
	 */
	public static final String actionConfirmTag =
			ComponentFactory.concat(BookListFragment.class.getSimpleName(), ".TAG_ACTION_CONFIRM");

	/**
	 * The fragment's own key, its class name; hosts read it before they add the fragment.
	 */
	public static final String fragmentKey = BookListFragment.class.getSimpleName();

	public final ActionClickListener2 retryClickListener
			= new ActionClickListener2(2, this);
	/**
	 * Kind 0 selects the book-list branch of ToggleGroupListener, which switches the display mode
	 * between grid and linear.
	 */
	public final ToggleGroupListener toggleListener
			= new ToggleGroupListener(0, this);

	/**
	 * Null until the first getViewModel call fills it; other code reaches it through that method
	 * rather than this field.
	 */
	public BookshelfViewModel viewModel;

	public app.bookshelf.BookListAdapter adapter;
	public LinearLayout bannerLayout;
	public MaterialButtonToggleGroup viewToggleGroup;
	public RecyclerView recyclerView;
	public SwipeRefreshLayout swipeRefresh;
	public TextView countText;
	public LinearLayout emptyLayout;
	public MaterialButton toggleButton;
	/** 為異步ui事件訊息提供顯示區域 */
	public FrameLayout dialogContainer;
	public AppBarLayout appBarLayout;


	@Override
	public final List<View> getCutoutViews() {
		// Throws NullPointerException if any of these views is unbound, for example before onViewCreated has
		// assigned them.
		Object[] raw = {
				appBarLayout,
				recyclerView,
				emptyLayout,
				dialogContainer,
		};
		List<View> subjectViews = new ArrayList<View>(4);
		// Each of the four views is checked and cast in turn, so the returned list holds
		// appBarLayout, recyclerView, emptyLayout and dialogContainer in that order.
		for (Object it : raw) {
			View v = (View) Objects.requireNonNull(it);
			subjectViews.add(v);
		}
		return Collections.unmodifiableList(subjectViews);
	}

	@Override
	public final void onChildFragmentAttached(Fragment childFragment) {
		// Each dialog child gets its observer as it attaches, tied to this fragment; child
		// fragments of any other type get none.
		if (childFragment instanceof ConfirmDialogFragment) {
			ConfirmDialogFragment f = (ConfirmDialogFragment) childFragment;
			f.observeState(this, new UiEventObserver(2, this));
		} else if (childFragment instanceof TextDialogFragment) {
			TextDialogFragment f = (TextDialogFragment) childFragment;
			f.observeState(this, new NavEventObserver(3, this));
		}
	}

	@Override
	public final BookshelfViewModel getViewModel() {
		if (viewModel == null) {
			// ViewModelProvider scoped to this fragment hands back the same instance for the
			// fragment's lifetime, including across configuration changes.
			viewModel = new ViewModelProvider(this).get(BookshelfViewModel.class);
		}
		return viewModel;
	}


	@Override
	public final void setState(Object t) {
		// Callers must pass a BookshelfState; any other type fails this cast.
		BookshelfViewModel.BookshelfState st = (BookshelfViewModel.BookshelfState) t;

		// 先關閉對話框
		Boolean dismiss = st.isSelecting.getContentIfNotHandled(this);
		if (dismiss != null) {
			ConfirmDialogFragment fg = (ConfirmDialogFragment) getChildFragmentManager().findFragmentByTag(actionConfirmTag);
			if (fg != null) {
				fg.dismiss();
			}
		}

		// The text dialog queued by a tap on a hidden book in onBookClick is shown here, under the
		// tag the dialog itself supplies.
		TextDialogVO dialog = st.textDialog.getContentIfNotHandled(this);
		if (dialog != null) {
			TextDialogFragment f = TextDialogFragment.newInstance(dialog);
			f.show(getChildFragmentManager(),
					f.dialogTag);
		}

		String errorMsg = st.message.getContentIfNotHandled(this);
		if (errorMsg != null) {
			showMessage(errorMsg);
		}

		Boolean nextIsSelecting = st.selectionEnabled.getContentIfChanged(this);
		if (nextIsSelecting != null) {
			bannerLayout.setVisibility(nextIsSelecting ? View.VISIBLE : View.GONE);
		}

		List<BookVO> list = st.books.getContentIfChanged(this);
		if (list != null) {
			// The count follows every list, an empty one too; only a non-empty list shows the
			// list and stops the refresh spinner.
			countText.setText(
					requireActivity()
							.getResources()
							.getString(
									R.string.book_browse_book_count,
									list.size(),
									50));
			if (list.size() > 0) {
				swipeRefresh.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
				swipeRefresh.setRefreshing(false);
				adapter.submitList(list);
			} else {
				swipeRefresh.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			}
		}

		List<CategoryVO> changes = st.categories.getContentIfChanged(this);
		if (changes != null) {
			// Category, progress and action changes each rebind every row with a payload that
			// names what changed, rather than a full rebind.
			adapter.notifyItemRangeChanged(0, adapter.getItemCount(), BookListHost.PAYLOAD_CATEGORIES);
		}

		DisplayMode frontValue = st.displayModeState.getContentIfChanged(this);
		if (frontValue != null) {
			GridAutoFitLayoutManager lm =
					(AppBookLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager());
			// LINEAR gives singleColumn true and GRID gives false. spanCountDirty marks the span
			// count for the layout manager, and notifyDataSetChanged rebinds all rows for the new
			// layout.
			boolean singleColumn = frontValue == DisplayMode.LINEAR;
			lm.spanCountDirty = true;
			lm.singleColumn = singleColumn;
			adapter.notifyDataSetChanged();
		}

		Map<String, Float> progress = st.progressState.getContentIfChanged(this);
		if (progress != null) {
			adapter.notifyItemRangeChanged(0, adapter.getItemCount(), BookListHost.PAYLOAD_FLOAT_SETTINGS);
		}

		Boolean progressingState = st.loading.getContentIfNotHandled(this);
		if (progressingState != null) {
			// The toggle button's checked state follows the loading flag.
			toggleButton.setChecked(progressingState);
		}

		Boolean actionsOn = st.actionsEnabled.getContentIfNotHandled(this);
		if (actionsOn != null) {
			adapter.notifyItemRangeChanged(0, adapter.getItemCount(), BookListHost.PAYLOAD_ACTIONS);
		}

		ActionConfirmVO confirmVO = st.confirmAction.getContentIfNotHandled(this);
		if (confirmVO != null) {
			ActionVO confirmAction = confirmVO.confirmAction;
			ActionVO cancelAction = confirmVO.cancelAction;
			ConfirmDialogFragment confirmDialog =
					ConfirmDialogFragment.newInstance(confirmAction, cancelAction, confirmVO.confirmed);
			FragmentManager fm = this.getChildFragmentManager();
			androidx.fragment.app.FragmentTransaction ftx = fm.beginTransaction();
			// The dialog is added into dialog_container under actionConfirmTag, which is how the
			// dismiss step at the top of this method finds it on a later state.
			ftx.add(R.id.dialog_container, confirmDialog, actionConfirmTag);
			ftx.commit();
		}

		Integer badgeCount = st.badgeCount.getContentIfNotHandled(this);
		if (badgeCount != null) {
			// badgeCount holds the tapped position from onBookClick; only that one row is rebound,
			// with no payload.
			adapter.notifyItemRangeChanged(badgeCount, 1, null);
		}

		Boolean finish = st.deleteFinished.getContentIfNotHandled(this);
		if (finish != null) {
			// 整個列表重新抓
			getViewModel().loadBooks();
		}
	}

	@Override
	public final void onRefresh() {
		// Pull-to-refresh reloads the list. The new books arrive in a later setState, which stops
		// the spinner only when the list is non-empty.
		getViewModel().loadBooks();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_book_browse, container, false);
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();

		// Drops the view references once the view hierarchy is destroyed; onViewCreated binds
		// fresh ones the next time a view is created.
		bannerLayout = null;
		viewToggleGroup = null;
		emptyLayout = null;
		recyclerView = null;
		swipeRefresh = null;
		toggleButton = null;

		adapter = null;
	}

	@Override
	public final void onPause() {
		// Pairs with onResume, which registers these listeners again, so they are not attached twice
		// across pause and resume.
		super.onPause();
		viewToggleGroup.clearOnButtonCheckedListeners();
		swipeRefresh.setOnRefreshListener(null);
		toggleButton.setOnClickListener(null);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Listeners are attached here rather than in onViewCreated, so they are active only while
		// the fragment is resumed.
		viewToggleGroup.addOnButtonCheckedListener(toggleListener);
		swipeRefresh.setOnRefreshListener(this);
		toggleButton.setOnClickListener(retryClickListener);
	}

	/**
	 * 將顯示模式與選取狀態存入 viewModel 的儲存區
	 *
	 * @param outState 儲存空間
	 */
	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// These are the same view-model fields that onBookClick and ToggleGroupListener change;
		// they are written to the view model's savedState, and outState is left as it is.
		BookshelfViewModel vm = getViewModel();
		vm.savedState.set(BookshelfViewModel.DISPLAY_MODE_KEY, vm.displayMode);
		vm.savedState.set(BookshelfViewModel.BOOK_ID_SELECTOR_KEY, vm.bookSelector);
		vm.savedState.set(BookshelfViewModel.ITEM_ID_SELECTOR_KEY, vm.itemSelector);
		vm.savedState.set(BookshelfViewModel.IS_SELECTING_KEY, vm.isSelectingFlag);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		appBarLayout = view.findViewById(R.id.app_bar_layout);
		bannerLayout = view.findViewById(R.id.book_browse_banner_layout);
		recyclerView = view.findViewById(R.id.book_browse_book_list_rv);
		viewToggleGroup = view.findViewById(R.id.view_toggle_group);

		swipeRefresh = view.findViewById(R.id.book_browse_swipe_refresh);
		swipeRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);

		countText = view.findViewById(R.id.book_browse_count_text);
		emptyLayout = view.findViewById(R.id.book_browse_empty_layout);
		toggleButton = view.findViewById(R.id.progress_toggle_button);
		dialogContainer = view.findViewById(R.id.dialog_container);

		// Two classes share the name BookListAdapter. The RecyclerView adapter from app.bookshelf
		// wraps this package's host, which answers the adapter's queries from the view model.
		adapter = new app.bookshelf.BookListAdapter(new BookListAdapter(this, requireContext()));
		recyclerView.setAdapter(adapter);
	}

}
