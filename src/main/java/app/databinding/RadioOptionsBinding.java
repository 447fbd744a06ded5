package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding with no variables and no observed fields. onFieldChange() rejects every change, and executeBindings() only clears
 * the dirty flags.
 */
public final class RadioOptionsBinding extends SimpleBindingBase {

    /**
     * Keys are view ids and values are slots in the bindings array. Slot 0 is the root card, so
     * the array size is the largest slot plus one (10 + 1 = 11).
     */
    public static final SparseIntArray VIEW_INDEX_MAP;
    public long dirtyFlags = -1L;
    static {
        VIEW_INDEX_MAP = new SparseIntArray();
        VIEW_INDEX_MAP.put(2131361982, 1);
        VIEW_INDEX_MAP.put(2131361986, 2);
        VIEW_INDEX_MAP.put(2131361990, 3);
        VIEW_INDEX_MAP.put(2131361985, 4);
        VIEW_INDEX_MAP.put(2131361981, 5);
        VIEW_INDEX_MAP.put(2131362745, 6);
        VIEW_INDEX_MAP.put(2131361980, 7);
        VIEW_INDEX_MAP.put(2131361988, 8);
        VIEW_INDEX_MAP.put(2131362746, 9);
        VIEW_INDEX_MAP.put(2131361984, 10);
    }

    public RadioOptionsBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, null, RadioOptionsBinding.VIEW_INDEX_MAP);
        final MaterialCardView contentCard = (MaterialCardView)bindings[0];
        contentCard.setTag(null);
        this.setRootTag(root);
        // Setting a flag under the lock makes hasPendingBindings() report pending work until executeBindings() clears it.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
