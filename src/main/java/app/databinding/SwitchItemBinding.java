/*
 * Declares the binding for a row with a title and a SwitchMaterial, both kept as final fields; the
 * 0 passed to the base constructor means no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class SwitchItemBinding extends ViewDataBinding {
    public static final int layoutResId = 0;
    public final SwitchMaterial switchView;
    public final TextView titleView;

    public SwitchItemBinding(Object obj, View view, SwitchMaterial switchMaterial, TextView textView) {
        super(obj, view, 0);
        this.switchView = switchMaterial;
        this.titleView = textView;
    }
}
