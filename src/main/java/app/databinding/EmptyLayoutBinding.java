package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a binding with no child views. The caller supplies the count given to the base
 * constructor.
 */
public abstract class EmptyLayoutBinding extends ViewDataBinding {
    public static final int layoutResId = 0;

    public EmptyLayoutBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
