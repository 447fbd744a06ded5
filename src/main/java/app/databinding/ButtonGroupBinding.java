/*
 * Binds a button group layout by locating its views only. It maps eight slots, passes six
 * MaterialButtons, the LinearLayout and a TextView to ButtonGroupBindingBase, and binds no data.
 * Its dirty word exists so the first scheduled pass can run and clear it.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonGroupBinding extends ButtonGroupBindingBase {

    /**
     * Resolves slots 1 to 7 by layout id; slot 0, absent from this table, is the LinearLayout
     * passed to the base class.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // dirty flag
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.fragment_epub_toolbar_view_1, 1);
        sViewsWithIds.put(R.id.item_note_title_text, 2);
        sViewsWithIds.put(R.id.fragment_epub_toolbar_view_3, 3);
        sViewsWithIds.put(R.id.fragment_epub_toolbar_view_4, 4);
        sViewsWithIds.put(R.id.fragment_epub_toolbar_view_5, 5);
        sViewsWithIds.put(R.id.fragment_epub_toolbar_view_6, 6);
        sViewsWithIds.put(R.id.fragment_epub_toolbar_view_7, 7);
    }

    public ButtonGroupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ButtonGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order decides which button lands in each base-class parameter; slots 1, 3, 7, 4, 6
        // and 5 are passed in that order, not numerically.
        super(bindingComponent, root, (MaterialButton) bindings[1], (MaterialButton) bindings[3],
                (MaterialButton) bindings[7], (MaterialButton) bindings[4], (MaterialButton) bindings[6],
                (MaterialButton) bindings[5], (LinearLayout) bindings[0], (TextView) bindings[2]);
        toolbarLayout.setTag(null);

        setRootTag(root);
        // runs invalidateAll() to notify field changes in case the data has changed before layout inflation
        synchronized (this) {
            // A single bit keeps hasPendingBindings true until the first executeBindings.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Binds nothing; it only clears the dirty word so hasPendingBindings returns false
        // afterwards.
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
        // No observables are registered, so this always reports no change.
        return false;
    }

}
