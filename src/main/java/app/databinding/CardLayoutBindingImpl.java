/*
 * Builds the card layout binding from an inflated view tree. mapBindings fills a 14-slot array
 * using the ids in VIEW_IDS, and the private constructor hands slots 0, 1 and 13 to the base as
 * the root layout, the action button and the card. There are no variables to bind, so
 * executeBindings only clears dirtyFlags, and hasPendingBindings reports whether that has happened
 * yet.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding with no variables. onFieldChange() always returns false, so the only pending bit is the one set in
 * the constructor.
 */
public final class CardLayoutBindingImpl extends CardLayoutBinding {

    /**
     * Slot 0 always holds the root, so these ids start at 1. Slot 1 (R.id.first) becomes
     * actionButton and slot 13 (R.id.card) becomes cardView, so the layout views with those ids
     * must be a MaterialButton and a MaterialCardView or the casts below throw.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.first, 1);
        VIEW_IDS.put(R.id.block_player_control_view_epub_viewer_audio_view_2, 2);
        VIEW_IDS.put(R.id.block_player_control_view_epub_viewer_audio_view_3, 3);
        VIEW_IDS.put(R.id.block_player_control_view_epub_viewer_audio_view_4, 4);
        VIEW_IDS.put(R.id.block_player_control_view_epub_viewer_audio_view_5, 5);
        VIEW_IDS.put(R.id.block_player_control_view_epub_viewer_audio_view_6, 6);
        VIEW_IDS.put(R.id.block_player_control_view_epub_viewer_audio_view_7, 7);
        VIEW_IDS.put(R.id.block_player_control_view_epub_viewer_audio_view_8, 8);
        VIEW_IDS.put(R.id.block_player_control_view_epub_viewer_audio_view_9, 9);
        VIEW_IDS.put(R.id.block_player_control_view_epub_viewer_audio_view_10, 10);
        VIEW_IDS.put(R.id.block_player_control_view_epub_viewer_audio_view_11, 11);
        VIEW_IDS.put(R.id.block_player_control_view_epub_viewer_audio_view_12, 12);
        VIEW_IDS.put(R.id.card, 13);
    }

    public long dirtyFlags;

    public CardLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 is the array length: the root plus the highest slot, 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, VIEW_IDS));
    }

    private CardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(
                bindingComponent,
                root,
                (ConstraintLayout) views[0],
                (MaterialButton) views[1],
                (MaterialCardView) views[13]
        );
        // -1 marks every bit while the views are wired; the synchronized block below narrows it to
        // 1.
        this.dirtyFlags = -1L;
        // layoutRoot is slot 0, the root itself; its tag is cleared before setRootTag stores this
        // binding on the root.
        this.layoutRoot.setTag(null);
        setRootTag(root);

        synchronized (this) {
            // One pending bit, so hasPendingBindings() reports true until executeBindings() clears it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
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
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
