/*
 * Concrete binding for a layout with a single RecyclerView; it binds no data.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListContentBinding extends RecyclerListBinding {

    // dirty flag
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        // Clears the dirty word; no view is updated.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // dirtyFlags starts at 0 and this class never sets a bit, so this reports false.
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

    /**
     * Unlike the other concrete bindings here it neither maps views nor requests a first rebind;
     * the caller supplies the RecyclerView.
     */
    public RecyclerListContentBinding(Object bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, recyclerView);
    }
}
