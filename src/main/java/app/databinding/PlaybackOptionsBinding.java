/*
 * Binds a layout rooted at a MaterialCardView with fifteen other mapped views and no variables, so
 * no values are ever pushed into the views. The constructor maps the whole tree and reads only the
 * root, clearing its tag. It then sets the dirty flag and requests a rebind. executeBindings()
 * resets the flag to zero, and hasPendingBindings() reports whether the flag is non-zero.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public final class PlaybackOptionsBinding extends SimpleBindingBase {

    public static final SparseIntArray VIEW_INDEX_MAP;
    public long dirtyFlags = -1L;
    static {
        VIEW_INDEX_MAP = new SparseIntArray();
        // Each ID gets a fixed slot from 1 to 15 in the array that mapBindings() returns. Slot 0
        // is reserved for the root, so the highest slot plus one gives the 16 passed below.
        VIEW_INDEX_MAP.put(R.id.color_panel, 1);
        VIEW_INDEX_MAP.put(R.id.color_group, 2);
        VIEW_INDEX_MAP.put(R.id.red_button, 3);
        VIEW_INDEX_MAP.put(R.id.yellow_button, 4);
        VIEW_INDEX_MAP.put(R.id.green_button, 5);
        VIEW_INDEX_MAP.put(R.id.blue_button, 6);
        VIEW_INDEX_MAP.put(R.id.viewer_popup_bookmark_view_6, 7);
        VIEW_INDEX_MAP.put(R.id.action_button, 8);
        VIEW_INDEX_MAP.put(R.id.comment_button, 9);
        VIEW_INDEX_MAP.put(R.id.note_button, 10);
        VIEW_INDEX_MAP.put(R.id.divider_view, 11);
        VIEW_INDEX_MAP.put(R.id.delete_button, 12);
        VIEW_INDEX_MAP.put(R.id.edit_panel, 13);
        VIEW_INDEX_MAP.put(R.id.search_button, 14);
        VIEW_INDEX_MAP.put(R.id.menu_button, 15);
    }

    public PlaybackOptionsBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 16, null, PlaybackOptionsBinding.VIEW_INDEX_MAP);
        // Only slot 0 is read; the other fifteen mapped views are not stored in any field of this
        // class.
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
        // Returning false tells the framework that no observed field change needs a rebind.
        return false;
    }
}
