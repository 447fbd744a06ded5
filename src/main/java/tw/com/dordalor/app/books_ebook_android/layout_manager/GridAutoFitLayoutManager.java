/*
 * A GridLayoutManager that sets its span count to the number of fixed-width columns that fit
 * across the list, and refreshes it during layout when the list's size changes. Subclasses supply
 * the column width, which is read once at construction; singleColumn forces a single span.
 */
package tw.com.dordalor.app.books_ebook_android.layout_manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GridAutoFitLayoutManager extends GridLayoutManager {
    public final int columnWidth;
    public boolean  spanCountDirty = true;
    public int      lastWidth;
    public int      lastHeight;
    public boolean  singleColumn;

    public GridAutoFitLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                    int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The subclass's getColumnWidth runs before that subclass's own constructor body, so an
        // override can rely only on its argument.
        columnWidth = getColumnWidth(context);
    }

    public abstract int getColumnWidth(Context context);

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int width = getWidth();
        int height = getHeight();
        if (singleColumn) {
            setSpanCount(1);
        } else if (columnWidth > 0 && width > 0 && height > 0 && (spanCountDirty ||
                                lastWidth != width || lastHeight != height)) {
            // 首次或寬高改變時重新計算欄數
            int totalSpace;
            if (getOrientation() == RecyclerView.VERTICAL) {
                totalSpace = width - getPaddingRight() - getPaddingLeft();
            } else {
                totalSpace = height - getPaddingTop() - getPaddingBottom();
            }
            // For example, a list 1080 px wide with 24 px padding on each side and 300 px columns
            // gives 1032 / 300 = 3 spans. Space narrower than one column still gets 1 span.
            int spanCount = Math.max(1, totalSpace / columnWidth);
            setSpanCount(spanCount);
            spanCountDirty = false;
        }
        // The size is recorded on every pass, so the next layout can tell whether it changed.
        lastWidth = width;
        lastHeight = height;
        super.onLayoutChildren(recycler, state);
    }
}
