/*
 * Hosts the home-customization screen: a RecyclerView that chains a placeholder row, the draggable
 * section rows and a save button through a ConcatAdapter. The HomeViewModel is created on the
 * first getViewModel call and holds the section list. setState receives its UiState, applies a
 * pending move before a new list and consumes each ScopedContent for this fragment, skipping any
 * that come back null. The recyclerView and adapter fields hold values only between onViewCreated
 * and onDestroyView.
 */
package app.home3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.webdialog.ToastFragmentBase;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.HomeSectionVO;
import android.util.Pair;

public class HomeFragment extends ToastFragmentBase {
  public HomeViewModel viewModel;
  public RecyclerView recyclerView;
  public HomeSectionAdapter adapter;

  @Override
  public final boolean isHorizontalInsetsEnabled(boolean edgeToEdge) {
    return !edgeToEdge;
  }

  @Override
  public final List<View> getCutoutViews() {
    return List.of(recyclerView);
  }

  @Override
  public final List<View> getBottomViews(boolean edgeToEdge) {
    // With edge-to-edge on, the list is reported as the bottom view; otherwise null is returned.
    return edgeToEdge ? List.of(recyclerView) : null;
  }

  @Override
  public final HomeViewModel getViewModel() {
    // Created on first use so that the check listener and drag callback share this one instance;
    // ViewModelProvider scoped to this fragment hands back the existing model after a
    // configuration change.
    if (viewModel == null) {
      viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
    }
    return viewModel;
  }

  @Override
  public final View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.layout_customize_home, container, false);
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();

    // Dropped with the view, while the fragment itself may live on; setState dereferences adapter,
    // so it must only run while a view exists.
    recyclerView = null;
    adapter = null;
  }

  @Override
  public final void setState(Object baseState) {
    final HomeViewModel.UiState state = (HomeViewModel.UiState) baseState;

    // A move only needs notifyItemMoved, because SectionDragCallback has already reordered the
    // list in place before publishing the pair.
    final Pair<Integer, Integer> moved = state.moved.consume(this);
    if (moved != null) {
      adapter.notifyItemMoved(moved.first, moved.second);
    }

    final List<HomeSectionVO> sections = state.sections.consume(this);
    if (sections != null) {
      adapter.submitList(sections);
    }
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    recyclerView = view.findViewById(R.id.section_recycler);
    recyclerView.setHasFixedSize(true);

    final PlaceholderAdapter placeholderAdapter = new PlaceholderAdapter();
    final SectionDragCallback callback = new SectionDragCallback(this);
    // The touch helper is built before the section adapter, because every section row's touch
    // listener calls its startDrag.
    final ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
    adapter = new HomeSectionAdapter(this, touchHelper);
    final ActionButtonAdapter actionAdapter = new ActionButtonAdapter(this);
    // Adapter order sets screen order: the placeholder on top, then the sections, then the save
    // button.
    recyclerView.setAdapter(new ConcatAdapter(placeholderAdapter, adapter, actionAdapter));
    touchHelper.attachToRecyclerView(recyclerView);
  }
}
