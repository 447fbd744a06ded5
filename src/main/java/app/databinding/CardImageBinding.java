package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import com.google.android.material.card.MaterialCardView;

public final class CardImageBinding extends SimpleBindingBase  {

    /**
     * One key, mapped to slot 1, the ImageView; slot 0 is the MaterialCardView.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362444, 1);
    }

    public CardImageBinding(f_2 bindingComponent, View root) {
        // Count 2: the highest slot read is 1.
        this(bindingComponent, root, ViewDataBinding.l(root, 2, sViewsWithIds));
    }

    private CardImageBinding(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Only the image view's type is checked; the base class does not keep it.
        ImageView imageView = (ImageView) bindings[1];
        ((MaterialCardView) bindings[0]).setTag(null);
        r(root);
        // Runs after the field initializer, which sets all bits once super() returns, so the flags
        // end at 1L.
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
}
