/*
 * Lets ItemTouchHelper drag section rows, and only onto other section rows. On each move step it
 * reorders the view model's section list in place, records the from/to pair as the moved content
 * and publishes. HomeFragment.setState then calls notifyItemMoved, and the sections content is not
 * set again.
 */
package app.home3;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import app.content.StateViewModel;
import tw.com.dordalor.app.books_ebook_android.model.HomeSectionVO;
import android.util.Pair;

public final class SectionDragCallback extends ItemTouchHelper.Callback {
  public final HomeFragment fragment;

  public SectionDragCallback(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean canDropOver(
      RecyclerView view, RecyclerView.ViewHolder o, RecyclerView.ViewHolder d) {
    return o instanceof SectionViewHolder && d instanceof SectionViewHolder;
  }

  @Override
  public final int getMovementFlags(RecyclerView view, RecyclerView.ViewHolder target) {
    if (target instanceof SectionViewHolder) {
      // Drag up and down only, no swipe.
      return 196611;
    }

    return 0;
  }

  @Override
  public final boolean onMove(
      RecyclerView view, RecyclerView.ViewHolder o, RecyclerView.ViewHolder d) {
    if (o instanceof SectionViewHolder && d instanceof SectionViewHolder) {
      final int oPos = o.getAdapterPosition();
      final int dPos = d.getAdapterPosition();

      final StateViewModel viewModel = fragment.getViewModel();
      final List<HomeSectionVO> prev =
          ((HomeViewModel.UiState) viewModel.stateFlow.getValue()).sections.peek();
      if (prev != null) {
        // Rotating the sublist takes one item to dPos and shifts the rest by one. Dragging from 1
        // to 3 in [A,B,C,D] rotates [B,C,D] left to [C,D,B], giving [A,C,D,B]. Dragging from 3 to
        // 1 rotates [B,C,D] right to [D,B,C], giving [A,D,B,C].
        if (oPos <= dPos) {
          Collections.rotate(prev.subList(oPos, dPos + 1), -1);
        } else {
          Collections.rotate(prev.subList(dPos, oPos + 1), 1);
        }
        ((HomeViewModel.UiState) viewModel.stateFlow.getValue()).moved.setContent(new Pair<>(oPos, dPos));
        viewModel.publish();
      }

      // Returns true even when no list is loaded yet, so ItemTouchHelper treats the move as done.
      return true;
    }

    return false;
  }

  // Swiping is disabled by the movement flags.
  @Override
  public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {}
}
