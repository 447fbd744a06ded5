/*
 * Abstract binding that holds a single TextView, passed in by a subclass, in a final field and
 * observes no fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextBaseBinding extends ViewDataBinding  {
    public static final int ZERO;

    // views
    public final android.widget.TextView textView;

    static {
        ZERO = 0;
    }

    public TextBaseBinding(Object bindingComponent, View root
        , android.widget.TextView textView
    ) {
        super(bindingComponent, root, 0);
        this.textView = textView;
    }
}
