package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding3 extends TabPagerBaseBinding {

    public TabPagerBinding3(f_2 bindingComponent, View root) {
        // sViewsWithIds is declared below, but class initialization finishes before any
        // constructor runs, so it is filled by then.
        this(bindingComponent, root, ViewDataBinding.l(root, 4, sViewsWithIds));
    }

    private TabPagerBinding3(f_2 bindingComponent, View root, Object[] bindings) {
        // Count 4: slot 1 is container, 2 tabs, 3 pager, and slot 0 the LinearLayout.
        super(bindingComponent, root, (FrameLayout) bindings[1], (TabLayout) bindings[2], (ViewPager2) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);

        r(root);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        o();
    }

    @Override
    public final void g() {
        // Cleared under the lock i() uses, so a concurrent check sees the old value or zero, never
        // a mix.
        synchronized (this) {
                this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean m(int localFieldId, int index, Object variable) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362913, 1);
        sViewsWithIds.put(2131362917, 2);
        sViewsWithIds.put(2131363173, 3);
    }
}
