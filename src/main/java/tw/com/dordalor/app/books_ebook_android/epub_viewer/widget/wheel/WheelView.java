package tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.bitmap.cache.BitmapCache;
import app.json.JsonLoader;
import app.json.PositionListener;
import app.json.WheelAdapterCallback;

/**
 * The horizontal strip of page thumbnails in the fixed-layout viewer: it shows one view per item
 * of its adapter, scrolls the current item to its centre, marks the selected one, and tells its
 * position listeners which item the user tapped. Views that leave the strip go to the recycler
 * and come back to the adapter as convert views.
 */
public class WheelView extends HorizontalScrollView {
    public final List<PositionListener> positionListeners = new ArrayList<>();
    /** The view pool: a LinkedList of views (storage) guarded by a lock object (delegate). */
    public final BitmapCache recycler = new BitmapCache(null, new Object());
    public WheelAdapterCallback viewAdapter;
    public final LinearLayout itemsLayout;
    /** Pixels added to the centred position of the current item when the strip scrolls to it. */
    public int scrollingOffset;
    public int currentItem;
    public int selectedItem = -1;

    public final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildItems();
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(itemsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewAdapter(WheelAdapterCallback adapter) {
        if (viewAdapter instanceof JsonLoader) {
            ((JsonLoader) viewAdapter).unregisterObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (adapter instanceof JsonLoader) {
            ((JsonLoader) adapter).registerObserver(dataObserver);
        }
        buildItems();
    }

    /** Puts the shown views in the recycler and asks the adapter for every item again. */
    public void buildItems() {
        recycler.recycleOffscreenViews(itemsLayout, 0, new Pair<>(0, 0));
        if (viewAdapter == null) {
            return;
        }
        int count = viewAdapter.count();
        for (int i = 0; i < count; i++) {
            final int position = i;
            View view = viewAdapter.getItem(i, recycler.pollView(), itemsLayout);
            view.setOnClickListener(v -> {
                for (PositionListener listener : new ArrayList<>(positionListeners)) {
                    listener.onPositionSelected(position);
                }
            });
            view.setSelected(i == selectedItem);
            itemsLayout.addView(view);
        }
        post(() -> scrollToItem(currentItem, false));
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index, boolean animated) {
        int count = viewAdapter == null ? 0 : viewAdapter.count();
        if (count == 0) {
            return;
        }
        currentItem = Math.max(0, Math.min(index, count - 1));
        scrollToItem(currentItem, animated);
    }

    /** Marks the item at index as the selected one and clears the others. */
    public void setSelect(int index) {
        selectedItem = index;
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            itemsLayout.getChildAt(i).setSelected(i == index);
        }
    }

    public void scrollToItem(int index, boolean animated) {
        if (index < 0 || index >= itemsLayout.getChildCount()) {
            return;
        }
        View child = itemsLayout.getChildAt(index);
        int x = child.getLeft() - (getWidth() - child.getWidth()) / 2 + scrollingOffset;
        if (animated) {
            smoothScrollTo(x, 0);
        } else {
            scrollTo(x, 0);
        }
    }

    /** After the owner emptied the strip (itemsLayout.removeAllViews), the items are built again. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (itemsLayout.getChildCount() == 0 && viewAdapter != null && viewAdapter.count() > 0) {
            post(this::buildItems);
        }
    }
}
