/*
 * Concrete binding for the app bar and list layout. The public constructor has mapBindings walk
 * the view tree into a three-slot array. The private constructor casts slots 1 and 2 into the base
 * fields, clears the root's tag, has setRootTag store this binding on the root, and schedules a
 * first pass. With no bound variables, executeBindings only clears the dirty flag that
 * hasPendingBindings reads.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tw.com.dordalor.app.books_ebook_android.widget.BerkeleyAppBarLayout;

public final class AppBarListImplBinding extends AppBarListBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bar, 1);
        sViewsWithIds.put(R.id.fragment_note_list_recycler_view, 2);
    }

    public AppBarListImplBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 3 covers slot 0 (the root layout) plus the two ids mapped above. A view that is not
        // found leaves its slot null, and the cast passes that null on.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private AppBarListImplBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (BerkeleyAppBarLayout) bindings[1], (RecyclerView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Set to 1 so hasPendingBindings stays true until the pass that requestRebind
            // schedules runs executeBindings.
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
