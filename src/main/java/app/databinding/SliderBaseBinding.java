/*
 * Abstract data binding for the controller layout, holding three buttons, a control panel, a list,
 * a slider and three text views as final fields that the subclass constructor sets once. The
 * static inflate() inflates that layout and returns the binding the data binding library creates
 * for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import tw.com.dordalor.app.books_ebook_android.R;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

public abstract class SliderBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final MaterialButton leftButton;
    public final MaterialButton centerButton;
    public final MaterialButton rightButton;
    public final ConstraintLayout controlPanel;
    public final RecyclerView itemList;
    public final Slider valueSlider;
    public final TextView titleText, minText, maxText;

    static {
        DEFAULT_VALUE = 0;
    }

    public SliderBaseBinding(Object obj, View view, MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton, ConstraintLayout constraintLayout, RecyclerView recyclerView, Slider slider, TextView textView, TextView firstText, TextView secondText) {
        super(obj, view, 0);
        // Parameters are stored by position: firstButton, secondButton and thirdButton become
        // leftButton, centerButton and rightButton, and textView, firstText and secondText become
        // titleText, minText and maxText.
        this.leftButton = firstButton;
        this.centerButton = secondButton;
        this.rightButton = thirdButton;
        this.controlPanel = constraintLayout;
        this.itemList = recyclerView;
        this.valueSlider = slider;
        this.titleText = textView;
        this.minText = firstText;
        this.maxText = secondText;
    }

    public static SliderBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_epub_3_controller, root, attachToRoot, null);
    }
}
