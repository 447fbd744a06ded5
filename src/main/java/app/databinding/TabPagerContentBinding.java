/*
 * Binds the tab host layout by locating views only. It maps four slots, passes the TabLayout and
 * ViewPager2 to the base class, clears the ConstraintLayout root's tag, and schedules one pass
 * that only clears the dirty word.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import tw.com.dordalor.app.books_ebook_android.R;

public final class TabPagerContentBinding extends TabPagerBinding {

    /**
     * Resolves slots 1 to 3 by layout id; slot 0 is the ConstraintLayout.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    // dirty flag
    public long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.pagerView, 1);
        viewsWithIds.put(R.id.tabLayout, 2);
        viewsWithIds.put(R.id.viewPager, 3);
    }

    public TabPagerContentBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots cover the highest index, 3, used by the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private TabPagerContentBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // tabLayout comes from slot 2 and viewPager from slot 3, matching the id table; slot 1 is
        // only cast to View.
        super(bindingComponent, root, (TabLayout) objects[2], (ViewPager2) objects[3]);
        // this view is only type-checked, not kept
        View pagerView = (View) objects[1];
        ((ConstraintLayout) objects[0]).setTag(null);
        setRootTag(root);
        // runs invalidateAll() to notify field changes in case the data has changed before layout inflation
        synchronized (this) {
            // Bit 0x1 keeps hasPendingBindings true until the first executeBindings clears it.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change marks this binding dirty.
        return false;
    }
}
