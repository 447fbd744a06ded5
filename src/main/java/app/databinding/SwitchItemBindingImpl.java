package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import tw.com.dordalor.app.books_ebook_android.R;

public final class SwitchItemBindingImpl extends SwitchItemBinding {
    public long dirtyFlags = -1;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot 0 of the bindings array is the root, so these ids take slots 1 and 2 and the array
        // size is 3.
        viewIdMap.put(R.id.title_view, 1);
        viewIdMap.put(R.id.switch_view, 2);
    }

    public SwitchItemBindingImpl(f_2 bindingComponent, View root) {
        Object[] bindings = ViewDataBinding.l(root, 3, viewIdMap);
        // The casts follow the slot numbers above: the switch is slot 2 and the title is slot 1.
        // Changing the map means changing these casts.
        super(bindingComponent, root, (SwitchMaterial) bindings[2], (TextView) bindings[1]);
        ((MaterialCardView) bindings[0]).setTag(null);
        r(root);
        synchronized (this) {
            // Set to 1 so i() reports pending work until g() clears it.
            this.dirtyFlags = 1;
        }
        o();
    }

    /**
     * No fields are observed, so no change notification ever marks this binding dirty.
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
