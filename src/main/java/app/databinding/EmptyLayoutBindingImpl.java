/*
 * Implements EmptyLayoutBinding for a layout whose only mapped view is its LinearLayout root; with
 * nothing observed, a bind pass just clears dirtyFlags.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class EmptyLayoutBindingImpl extends EmptyLayoutBinding {
    public long dirtyFlags = -1;

    public EmptyLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // With one slot and no id map, mapBindings fills only slot 0, the LinearLayout read by the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private EmptyLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 reserves no observed-field slots.
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view for later lookup.
        setRootTag(root);
        synchronized (this) {
            // Set to 1 so hasPendingBindings() reports pending work until executeBindings() clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // With no observed fields, this never marks the binding dirty.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
