package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

public final class LinearLayoutBindingImpl extends SingleViewBinding {
    public long dirtyFlags = -1;

    public LinearLayoutBindingImpl(f_2 bindingComponent, View root) {
        // A single slot holding the root. No id map is needed because no child view is kept.
        Object[] bindings = ViewDataBinding.l(root, 1, null);
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        r(root);
        synchronized (this) {
            // Set to 1 so i() reports pending work until g() clears it.
            this.dirtyFlags = 1;
        }
        o();
    }

    /**
     * No fields are observed, so this binding is never marked dirty by a change.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean m(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void g() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean i() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
