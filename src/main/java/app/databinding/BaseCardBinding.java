/*
 * Abstract data binding that keeps a card layout's container, one button and the card view as
 * final fields; a subclass supplies them after mapping the view tree, and bind() fetches or
 * creates the binding for an already inflated view.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class BaseCardBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ConstraintLayout containerLayout;
    public final MaterialButton actionButton;
    public final MaterialCardView cardView;

    static {
        DEFAULT_VALUE = 0;
    }

    public BaseCardBinding(Object bindingComponent, View view, ConstraintLayout container, MaterialButton action, MaterialCardView card) {
        // The local field count of 0 means this binding observes no data of its own.
        super(bindingComponent, view, 0);
        this.containerLayout = container;
        this.actionButton = action;
        this.cardView = card;
    }

    public static BaseCardBinding bind(View view) {
        // Returns the binding already attached to the view, or creates one; a binding of another
        // class fails the implicit cast with ClassCastException.
        return DataBindingUtil.bind(view);
    }
}
