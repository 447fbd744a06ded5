/*
 * Binding for a tabbed layout. mapBindings fills four slots: the root LinearLayout at index 0,
 * plus a container, a tab strip and a pager from the ids in sViewsWithIds, which the private
 * constructor casts into the base fields. It then clears the root's tag, stores itself on the root
 * and schedules a pass that only clears the dirty flag.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding3 extends TabPagerBaseBinding {

    public TabPagerBinding3(DataBindingComponent bindingComponent, View root) {
        // sViewsWithIds is declared below, but class initialization fills it before any instance
        // is built.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TabPagerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order match here: 1 is container, 2 is tabs and 3 is pager.
        super(bindingComponent, root, (FrameLayout) bindings[1], (TabLayout) bindings[2], (ViewPager2) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);

        setRootTag(root);
        synchronized (this) {
            // 1 makes hasPendingBindings true until executeBindings clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Cleared under the lock hasPendingBindings() uses, so a concurrent check sees the old value or zero, never
        // a mix.
        synchronized (this) {
                this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int index) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_epub_book_info_container, 1);
        sViewsWithIds.put(R.id.fragment_epub_reflow_able_settings_tab_layout, 2);
        sViewsWithIds.put(R.id.pager, 3);
    }
}
