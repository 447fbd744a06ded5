package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import com.google.android.exoplayer2.ui.PlayerControlView;

public final class PlayerBinding2 extends PlayerBaseBinding {

    public PlayerBinding2(f_2 bindingComponent, View root) {
        // With count 1 and no key map, slot 0 is the only slot; it becomes playerView, so its tag
        // is cleared through that field.
        super(bindingComponent, root, (PlayerControlView) ViewDataBinding.l(root, 1, null)[0]);
        this.playerView.setTag(null);

        r(root);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        o();
    }

    @Override
    public final void g() {
        synchronized (this) {
                this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean m(int localFieldId, int index, Object variable) {
        // No field id is handled; every call returns false.
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
