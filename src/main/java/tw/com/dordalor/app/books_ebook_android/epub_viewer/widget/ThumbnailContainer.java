/*
 * Bottom strip that holds a WheelView of page thumbnails. Choosing a wheel position selects it on
 * the wheel and, when a click listener is set, sends the viewer to the matching page. After the
 * first layout the strip is moved down by its own height. setDircetion keeps the adapter's sort
 * order matched to the reading direction.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer.widget;

import viewer.BaseViewerViewModel;

import viewer.ViewerFragment;

import reader.view.ThumbnailGridAdapter;

import app.json.PositionListener;

import app.common.DisplayConstants;

import app.books.perf.CallbackAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.wheel.WheelView;

public class ThumbnailContainer extends RelativeLayout {

    /**
     * 184 dp in pixels, e.g. 368 at density 2. It is fixed when the class loads.
     */
    public static final int thumbnailHeight = (int) (184 * DisplayConstants.density);
    public final WheelView wheelView;

    public int direction = -1;
    public ThumbnailClickListener clickListener;
    public ThumbnailGridAdapter adapter;
    public boolean ascending = false;

    public ThumbnailContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Maps a wheel position to a page. Direction 0 gives position + 1. Otherwise the order is
        // reversed, e.g. 10 pages and position 3 give page 7.
        PositionListener pl = position -> {
            setIndex(position);
            if (clickListener != null) {
                // The click listener must be a CallbackAdapter whose target is a ViewerFragment,
                // or this cast throws; ThumbnailClickListener itself declares nothing.
                BaseViewerViewModel viewModel = ((ViewerFragment) ((CallbackAdapter) clickListener).target).viewModel;
                viewModel.goToPage(viewModel.direction == 0 ? position + 1 : viewModel.pageCount - position, true);
            }
        };

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this container, so the wheel is looked up inside
        // it.
        wheelView = inflater.inflate(R.layout.view_thumbnail_container, this, true).findViewById(R.id.wheel);
        wheelView.positionListeners.add(pl);

        getViewTreeObserver().addOnGlobalLayoutListener(new ThumbnailLayoutListener(this));
    }

    /**
     * Direction 0 sorts thumbnails by ascending page number; any other value sorts them
     * descending. With no adapter, only the field changes.
     */
    public void setDircetion(int direction) {
        this.direction = direction;
        if (adapter != null) {
            boolean ascendingOrder = direction == 0;
            adapter.ascending = ascendingOrder;
            Collections.sort(adapter.files, adapter.new PageNumberComparator(ascendingOrder));
            adapter.refresh();
        }
    }

    public int getIndex() {
        return wheelView.getCurrentItem();
    }

    /**
     * Scrolls to the index with animation, then marks it as selected.
     */
    public void setIndex(int index) {
        wheelView.setCurrentItem(index, true);
        wheelView.setSelect(index);
    }

    public void setOnThumbnailClickListener(ThumbnailClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ThumbnailClickListener {}
}
