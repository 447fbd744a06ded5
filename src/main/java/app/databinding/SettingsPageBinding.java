/*
 * Concrete binding for the controller layout declared by ControlPanelBinding, with a
 * NestedScrollView as its root. The public constructor maps the view tree once into a 23-slot
 * array and chains to a private constructor. That constructor casts chosen slots into the eighteen
 * views the parent expects, clears the root's tag, marks itself dirty and requests a rebind. No
 * variables are bound, so executeBindings() only resets the flag, and hasPendingBindings() reports
 * whether the flag is non-zero.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;

public final class SettingsPageBinding extends ControlPanelBinding {

    public static final SparseIntArray VIEW_INDEX_MAP;
    /**
     * Declared here because ControlPanelBinding has no dirty flag of its own. The constructor
     * replaces the initial -1 with 1.
     */
    public long dirtyFlags = -1L;
    static {
        // Each layout ID gets a fixed slot in the array that mapBindings() returns. Slot 0 is the
        // root, which is why 23 slots are requested for 22 IDs.
        VIEW_INDEX_MAP = new SparseIntArray();
        VIEW_INDEX_MAP.put(R.id.fragment_epub_tts_controller_view_1, 1);
        VIEW_INDEX_MAP.put(R.id.toggle_button, 2);
        VIEW_INDEX_MAP.put(R.id.fragment_epub_tts_controller_view_3, 3);
        VIEW_INDEX_MAP.put(R.id.fragment_epub_tts_controller_third_toggle_group, 4);
        VIEW_INDEX_MAP.put(R.id.fragment_epub_tts_controller_cancel_button, 5);
        VIEW_INDEX_MAP.put(R.id.fragment_epub_tts_controller_next_button, 6);
        VIEW_INDEX_MAP.put(R.id.previous_button, 7);
        VIEW_INDEX_MAP.put(R.id.extra_button_a, 8);
        VIEW_INDEX_MAP.put(R.id.extra_button_b, 9);
        VIEW_INDEX_MAP.put(R.id.fragment_epub_tts_controller_view_10, 10);
        VIEW_INDEX_MAP.put(R.id.fragment_epub_tts_controller_first_toggle_group, 11);
        VIEW_INDEX_MAP.put(R.id.quaternary_button, 12);
        VIEW_INDEX_MAP.put(R.id.fragment_epub_tts_controller_primary_button, 13);
        VIEW_INDEX_MAP.put(R.id.fragment_epub_tts_controller_secondary_button, 14);
        VIEW_INDEX_MAP.put(R.id.fragment_epub_tts_controller_tertiary_button, 15);
        VIEW_INDEX_MAP.put(R.id.fragment_epub_tts_controller_view_16, 16);
        VIEW_INDEX_MAP.put(R.id.fragment_epub_tts_controller_second_toggle_group, 17);
        VIEW_INDEX_MAP.put(R.id.septenary_button, 18);
        VIEW_INDEX_MAP.put(R.id.senary_button, 19);
        VIEW_INDEX_MAP.put(R.id.quinary_button, 20);
        VIEW_INDEX_MAP.put(R.id.confirm_button, 21);
        VIEW_INDEX_MAP.put(R.id.content_card, 22);
    }

    public SettingsPageBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, SettingsPageBinding.VIEW_INDEX_MAP));
    }

    // The views are mapped once so they can be handed to the super constructor.
    private SettingsPageBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots are picked by ID, not by parameter position. Slot 13 (primary_button) becomes
        // primaryButton, slot 12 (quaternary_button) becomes quaternaryButton, slot 2 becomes
        // toggleButton and slot 4 becomes thirdToggleGroup. Slots 1, 3, 10 and 16 are mapped but
        // not passed on, and a slot whose view has another type fails its cast here.
        super(bindingComponent, root, (Button)bindings[13], (Button)bindings[14], (Button)bindings[15], (Button)bindings[12], (Button)bindings[20], (Button)bindings[19], (Button)bindings[18], (MaterialButton)bindings[21], (Button)bindings[5], (Button)bindings[6], (Button)bindings[7], (Button)bindings[8], (Button)bindings[9], (MaterialButton)bindings[2], (MaterialCardView)bindings[22], (MaterialButtonToggleGroup)bindings[11], (MaterialButtonToggleGroup)bindings[17], (MaterialButtonToggleGroup)bindings[4]);
        // Slot 0 holds the root view, typed here as a NestedScrollView.
        final NestedScrollView scrollContainer = (NestedScrollView)bindings[0];
        scrollContainer.setTag(null);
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
        // Returning false means no field change ever marks this binding dirty.
        return false;
    }
}
