package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ButtonCardBinding extends ButtonPairBaseBinding {

    public ButtonCardBinding(f_2 bindingComponent, View root) {
        // Count 3: slots 0 to 2, where slot 0 is the MaterialCardView.
        this(bindingComponent, root, ViewDataBinding.l(root, 3, sViewsWithIds));
    }

    private ButtonCardBinding(f_2 bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes primaryButton and slot 1 captionView, the reverse of parameter order.
        super(bindingComponent, root, (MaterialButton) bindings[2], (TextView) bindings[1]);
        ((MaterialCardView) bindings[0]).setTag(null);

        r(root);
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

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Its static block runs before the first constructor call, even though it appears after the
     * constructors.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362947, 1);
        sViewsWithIds.put(2131362032, 2);
    }
}
