/*
 * Binds a layout whose only mapped view is an ImageView, passed to ImageOnlyBinding. It carries no
 * data; it maps the view, clears its tag and schedules one pass that only clears the dirty word.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SingleImageBinding extends ImageOnlyBinding {

    // dirty flag
    public long dirtyFlags = -1L;

    public SingleImageBinding(DataBindingComponent bindingComponent, View root) {
        // One slot and no id table: slot 0 must be an ImageView, or the cast throws
        // ClassCastException.
        super(bindingComponent, root, (ImageView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        imageView.setTag(null);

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
        return false;
    }
}
