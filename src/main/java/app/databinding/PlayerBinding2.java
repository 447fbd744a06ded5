/*
 * Binding whose single bound view is a PlayerControlView. It maps one slot and keeps it as
 * playerView, clears that view's tag, stores itself on root, and schedules a pass that only resets
 * the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.exoplayer2.ui.PlayerControlView;

public final class PlayerBinding2 extends PlayerBaseBinding {

    public PlayerBinding2(DataBindingComponent bindingComponent, View root) {
        // One slot and no id map mean only index 0 is filled. It must be a PlayerControlView, or
        // construction throws ClassCastException.
        super(bindingComponent, root, (PlayerControlView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.playerView.setTag(null);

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
}
