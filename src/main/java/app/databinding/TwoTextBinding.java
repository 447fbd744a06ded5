/*
 * Abstract binding that exposes two TextViews set by a subclass constructor and holds no bound
 * data.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {

    public static final int sDefaultFlag = 0;

    // Views
    public final TextView firstTextView;
    public final TextView secondTextView;

    /**
     * Passes 0 observable field slots to ViewDataBinding.
     */
    public TwoTextBinding(Object bindingComponent, View root, TextView firstTextView, TextView secondTextView) {
        super(bindingComponent, root, 0);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

}
