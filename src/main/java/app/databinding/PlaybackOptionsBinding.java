package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Same shape as RadioOptionsBinding. Several ids appear in both maps, but in different slots, so
 * the two maps cannot be shared.
 */
public final class PlaybackOptionsBinding extends SimpleBindingBase {

    /**
     * Ids map to slots 1–15, with the root card at slot 0, so the array is sized 16.
     */
    public static final SparseIntArray VIEW_INDEX_MAP;
    public long dirtyFlags = -1L;
    static {
        VIEW_INDEX_MAP = new SparseIntArray();
        VIEW_INDEX_MAP.put(2131362484, 1);
        VIEW_INDEX_MAP.put(2131361982, 2);
        VIEW_INDEX_MAP.put(2131361986, 3);
        VIEW_INDEX_MAP.put(2131361990, 4);
        VIEW_INDEX_MAP.put(2131361985, 5);
        VIEW_INDEX_MAP.put(2131361981, 6);
        VIEW_INDEX_MAP.put(2131362745, 7);
        VIEW_INDEX_MAP.put(2131361980, 8);
        VIEW_INDEX_MAP.put(2131361987, 9);
        VIEW_INDEX_MAP.put(2131361988, 10);
        VIEW_INDEX_MAP.put(2131362746, 11);
        VIEW_INDEX_MAP.put(2131361984, 12);
        VIEW_INDEX_MAP.put(2131362485, 13);
        VIEW_INDEX_MAP.put(2131361983, 14);
        VIEW_INDEX_MAP.put(2131361989, 15);
    }

    public PlaybackOptionsBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 16, null, PlaybackOptionsBinding.VIEW_INDEX_MAP);
        final MaterialCardView contentCard = (MaterialCardView)bindings[0];
        contentCard.setTag(null);
        this.setRootTag(root);
        // Starts dirty so that hasPendingBindings() is true until the first executeBindings().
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
