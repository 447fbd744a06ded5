package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * One id maps to slot 1 and the root CardView sits at slot 0, giving an array of 2. The view in
 * slot 1 is not kept in a field.
 */
public final class CardFrameBinding extends SimpleBindingBase {

    public static final SparseIntArray VIEW_INDEX_MAP;
    public long dirtyFlags = -1L;
    static {
        VIEW_INDEX_MAP = new SparseIntArray();
        VIEW_INDEX_MAP.put(2131362486, 1);
    }

    public CardFrameBinding(final androidx.databinding.f_2 bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.l(root, 2, CardFrameBinding.VIEW_INDEX_MAP);
        final CardView cardMain = (CardView)bindings[0];
        cardMain.setTag(null);
        this.r(root);
        // Starts dirty so that i() is true until the first g().
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.o();
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void g() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean m(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }
}
