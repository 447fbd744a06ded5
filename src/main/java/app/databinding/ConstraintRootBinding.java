/*
 * Binding for a layout with only a ConstraintLayout root and no other bound views. It maps one
 * slot, clears the root's tag, stores itself on the root and schedules a pass that just clears the
 * dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class ConstraintRootBinding extends ViewDataBinding {
    /**
     * All bits set (-1). This value is assigned after the superclass constructor returns, then
     * replaced by 1 in the constructor body.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ConstraintRootBinding(DataBindingComponent bindingComponent, View root) {
        // Null id map and size 1: only the root at index 0 is collected.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private ConstraintRootBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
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
}
