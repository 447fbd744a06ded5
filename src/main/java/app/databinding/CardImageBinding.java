/*
 * Binding for a MaterialCardView root with one image view. mapBindings fills two slots from the
 * root and one mapped id, and the private constructor checks their types, clears the card root's
 * tag, stores itself on the root and schedules a first pass. executeBindings then just clears the
 * dirty flag, and hasPendingBindings reports whether it is set.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

public final class CardImageBinding extends SimpleBindingBase  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_carousel_showcase_view_1, 1);
    }

    public CardImageBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: index 0 for the card root and index 1 for the id mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private CardImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Only the image view's type is checked; the base class does not keep it.
        ImageView imageView = (ImageView) bindings[1];
        ((MaterialCardView) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Set to 1 so the pass scheduled next is not skipped as having nothing pending.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
                this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int index) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
