/*
 * Binding for a LinearLayout-rooted layout: mapBindings collects the root plus eleven id-mapped
 * views into twelve slots. The private constructor hands nine of them to the base class in its own
 * order and casts two frame layouts only to check their types. It then clears the root's tag,
 * stores itself on the root and schedules a pass. That pass just clears mDirtyFlags, which
 * hasPendingBindings reads under the same lock.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

public final class LinearListBinding extends SliderBaseBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_epub_3_controller_recycler_view, 1);
        sViewsWithIds.put(R.id.constraint_layout, 2);
        sViewsWithIds.put(R.id.fragment_epub_3_controller_text_view, 3);
        sViewsWithIds.put(R.id.extra_text, 4);
        sViewsWithIds.put(R.id.first_text, 5);
        sViewsWithIds.put(R.id.fragment_epub_3_controller_first_button, 6);
        sViewsWithIds.put(R.id.block_player_control_view_epub_viewer_audio_view_3, 7);
        sViewsWithIds.put(R.id.fragment_epub_3_controller_slider, 8);
        sViewsWithIds.put(R.id.fragment_epub_3_controller_view_9, 9);
        sViewsWithIds.put(R.id.fragment_epub_3_controller_third_button, 10);
        sViewsWithIds.put(R.id.fragment_epub_3_controller_second_button, 11);
    }

    public LinearListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots: index 0 for the root and 1 to 11 from the map. A view that is not found
        // leaves its slot null, and the cast passes that null through.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private LinearListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: slot 6 becomes the first argument, followed by 11 and 10 (the second and
        // third button ids). Then come 2 (the ConstraintLayout), 1 (the RecyclerView) and 8 (the
        // Slider), then 3, 5 and 4 for the three text views.
        super(bindingComponent, root, (MaterialButton) bindings[6], (MaterialButton) bindings[11],
                (MaterialButton) bindings[10], (ConstraintLayout) bindings[2], (RecyclerView) bindings[1],
                (Slider) bindings[8], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[4]);
        // Only the types of these two views are checked; the base class does not keep them.
        FrameLayout frameLayout = (FrameLayout) bindings[7];
        FrameLayout otherFrameLayout = (FrameLayout) bindings[9];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Replaces the all-ones initial value with 1 so the first pass runs.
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
