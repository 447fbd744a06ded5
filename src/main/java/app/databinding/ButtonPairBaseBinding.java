/*
 * Abstract binding that keeps a MaterialButton and a caption TextView, both passed in by a
 * subclass, and has no inflate helper of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonPairBaseBinding extends ViewDataBinding {
    public static final int ZERO;

    // views
    public final com.google.android.material.button.MaterialButton primaryButton;
    public final android.widget.TextView captionView;

    static {
        ZERO = 0;
    }

    public ButtonPairBaseBinding(Object bindingComponent, View root
        , com.google.android.material.button.MaterialButton primaryButton
        , android.widget.TextView captionView
    ) {
        // 0 observable fields, so the library tracks none.
        super(bindingComponent, root, 0);
        this.primaryButton = primaryButton;
        this.captionView = captionView;
    }
}
