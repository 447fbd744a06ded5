package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with a single ImageView and no variables or observed fields.
 */
public final class SingleImageBinding extends ImageOnlyBinding {

    // dirty flag
    public long dirtyFlags = -1L;

    public SingleImageBinding(DataBindingComponent bindingComponent, View root) {
        // The count is 1 and there is no id map, so slot 0 is the image view itself.
        super(bindingComponent, root, (ImageView) ViewDataBinding.l(root, 1, null)[0]);
        imageView.setTag(null);

        r(root);

        // runs invalidateAll() to notify field changes in case the data has changed before layout inflation
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        o();
    }

    @Override
    public final void g() {
        // Nothing is bound, so a pass only clears the pending bits.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object object) {
        // No observed fields, so no change is ever accepted.
        return false;
    }
}
