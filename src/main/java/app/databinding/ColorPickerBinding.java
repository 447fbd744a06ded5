/*
 * Declares the color picker panel's views and a settable LayoutSettingViewModel. There are seven
 * plain buttons, four toggle groups and three material buttons. The views are fixed at
 * construction. The view model goes through the abstract setVm, so the implementing subclass
 * decides when a change reaches the views. The base is told to track two observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import viewer.settings.LayoutSettingViewModel;

/**
 * Holds the color picker's views and a LayoutSettingViewModel. mVm is the only field that is
 * not final, and this class leaves it to setVm.
 */
public abstract class ColorPickerBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public LayoutSettingViewModel mVm;
    public final Button redButton;
    public final Button greenButton;
    public final Button blueButton;
    public final Button blackButton;
    public final Button whiteButton;
    public final Button grayButton;
    public final Button clearButton;
    public final MaterialButtonToggleGroup modeGroup;
    public final MaterialButtonToggleGroup sizeGroup;
    public final MaterialButtonToggleGroup shapeGroup;
    public final MaterialButtonToggleGroup alignGroup;
    public final MaterialButton confirmButton;
    public final MaterialButton resetButton;
    public final MaterialButton closeButton;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Arguments are stored in the fields of the same names. Seven parameters share the Button
     * type, so swapping two of them still compiles but binds the wrong view.
     */
    public ColorPickerBinding(
            Object bindingComponent,
            View root,
            Button redButton,
            Button greenButton,
            Button blueButton,
            Button blackButton,
            Button whiteButton,
            Button grayButton,
            Button clearButton,
            MaterialButtonToggleGroup modeGroup,
            MaterialButtonToggleGroup sizeGroup,
            MaterialButtonToggleGroup shapeGroup,
            MaterialButtonToggleGroup alignGroup,
            MaterialButton confirmButton,
            MaterialButton resetButton,
            MaterialButton closeButton
    ) {
        // 2 sizes the base's table of observable registrations, so the implementing subclass can
        // watch at most two observables, under local ids 0 and 1.
        super(bindingComponent, root, 2);
        this.redButton = redButton;
        this.greenButton = greenButton;
        this.blueButton = blueButton;
        this.blackButton = blackButton;
        this.whiteButton = whiteButton;
        this.grayButton = grayButton;
        this.clearButton = clearButton;
        this.modeGroup = modeGroup;
        this.sizeGroup = sizeGroup;
        this.shapeGroup = shapeGroup;
        this.alignGroup = alignGroup;
        this.confirmButton = confirmButton;
        this.resetButton = resetButton;
        this.closeButton = closeButton;
    }

    /**
     * mVm has no initializer, so it is null until the first setVm call, and any code that reads it
     * earlier must handle null.
     */
    public abstract void setVm(LayoutSettingViewModel vm);
}
