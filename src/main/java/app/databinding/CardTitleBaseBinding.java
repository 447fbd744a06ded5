/*
 * Abstract binding that keeps an image view, a card and a title view, all passed in by a subclass,
 * in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardTitleBaseBinding extends ViewDataBinding  {
    public static final int ZERO;

    // views
    public final ImageView imageView;
    public final MaterialCardView cardView;
    public final TextView titleView;

    static {
        ZERO = 0;
    }

    public CardTitleBaseBinding(Object bindingComponent, View root
        , ImageView imageView
        , MaterialCardView cardView
        , TextView titleView
    ) {
        // The 0 is the observable field count: this binding registers none.
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.cardView = cardView;
        this.titleView = titleView;
    }
}
