/*
 * Binding for a FrameLayout-rooted layout with a toggle group and seven buttons, found through
 * eight ids. The public constructor fills nine slots with mapBindings. The private one casts them
 * in the base class's parameter order, so a view of another type throws ClassCastException while
 * the binding is being built. Afterward it tags the root with itself and schedules a pass that
 * only clears the dirty flag.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ButtonGroupFrameBinding extends ButtonGroupBaseBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_epub_highlight_actions_view_1, 1);
        sViewsWithIds.put(R.id.fragment_epub_highlight_actions_view_2, 2);
        sViewsWithIds.put(R.id.fragment_epub_highlight_actions_view_3, 3);
        sViewsWithIds.put(R.id.fragment_epub_highlight_actions_view_4, 4);
        sViewsWithIds.put(R.id.fragment_epub_highlight_actions_view_5, 5);
        sViewsWithIds.put(R.id.fragment_epub_highlight_actions_view_6, 6);
        sViewsWithIds.put(R.id.fragment_epub_highlight_actions_view_7, 7);
        sViewsWithIds.put(R.id.save_button, 8);
    }

    public ButtonGroupFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at index 0, and indices 1 to 8 from the map above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ButtonGroupFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: slot 5 becomes primaryButton, 8 (save_button) becomes cancelButton, 6
        // becomes okButton, 4 becomes shareButton, 2 becomes saveButton, 7 becomes closeButton, 3
        // becomes toggleButton and 1 becomes buttonGroup.
        super(bindingComponent, root, (MaterialButton) bindings[5], (Button) bindings[8], (Button) bindings[6],
                (MaterialButton) bindings[4], (MaterialButton) bindings[2], (Button) bindings[7],
                (MaterialButton) bindings[3], (MaterialButtonToggleGroup) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Overwrites the all-ones initial value with 1; any nonzero value counts as pending.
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
