package ui.recycler;

import I8.n_2;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class HorizontalSnapHelper extends LinearSnapHelper {
    public OrientationHelper orientationHelper;

    @Override
    public final void a(RecyclerView recyclerView) {
        // A layout manager whose f() is false is rejected before super.a runs. A null
        // RecyclerView, or one with no layout manager, skips the check.
        try {
            if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                n_2.c(layoutManager);
                if (!layoutManager.f()) {
                    throw new Exception("This only works with linear layout manager with horizontal scroll!");
                }
            }
            super.a(recyclerView);
        } catch (Throwable thrown) {
            // The rejection is a checked Exception, so it is rethrown undeclared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int[] b(RecyclerView.LayoutManager layoutManager, View view) {
        n_2.f(layoutManager, "layoutManager");
        n_2.f(view, "targetView");
        // Only index 0 is filled; index 1 stays 0.
        int[] distance = new int[2];
        // Built from the first layout manager passed in, then reused for every later call, even
        // when a different layout manager is given.
        if (this.orientationHelper == null) {
            this.orientationHelper = new OrientationHelper(layoutManager);
        }
        OrientationHelper helper = this.orientationHelper;
        n_2.c(helper);
        distance[0] = helper.e(view) - helper.a.K();
        return distance;
    }

    @Override
    public final View d(RecyclerView.LayoutManager layoutManager) {
        boolean isAtEnd;
        n_2.f(layoutManager, "layoutManager");
        if (this.orientationHelper == null) {
            this.orientationHelper = new OrientationHelper(layoutManager);
        }
        if (this.orientationHelper == null || layoutManager.getChildCount() == 0) {
            return null;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstPosition = linearLayoutManager.U0();

            int lastChildIndex = linearLayoutManager.getChildCount() - 1;
            View lastView = linearLayoutManager.X0(lastChildIndex, -1, true, false);

            // -1 when X0 returns no view.
            int lastPosition = lastView == null ? -1 : RecyclerView.LayoutManager.N(lastView);
            if (lastPosition == linearLayoutManager.getItemCount() - 1) {
                isAtEnd = true;
            } else {
                isAtEnd = false;
            }
            // No snap target when firstPosition is -1, or when lastPosition equals H() - 1.
            if (firstPosition == -1 || isAtEnd) {
                return null;
            }
            OrientationHelper helper = this.orientationHelper;
            View candidate = linearLayoutManager.findViewByPosition(firstPosition);
            // The first candidate is kept only when its b() value is positive and at least half
            // its c() value. Otherwise the next position is used. Example: with c() 300, b() 160
            // keeps it and b() 100 moves to firstPosition + 1.
            if (helper.b(candidate) >= helper.c(candidate) / 2 && helper.b(candidate) > 0) {
                return candidate;
            }
            if (lastPosition == linearLayoutManager.getItemCount() - 1) {
                return null;
            }
            return linearLayoutManager.findViewByPosition(firstPosition + 1);
        }
        // Layout managers other than LinearLayoutManager use the superclass result.
        return super.d(layoutManager);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
