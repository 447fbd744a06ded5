/*
 * Implements TripleViewBinding in two steps: the public constructor gathers the title, subtitle
 * and icon from the inflated root via mapBindings, and the private one casts them into the base
 * fields. No data is observed, so a bind pass only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import tw.com.dordalor.app.books_ebook_android.R;

public final class TripleViewBindingImpl extends TripleViewBinding {
    public long dirtyFlags = -1;
    /**
     * Slots 1 to 3 hold the title, subtitle and icon; the private constructor's casts depend on
     * this assignment.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.item_title, 1);
        viewIdMap.put(R.id.item_subtitle, 2);
        viewIdMap.put(R.id.item_icon, 3);
    }

    public TripleViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots cover indices 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private TripleViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3, the icon, comes first to match the superclass order of icon, title, subtitle.
        super(bindingComponent, root, (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
        // With no observed fields, this never marks the binding dirty.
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
