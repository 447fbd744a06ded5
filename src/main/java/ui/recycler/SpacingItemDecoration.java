package ui.recycler;

import I8.n_2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Centres one item of itemWidth in the parent by insetting the first item on the left and the last
 * item on the right.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int itemWidth;
    public final int spacing;

    public SpacingItemDecoration(int itemWidth) {
        this.itemWidth = itemWidth;
        this.spacing = 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void f(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        n_2.f(rect, "outRect");
        n_2.f(view, "view");
        n_2.f(recyclerView, "parent");
        n_2.f(state, "state");
        super.f(rect, view, recyclerView, state);

        int i = this.spacing;

        // spacing is always 0, so both insets start at 0.
        rect.right = this.itemWidth > 0 ? i / 2 : i;
        rect.left = this.itemWidth > 0 ? i / 2 : 0;

        if (RecyclerView.I(view) == 0) {
            // Example: a parent 1080 wide with itemWidth 400 gives a left inset of 540 - 200 =
            // 340. An itemWidth of 0 or less adds no inset.
            rect.left = this.itemWidth > 0 ? (recyclerView.getMeasuredWidth() / 2) - (this.itemWidth / 2) : 0;
        }
        if (state.getItemCount() - 1 == RecyclerView.I(view)) {
            rect.right = this.itemWidth > 0 ? (recyclerView.getMeasuredWidth() / 2) - (this.itemWidth / 2) : 0;
        }
    }
}
