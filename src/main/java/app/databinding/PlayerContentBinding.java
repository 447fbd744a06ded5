package app.databinding;

import android.view.View;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * dirtyFlags starts at 0 and nothing here sets it, so hasPendingBindings() stays false until the public field is
 * written elsewhere. executeBindings() only clears it.
 */
public final class PlayerContentBinding extends PlayerBinding {

    public long dirtyFlags;

    public PlayerContentBinding(final Object bindingComponent, final View root, final PlayerView playerView) {
        super(bindingComponent, root, playerView);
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
        return false;
    }
}
