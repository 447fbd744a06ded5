/*
 * Sets horizontal item insets so that, given an item width, the first and last items sit centred
 * in the list's measured width; middle items use spacing, which the constructor fixes at 0.
 */
package ui.recycler;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int itemWidth;
    public final int spacing;

    public SpacingItemDecoration(int itemWidth) {
        this.itemWidth = itemWidth;
        this.spacing = 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(rect, view, recyclerView, state);

        int spacing = this.spacing;

        // Without an item width the spacing goes wholly to the right edge; with one it is split
        // between both sides.
        rect.right = this.itemWidth > 0 ? spacing / 2 : spacing;
        rect.left = this.itemWidth > 0 ? spacing / 2 : 0;

        if (recyclerView.getChildAdapterPosition(view) == 0) {
            // Example: a measured width of 1080 and an itemWidth of 300 give 540 - 150 = 390 on
            // the left of item 0.
            rect.left = this.itemWidth > 0 ? (recyclerView.getMeasuredWidth() / 2) - (this.itemWidth / 2) : 0;
        }
        // A single item passes both checks and gets both edge insets.
        if (state.getItemCount() - 1 == recyclerView.getChildAdapterPosition(view)) {
            rect.right = this.itemWidth > 0 ? (recyclerView.getMeasuredWidth() / 2) - (this.itemWidth / 2) : 0;
        }
    }
}
