package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerControlView;

/**
 * Keeps the single player view handed in; a null argument is stored without a check.
 */
public abstract class PlayerBaseBinding extends ViewDataBinding  {
    public static final int ZERO;

    // views
    public final PlayerControlView playerView;

    static {
        ZERO = 0;
    }

    public PlayerBaseBinding(Object bindingComponent, View root
        , PlayerControlView playerView
    ) {
        super(bindingComponent, root, 0);
        this.playerView = playerView;
    }
}
