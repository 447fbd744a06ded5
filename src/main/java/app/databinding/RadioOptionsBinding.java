package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding with no variables and no observed fields. m() rejects every change, and g() only clears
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

    public RadioOptionsBinding(final androidx.databinding.f_2 bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.l(root, 11, RadioOptionsBinding.VIEW_INDEX_MAP);
        final MaterialCardView contentCard = (MaterialCardView)bindings[0];
        contentCard.setTag(null);
        this.r(root);
        // Setting a flag under the lock makes i() report pending work until g() clears it.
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
