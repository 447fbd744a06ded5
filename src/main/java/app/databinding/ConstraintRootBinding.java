package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

public final class ConstraintRootBinding extends ViewDataBinding {
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ConstraintRootBinding(f_2 bindingComponent, View root) {
        // One slot and no key map: only slot 0, the ConstraintLayout, is read.
        this(bindingComponent, root, ViewDataBinding.l(root, 1, null));
    }

    private ConstraintRootBinding(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((ConstraintLayout) bindings[0]).setTag(null);
        r(root);
        // Although mDirtyFlags is declared above, its initializer still runs after super()
        // returns, so this 1L replaces it.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        o();
    }

    @Override
    public final void g() {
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
}
