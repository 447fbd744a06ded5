/*
 * Binds a RelativeLayout holding two text views. It maps three slots, hands both TextViews to the
 * base class and binds no data; its dirty word only lets the first scheduled pass run and clear
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tw.com.dordalor.app.books_ebook_android.R;

public final class TwoTextContentBinding extends TwoTextBinding {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    // dirty flag
    public long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.topTextView, 1);
        viewsWithIds.put(R.id.bottomTextView, 2);
    }

    public TwoTextContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    private TwoTextContentBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slot 2, mapped from bottomTextView, becomes firstTextView, and slot 1, mapped from
        // topTextView, becomes secondTextView.
        super(bindingComponent, root, (TextView) objects[2], (TextView) objects[1]);
        ((RelativeLayout) objects[0]).setTag(null);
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
        // Nothing is observed, so this always returns false.
        return false;
    }
}
