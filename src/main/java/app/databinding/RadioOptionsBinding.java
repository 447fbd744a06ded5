/*
 * Binds a layout rooted at a MaterialCardView that holds ten other mapped views. The constructor
 * maps the tree into an 11-slot array, reads only the root and clears its tag, then schedules a
 * first binding pass that does nothing but reset the flag.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding with no variables and no observed fields. onFieldChange() rejects every change, and executeBindings() only clears
 * the dirty flags.
 */
public final class RadioOptionsBinding extends SimpleBindingBase {

    public static final SparseIntArray VIEW_INDEX_MAP;
    /**
     * Starts at -1, but the constructor overwrites it with 1 before requesting a rebind.
     */
    public long dirtyFlags = -1L;
    static {
        VIEW_INDEX_MAP = new SparseIntArray();
        VIEW_INDEX_MAP.put(R.id.color_group, 1);
        VIEW_INDEX_MAP.put(R.id.red_button, 2);
        VIEW_INDEX_MAP.put(R.id.yellow_button, 3);
        VIEW_INDEX_MAP.put(R.id.green_button, 4);
        VIEW_INDEX_MAP.put(R.id.blue_button, 5);
        VIEW_INDEX_MAP.put(R.id.viewer_popup_bookmark_view_6, 6);
        VIEW_INDEX_MAP.put(R.id.action_button, 7);
        VIEW_INDEX_MAP.put(R.id.note_button, 8);
        VIEW_INDEX_MAP.put(R.id.divider_view, 9);
        VIEW_INDEX_MAP.put(R.id.delete_button, 10);
    }

    public RadioOptionsBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // 11 slots are requested: the root at 0 plus the ten IDs mapped to slots 1 to 10 above.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, null, RadioOptionsBinding.VIEW_INDEX_MAP);
        // Only slot 0 is read; slots 1 to 10 are mapped but kept in no field.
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
