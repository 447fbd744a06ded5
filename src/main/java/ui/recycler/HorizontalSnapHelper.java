package ui.recycler;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class HorizontalSnapHelper extends LinearSnapHelper {
    public OrientationHelper orientationHelper;

    @Override
    public final void attachToRecyclerView(RecyclerView recyclerView) {
        // A layout manager that cannot scroll horizontally is rejected before super.attachToRecyclerView runs. A null
        // RecyclerView, or one with no layout manager, skips the check.
        try {
            if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                Intrinsics.checkNotNull(layoutManager);
                if (!layoutManager.canScrollHorizontally()) {
                    throw new Exception("This only works with linear layout manager with horizontal scroll!");
                }
            }
            super.attachToRecyclerView(recyclerView);
        } catch (Throwable thrown) {
            // The rejection is a checked Exception, so it is rethrown undeclared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View view) {
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
        Intrinsics.checkNotNullParameter(view, "targetView");
        // Only index 0 is filled; index 1 stays 0.
        int[] distance = new int[2];
        // Built from the first layout manager passed in, then reused for every later call, even
        // when a different layout manager is given.
        if (this.orientationHelper == null) {
            this.orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        OrientationHelper helper = this.orientationHelper;
        Intrinsics.checkNotNull(helper);
        distance[0] = helper.getDecoratedStart(view) - helper.getStartAfterPadding();
        return distance;
    }

    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        boolean isAtEnd;
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
        if (this.orientationHelper == null) {
            this.orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        if (this.orientationHelper == null || layoutManager.getChildCount() == 0) {
            return null;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();

            // -1 when no item is completely visible.
            int lastPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            if (lastPosition == linearLayoutManager.getItemCount() - 1) {
                isAtEnd = true;
            } else {
                isAtEnd = false;
            }
            // No snap target when firstPosition is -1, or when lastPosition equals getItemCount() - 1.
            if (firstPosition == -1 || isAtEnd) {
                return null;
            }
            OrientationHelper helper = this.orientationHelper;
            View candidate = linearLayoutManager.findViewByPosition(firstPosition);
            // The first candidate is kept only when its decorated end is positive and at least half
            // its decorated width. Otherwise the next position is used. Example: with width 300, end
            // 160 keeps it and end 100 moves to firstPosition + 1.
            if (helper.getDecoratedEnd(candidate) >= helper.getDecoratedMeasurement(candidate) / 2 && helper.getDecoratedEnd(candidate) > 0) {
                return candidate;
            }
            if (lastPosition == linearLayoutManager.getItemCount() - 1) {
                return null;
            }
            return linearLayoutManager.findViewByPosition(firstPosition + 1);
        }
        // Layout managers other than LinearLayoutManager use the superclass result.
        return super.findSnapView(layoutManager);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
