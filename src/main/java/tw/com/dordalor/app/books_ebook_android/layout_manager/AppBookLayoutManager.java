/*
 * Fixes the grid column width for app book lists to a dimension resource, which
 * GridAutoFitLayoutManager divides the available space by to pick the span count.
 */
package tw.com.dordalor.app.books_ebook_android.layout_manager;

import android.content.Context;
import android.util.AttributeSet;

import tw.com.dordalor.app.books_ebook_android.R;

public class AppBookLayoutManager extends GridAutoFitLayoutManager {
    public AppBookLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final int getColumnWidth(Context context) {
        // The dimension is converted to whole pixels for the current display density.
        return context.getResources().getDimensionPixelSize(R.dimen.gridview_app_book_width);
    }
}
