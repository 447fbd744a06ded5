/*
 * Abstract binding with no view fields; subclasses such as LinearLayoutBindingImpl pass their
 * observed-field count straight through.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBinding extends ViewDataBinding {
    public static final int layoutResId = 0;

    public SingleViewBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
