/*
 * Concrete binding for a card-style player control layout: it finds views by id in the inflated
 * tree, hands the root, one button and the card to BaseCardBinding, and binds no data. Its only
 * state is the DB_FLAG0 dirty flag, which the constructor sets and executeBindings() clears, so
 * hasPendingBindings() is true from construction until the first pass.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ControlPanelBinding2 extends BaseCardBinding {
    /**
     * Maps each layout view id to its slot in the array built by mapBindings(); the root holds
     * slot 0, so the array size of 13 is one more than the highest slot, 12.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long DB_FLAG0 = -1L;

    static {
        VIEW_IDS.put(R.id.first, 1);
        VIEW_IDS.put(R.id.block_player_control_view_epub_viewer_audio_view_12, 2);
        VIEW_IDS.put(R.id.block_player_control_view_epub_viewer_audio_view_8, 3);
        VIEW_IDS.put(R.id.block_player_control_view_epub_viewer_audio_view_9, 4);
        VIEW_IDS.put(R.id.block_player_control_view_epub_viewer_audio_view_10, 5);
        VIEW_IDS.put(R.id.block_player_control_view_epub_viewer_audio_view_11, 6);
        VIEW_IDS.put(R.id.block_player_control_view_epub_viewer_audio_view_5, 7);
        VIEW_IDS.put(R.id.block_player_control_view_epub_viewer_audio_view_6, 8);
        VIEW_IDS.put(R.id.block_player_control_view_epub_viewer_audio_view_7, 9);
        VIEW_IDS.put(R.id.card, 10);
        VIEW_IDS.put(R.id.block_player_control_view_epub_viewer_audio_view_3, 11);
        VIEW_IDS.put(R.id.block_player_control_view_epub_viewer_audio_view_4, 12);
    }

    public ControlPanelBinding2(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 13, null, VIEW_IDS));
    }

    // Maps the view tree once and hands the views to the base binding.
    private ControlPanelBinding2(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Only slots 0, 1 (R.id.first) and 10 (R.id.card) reach the base class; renumbering
        // VIEW_IDS means updating these indices, or the casts throw ClassCastException during
        // construction.
        super(component, root, (ConstraintLayout) bindings[0],
                (MaterialButton) bindings[1],
                (MaterialCardView) bindings[10]);
        this.containerLayout.setTag(null);

        setRootTag(root);
        // Stays 1 until the first executeBindings() pass clears it.
        synchronized (this) {
            this.DB_FLAG0 = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.DB_FLAG0 = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.DB_FLAG0 != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }
}
