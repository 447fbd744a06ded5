/*
 * Sets the grid's span count to the number of fixed-width columns that fit along the layout axis,
 * and recomputes it only when the size or the single-span flag changes. Subclasses supply the
 * column width, which the constructor reads once, and onLayoutChildren sets the span count before
 * the superclass lays out children.
 */
package tw.com.dordalor.ui_support.recycler_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GridAutoFitLayoutManager extends GridLayoutManager {

    public final int columnWidth;
    public boolean singleSpan;
    public int lastWidth;
    public int lastHeight;
    /**
     * Starts true so the first layout with a real size computes a span count. setSingleSpan sets
     * it again so that leaving single-span mode recomputes.
     */
    public boolean spanCountDirty = true;

    public GridAutoFitLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        columnWidth = calculateColumnWidth(context);
    }

    public abstract int calculateColumnWidth(Context context);

    public void setSingleSpan(boolean pSingleSpan) {
        spanCountDirty = true;
        singleSpan = pSingleSpan;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int width = getWidth();
        int height = getHeight();

        if (singleSpan) {
            setSpanCount(1);
        } else if (columnWidth > 0 && width > 0 && height > 0) {
            if (spanCountDirty || lastWidth != width || lastHeight != height) {
                int totalSpace;
                int padding;
                // Padding on both ends is subtracted: width 1080, 16 padding each side and
                // columnWidth 300 give (1064 - 16) / 300 = 3 columns.
                if (getOrientation() == VERTICAL) {
                    totalSpace = width - getPaddingRight();
                    padding = getPaddingLeft();
                } else {
                    totalSpace = height - getPaddingTop();
                    padding = getPaddingBottom();
                }
                // Fit as many columns of columnWidth as the available space allows, at least one
                int spanCount = Math.max(1, (totalSpace - padding) / columnWidth);
                setSpanCount(spanCount);
                spanCountDirty = false;
            }
        }
        // Recorded on every pass so that the next pass recomputes only when the size changes.
        lastWidth = width;
        lastHeight = height;

        super.onLayoutChildren(recycler, state);
    }


}
