/*
 * Declares a binding over a ConstraintLayout root and two SwitchMaterial views, each stored once
 * in a final field by the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class SwitchPanelBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final SwitchMaterial firstSwitch;
    public final SwitchMaterial secondSwitch;

    public SwitchPanelBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout,
                              SwitchMaterial secondSwitch, SwitchMaterial firstSwitch) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        // Arguments are stored crossed: the secondSwitch parameter lands in firstSwitch, and the
        // firstSwitch parameter lands in secondSwitch.
        this.firstSwitch = secondSwitch;
        this.secondSwitch = firstSwitch;
    }
}
