/*
 * Implements ButtonPanelBinding for a NestedScrollView-rooted panel of comic page and episode
 * buttons, reading mode and direction groups, and text-setting labels. The public constructor
 * collects the views into a 23-slot array keyed by viewIdMap, and the private one casts fifteen of
 * them into the superclass fields. No variables or fields are observed, so a bind pass only clears
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButtonToggleGroup;

import tw.com.dordalor.app.books_ebook_android.R;

public final class ButtonPanelBindingImpl extends ButtonPanelBinding {
    public long dirtyFlags = -1;
    /**
     * Slots 1 to 22 are assigned below; slot 0 is left for the view the private constructor reads
     * as the NestedScrollView.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.layout_bottom, 1);
        viewIdMap.put(R.id.comic_panel, 2);
        viewIdMap.put(R.id.comic_previous_page, 3);
        viewIdMap.put(R.id.comic_next_page, 4);
        viewIdMap.put(R.id.comic_jump, 5);
        viewIdMap.put(R.id.comic_episode_panel, 6);
        viewIdMap.put(R.id.comic_previous_episode, 7);
        viewIdMap.put(R.id.comic_next_episode, 8);
        viewIdMap.put(R.id.comic_episode_jump, 9);
        viewIdMap.put(R.id.comic_order_group, 10);
        viewIdMap.put(R.id.text_read_mode_group, 11);
        viewIdMap.put(R.id.text_read_mode_title, 12);
        viewIdMap.put(R.id.text_read_mode_title_standard, 13);
        viewIdMap.put(R.id.text_read_mode_title_vertical, 14);
        viewIdMap.put(R.id.read_mode_group, 15);
        viewIdMap.put(R.id.read_direction_group, 16);
        viewIdMap.put(R.id.label_font, 17);
        viewIdMap.put(R.id.label_font_size, 18);
        viewIdMap.put(R.id.label_line_height, 19);
        viewIdMap.put(R.id.label_paragraph, 20);
        viewIdMap.put(R.id.line_height_group, 21);
        viewIdMap.put(R.id.paragraph_group, 22);
    }

    public ButtonPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 23 slots cover indices 0 to 22; an id mapped above 22 would need this count raised too.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, viewIdMap));
    }

    private ButtonPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, and slots 1, 2, 5, 6,
        // 9, 15 and 21 are not passed. Each cast must match the view's real type, or construction
        // fails with ClassCastException.
        super(bindingComponent, root, (Button) bindings[20], (Button) bindings[18], (Button) bindings[19], (Button) bindings[17], (Button) bindings[7], (Button) bindings[3], (Button) bindings[11], (Button) bindings[13], (Button) bindings[14], (Button) bindings[12], (Button) bindings[8], (Button) bindings[4], (Button) bindings[22], (MaterialButtonToggleGroup) bindings[16], (MaterialButtonToggleGroup) bindings[10]);
        ((NestedScrollView) bindings[0]).setTag(null);
        // Stores this binding on the root view for later lookup.
        setRootTag(root);
        synchronized (this) {
            // Set to 1 so hasPendingBindings() reports pending work until executeBindings() clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No fields are observed, so this never marks the binding dirty.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
