/*
 * Concrete SwitchPanelBinding whose constructor forwards ready-made views straight to the parent.
 * It binds no variables, so its methods only manage and report the dirty flag and turn down every
 * field change.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Views are passed in ready-made instead of being looked up through VIEW_INDEX_MAP. dirtyFlags
 * starts at 0, so hasPendingBindings() is false until the public field is written. executeBindings() only clears it.
 */
public final class SwitchPanelBindingImpl extends SwitchPanelBinding {

    public static final SparseIntArray VIEW_INDEX_MAP;
    public long dirtyFlags;
    static {
        VIEW_INDEX_MAP = new SparseIntArray();
        VIEW_INDEX_MAP.put(R.id.activity_biometric_view_1, 1);
        VIEW_INDEX_MAP.put(R.id.fragment_fast_login_view_2, 2);
        VIEW_INDEX_MAP.put(R.id.fragment_fast_login_view_3, 3);
        VIEW_INDEX_MAP.put(R.id.fragment_fast_login_view_4, 4);
        VIEW_INDEX_MAP.put(R.id.fragment_fast_login_view_5, 5);
        VIEW_INDEX_MAP.put(R.id.fragment_fast_login_view_6, 6);
        VIEW_INDEX_MAP.put(R.id.fragment_fast_login_view_7, 7);
        VIEW_INDEX_MAP.put(R.id.fragment_fast_login_view_8, 8);
        VIEW_INDEX_MAP.put(R.id.fragment_fast_login_view_9, 9);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returning false means no observed field change ever schedules a rebind.
        return false;
    }

    /**
     * Trace: switchPanelRoot becomes rootLayout. staticSwitchDynamicLabel arrives in the parent's
     * secondSwitch parameter and is stored in firstSwitch, while dynamicSwitch is stored in
     * secondSwitch.
     */
    public SwitchPanelBindingImpl(final Object bindingComponent, final View root, final ConstraintLayout switchPanelRoot, final SwitchMaterial staticSwitchDynamicLabel, final SwitchMaterial dynamicSwitch) {
        super(bindingComponent, root, switchPanelRoot, staticSwitchDynamicLabel, dynamicSwitch);
    }
}
