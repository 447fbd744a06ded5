/*
 * Abstract binding keeping one TextView, handed in by a subclass, with zero observable fields and
 * no inflate helper.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextOnlyBaseBinding extends ViewDataBinding {
    public static final int ZERO;

    // views
    public final TextView textView;

    static {
        ZERO = 0;
    }

    public TextOnlyBaseBinding(Object bindingComponent, View root
        , TextView textView
    ) {
        super(bindingComponent, root, 0);
        this.textView = textView;
    }
}
