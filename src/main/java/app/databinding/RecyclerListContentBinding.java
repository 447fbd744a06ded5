package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Unlike its siblings, dirtyFlags starts at 0 and the constructor sets no bit. i therefore reports
 * false until something else marks the binding dirty.
 */
public final class RecyclerListContentBinding extends RecyclerListBinding {

    // dirty flag
    public long dirtyFlags;

    @Override
    public final void g() {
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
        return false;
    }

    public RecyclerListContentBinding(Object bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, recyclerView);
    }
}
