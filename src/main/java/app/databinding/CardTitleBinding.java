/*
 * Concrete title card binding that takes its views ready-made instead of mapping them from a root.
 * It neither tags the root nor schedules a pass. mDirtyFlags starts at 0, so hasPendingBindings
 * reports false until something sets it.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.util.SparseIntArray;
import android.view.View;

public final class CardTitleBinding extends CardTitleBaseBinding {

    public CardTitleBinding(Object bindingComponent, View root, android.widget.ImageView imageView, com.google.android.material.card.MaterialCardView cardView, android.widget.TextView titleView) {
        super(bindingComponent, root, imageView, cardView, titleView);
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
    public long mDirtyFlags;

    /**
     * The map is created at its declaration, which runs before the static block below because
     * static initializers run in textual order. With the two swapped, put() would meet null.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_epub_3_controller_thumbnail_view_1, 1);
        sViewsWithIds.put(R.id.item_epub_3_controller_thumbnail_view_2, 2);
    }
}
