/*
 * Binds a layout whose root is a CardView and which has no variables, so the only per-instance
 * field it declares is the dirty flag. The constructor maps the view tree, clears the root's tag,
 * marks the binding dirty and requests a rebind. executeBindings() then only clears the flag, and
 * field changes never schedule any work.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public final class CardFrameBinding extends SimpleBindingBase {

    public static final SparseIntArray VIEW_INDEX_MAP;
    public long dirtyFlags = -1L;
    static {
        VIEW_INDEX_MAP = new SparseIntArray();
        VIEW_INDEX_MAP.put(R.id.viewer_popup_pad_settingmenu_view_1, 1);
    }

    public CardFrameBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // The count 2 covers the root in slot 0 plus the single ID that VIEW_INDEX_MAP places in
        // slot 1.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, CardFrameBinding.VIEW_INDEX_MAP);
        final CardView cardMain = (CardView)bindings[0];
        cardMain.setTag(null);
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
