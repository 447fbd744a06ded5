/*
 * Holds the note list toolbar's views: two material buttons, a radio group with five radio
 * buttons, and a caption text. The getters expose them again under the names the toolbar code
 * reads. inflate builds the binding from the note list toolbar layout. The base is given 0
 * observable fields, so nothing is observed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import tw.com.dordalor.app.books_ebook_android.R;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ThemeSelectorBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final MaterialButton saveButton;
    public final MaterialButton cancelButton;
    public final RadioButton optionOne;
    public final RadioButton optionTwo;
    public final RadioButton optionThree;
    public final RadioButton optionFour;
    public final RadioButton optionFive;
    public final RadioGroup optionGroup;
    public final TextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    public ThemeSelectorBinding(
            Object bindingComponent,
            View root,
            MaterialButton saveButton,
            MaterialButton cancelButton,
            RadioButton optionOne,
            RadioButton optionTwo,
            RadioButton optionThree,
            RadioButton optionFour,
            RadioButton optionFive,
            RadioGroup optionGroup,
            TextView titleText
    ) {
        super(bindingComponent, root, 0);

        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.optionFive = optionFive;
        this.optionGroup = optionGroup;
        this.titleText = titleText;
    }

    /**
     * The views under the names the note list toolbar reads them by (the same names as in
     * ChoiceGroupBinding, the toolbar's other layout).
     */
    public MaterialButton getButtonDelete() {
        // The delete getter returns saveButton and the sort getter returns cancelButton. So the
        // button a caller wires to delete is the view the implementation takes from slot 9
        // (save_button).
        return saveButton;
    }

    public MaterialButton getButtonSort() {
        return cancelButton;
    }

    public RadioGroup getRadioGroup() {
        return optionGroup;
    }

    public RadioButton getRadioOne() {
        return optionOne;
    }

    public RadioButton getRadioTwo() {
        return optionTwo;
    }

    public RadioButton getRadioThree() {
        return optionThree;
    }

    public RadioButton getRadioFour() {
        return optionFour;
    }

    public RadioButton getRadioFive() {
        return optionFive;
    }

    public TextView getCaptionText() {
        return titleText;
    }

    /**
     * A null binding component is passed, and the result type is inferred from this return, so the
     * layout's binding must be a ThemeSelectorBinding or the call fails with a ClassCastException.
     * attachToRoot follows LayoutInflater: when true, the inflated view is added to root.
     */
    public static ThemeSelectorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_note_list_toolbar_viewer, root, attachToRoot, null);
    }
}
