/*
 * Reacts to checks in a button group by switching the bookshelf list between grid and linear
 * display. For kind 0 it stores the chosen mode on the view model in two places: displayMode,
 * which the adapter host reads, and displayModeState. It then publishes, so the fragment's
 * setState swaps the layout.
 */
package app.galnolix;

import tw.com.dordalor.app.books_ebook_android.R;
import app.notes.model.TopicDisplay;
import app.content.ScopedContent;
import app.util.DisplayMode;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;


import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButtonToggleGroup;

import fixedlayout.SetTopicDisplayCoroutine;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_fixed_layout_settings.EpubFixedLayoutSettingsFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_fixed_layout_settings.EpubFixedLayoutSettingsViewModel;

/**
 * 處理按鈕群組的切換：書單的顯示模式，以及固定版面設定的顯示選項
 */
public final class ToggleGroupListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {

	/**
	 * 0 selects the book-list branch, the one kind that is made; the fixed-layout settings' topic
	 * display branch was dropped (nothing made it, and no layout holds its invisible button).
	 */
	public final int kind;
	public final Fragment fragment;

	public ToggleGroupListener(int kind, Fragment fragment) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void onButtonChecked(
			MaterialButtonToggleGroup toggleButtonGroup,
			int viewId,
			boolean checked) {
		switch (this.kind) {
		case 0:
			BookListFragment bookListFragment = (BookListFragment) fragment;
			// The group also reports the button that was unchecked, with checked false; only the
			// newly checked button acts.
			if (checked) {
				BookshelfViewModel vm;
				DisplayMode mode;
				BookshelfViewModel.BookshelfState state;
				switch (viewId) {
				case R.id.btn_display_grid:
					vm = bookListFragment.getViewModel();
					mode = DisplayMode.GRID;
					// The state comes from the current stateData value, which must already be set,
					// since its displayModeState is read below.
					state = (BookshelfViewModel.BookshelfState) vm.stateData.getValue();
					break;
				case R.id.btn_display_linear:
					vm = bookListFragment.getViewModel();
					mode = DisplayMode.LINEAR;
					state = (BookshelfViewModel.BookshelfState) vm.stateData.getValue();
					break;
				// Any other button id leaves the state untouched.
				default:
					return;
				}
				ScopedContent<DisplayMode> displayModeState = state.displayModeState;
				// Both displayMode and displayModeState are set before publishState, so the
				// adapter already sees the new mode when setState rebinds the rows.
				vm.displayMode = mode;
				displayModeState.setContent(mode);
				vm.publishState();
			}
			break;
		}
	}
}
