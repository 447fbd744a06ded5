package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

public final class LinearListBinding extends SliderBaseBinding  {

    /**
     * Keys fill slots 1 to 11; slot 0 is not a key here and is read as the LinearLayout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362780, 1);
        sViewsWithIds.put(2131362155, 2);
        sViewsWithIds.put(2131363002, 3);
        sViewsWithIds.put(2131363041, 4);
        sViewsWithIds.put(2131363011, 5);
        sViewsWithIds.put(2131362077, 6);
        sViewsWithIds.put(2131362377, 7);
        sViewsWithIds.put(2131362846, 8);
        sViewsWithIds.put(2131362517, 9);
        sViewsWithIds.put(2131362088, 10);
        sViewsWithIds.put(2131362087, 11);
    }

    public LinearListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private LinearListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slots 6, 11 and 10 fill the three
        // MaterialButton parameters, and slots 3, 5 and 4 fill the TextViews.
        super(bindingComponent, root, (MaterialButton) bindings[6], (MaterialButton) bindings[11],
                (MaterialButton) bindings[10], (ConstraintLayout) bindings[2], (RecyclerView) bindings[1],
                (Slider) bindings[8], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[4]);
        // Only the types of these two views are checked; the base class does not keep them.
        FrameLayout frameLayout = (FrameLayout) bindings[7];
        FrameLayout otherFrameLayout = (FrameLayout) bindings[9];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The lock makes the 64-bit write visible whole to any thread that later reads mDirtyFlags
        // under the same lock.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
                this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any code reaching this from within super() sees 0, because field initializers have
            // not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int index) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
