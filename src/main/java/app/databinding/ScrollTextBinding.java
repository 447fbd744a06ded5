/*
 * Binding for a layout with a ConstraintLayout root, a NestedScrollView and ten
 * AppCompatTextViews. mapBindings fills twelve slots from the root and eleven ids, and the private
 * constructor casts all but the root into the base class. It then clears the root's tag, stores
 * itself on the root and schedules a pass. executeBindings only clears the dirty flag.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public final class ScrollTextBinding extends DetailBaseBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll, 1);
        sViewsWithIds.put(R.id.t6, 2);
        sViewsWithIds.put(R.id.t1, 3);
        sViewsWithIds.put(R.id.t2, 4);
        sViewsWithIds.put(R.id.t3, 5);
        sViewsWithIds.put(R.id.t4, 6);
        sViewsWithIds.put(R.id.t5, 7);
        sViewsWithIds.put(R.id.t8, 8);
        sViewsWithIds.put(R.id.t7, 9);
        sViewsWithIds.put(R.id.t9, 10);
        sViewsWithIds.put(R.id.t10, 11);
    }

    public ScrollTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots: the root at index 0 and the eleven mapped ids at 1 to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ScrollTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the ids, not the slots. Slot 1 (scroll) comes first, then slots 3
        // to 7 for t1 to t5, slot 2 for t6, slot 9 for t7, slot 8 for t8, and slots 10 and 11 for
        // t9 and t10.
        super(bindingComponent, root, (NestedScrollView) bindings[1], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[11]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Nonzero, so hasPendingBindings lets the scheduled pass run.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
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
}
