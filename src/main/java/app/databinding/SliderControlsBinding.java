/*
 * Declares the binding for the viewer_setting_fixed_layout layout. It holds a Slider, five buttons
 * and two toggle groups as final fields, plus a mutable mSliderState that holds a
 * LayoutSettingViewModel. Subclasses must implement setSliderState(), and inflate() returns
 * whatever binding inflateInternal() creates for the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import tw.com.dordalor.app.books_ebook_android.R;
import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;

import viewer.settings.LayoutSettingViewModel;

public abstract class SliderControlsBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final Slider slider;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    public final Button fifthButton;
    public final MaterialButtonToggleGroup secondToggleGroup;
    public final MaterialButtonToggleGroup firstToggleGroup;

    /**
     * Not final and not assigned in this class, so it stays null until something sets it.
     */
    public LayoutSettingViewModel mSliderState;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * secondToggleGroup comes before firstToggleGroup in this parameter list, so callers must pass
     * the views in that order.
     */
    public SliderControlsBinding(Object _bindingComponent, View _root, Slider slider,
                                 Button firstButton, Button secondButton, Button thirdButton,
                                 Button fourthButton, Button fifthButton,
                                 MaterialButtonToggleGroup secondToggleGroup,
                                 MaterialButtonToggleGroup firstToggleGroup) {
        // Unlike the other bindings here, super gets 1, which reserves one locally observed field.
        super(_bindingComponent, _root, 1);
        this.slider = slider;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.secondToggleGroup = secondToggleGroup;
        this.firstToggleGroup = firstToggleGroup;
    }

    public abstract void setSliderState(LayoutSettingViewModel sliderState);

    public static SliderControlsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.viewer_setting_fixed_layout, root, attachToRoot, null);
    }
}
