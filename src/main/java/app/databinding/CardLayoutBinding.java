/*
 * Holds the three views of the card layout (a constraint layout root, an action button and a card)
 * as public final fields. The base is given 0 observable fields, so this class only carries view
 * references.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class CardLayoutBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final ConstraintLayout layoutRoot;
    public final MaterialButton actionButton;
    public final MaterialCardView cardView;

    static {
        DEFAULT_VALUE = 0;
    }

    public CardLayoutBinding(
            Object bindingComponent,
            View root,
            ConstraintLayout layoutRoot,
            MaterialButton actionButton,
            MaterialCardView cardView
    ) {
        super(bindingComponent, root, 0);

        this.layoutRoot = layoutRoot;
        this.actionButton = actionButton;
        this.cardView = cardView;
    }

    /**
     * DataBindingUtil.bind infers its result type from this return, so a view whose binding is of
     * another class fails here with a ClassCastException.
     */
    public static CardLayoutBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
