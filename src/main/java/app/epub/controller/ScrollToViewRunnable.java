/*
 * Scrolls a RecyclerView so that the item at a stored position settles where the fragment's snap
 * helper would snap it. Each run reads the layout manager and the view for that position at that
 * moment. Nothing happens unless both exist.
 */
package app.epub.controller;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller.Epub3ControllerFragment;

public final class ScrollToViewRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final int position;
    public final Epub3ControllerFragment fragment;

    public ScrollToViewRunnable(RecyclerView recyclerView, int position, Epub3ControllerFragment epub3ControllerFragment) {
        this.recyclerView = recyclerView;
        this.position = position;
        this.fragment = epub3ControllerFragment;
    }

    @Override
    public final void run() {
        RecyclerView recyclerView = this.recyclerView;
        Intrinsics.checkNotNullParameter(recyclerView, "$this_with");
        Epub3ControllerFragment epub3ControllerFragment = this.fragment;
        Intrinsics.checkNotNullParameter(epub3ControllerFragment, "this$0");
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // findViewByPosition returns null for a position that is not laid out, such as one far
            // off screen, and the scroll is then skipped.
            View targetView = layoutManager.findViewByPosition(this.position);
            if (targetView == null) {
                return;
            }
            LinearSnapHelper snapHelper = epub3ControllerFragment.snapHelper;
            // The fragment's snapHelper must be set before this runs; if it is null, this line
            // throws.
            Intrinsics.checkNotNull(snapHelper);
            // Scroll by the distance that snaps the target view into place.
            int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, targetView);
            // The distance array holds the x offset and then the y offset, so the same call serves
            // horizontal and vertical lists.
            recyclerView.smoothScrollBy(distance[0], distance[1]);
        }
    }
}
