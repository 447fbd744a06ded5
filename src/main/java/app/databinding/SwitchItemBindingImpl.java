/*
 * Implements SwitchItemBinding in two steps: the public constructor gathers the title and switch
 * from the inflated root through mapBindings, and the private constructor casts them into the base
 * fields. Nothing is observed, so a bind pass only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import tw.com.dordalor.app.books_ebook_android.R;

public final class SwitchItemBindingImpl extends SwitchItemBinding {
    public long dirtyFlags = -1;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // title_view takes slot 1 and switch_view slot 2; the private constructor relies on this
        // pairing.
        viewIdMap.put(R.id.title_view, 1);
        viewIdMap.put(R.id.switch_view, 2);
    }

    public SwitchItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private SwitchItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The switch from slot 2 is passed before the title from slot 1 to follow the superclass
        // parameter order.
        super(bindingComponent, root, (SwitchMaterial) bindings[2], (TextView) bindings[1]);
        ((MaterialCardView) bindings[0]).setTag(null);
        // Stores this binding on the root view for later lookup.
        setRootTag(root);
        synchronized (this) {
            // Set to 1 so hasPendingBindings() reports pending work until executeBindings() clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // With no observed fields, a change never marks this binding dirty.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
