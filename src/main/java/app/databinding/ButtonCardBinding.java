/*
 * Binding for a MaterialCardView root holding a caption and a button. mapBindings fills three
 * slots, with slot 0 being the card root. The private constructor casts the other two into the
 * base pair fields, then marks itself dirty and schedules a pass.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ButtonCardBinding extends ButtonPairBaseBinding {

    public ButtonCardBinding(DataBindingComponent bindingComponent, View root) {
        // sViewsWithIds is declared further down, but static initialization finishes before any
        // constructor runs, so the map is already filled here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ButtonCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is reversed in this call: slot 2, from the save_button id, becomes
        // primaryButton, and slot 1 becomes captionView.
        super(bindingComponent, root, (MaterialButton) bindings[2], (TextView) bindings[1]);
        ((MaterialCardView) bindings[0]).setTag(null);

        setRootTag(root);
        synchronized (this) {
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

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_epub_search_result_text_view, 1);
        sViewsWithIds.put(R.id.save_button, 2);
    }
}
