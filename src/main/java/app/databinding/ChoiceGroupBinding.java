/*
 * Holds final references to the views of one layout: a caption, a radio group with five radio
 * buttons, and two material buttons. A generated subclass constructor fills them once. inflate()
 * builds the binding from R.layout.fragment_note_list_toolbar. The two getters hand back the same
 * two button objects under other names, so callers can use either the fields or the getters.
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

public abstract class ChoiceGroupBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS = 0;

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final RadioButton radioOne;

  public final RadioButton radioTwo;

  public final RadioButton radioThree;

  public final RadioButton radioFour;

  public final RadioButton radioFive;

  public final RadioGroup radioGroup;

  public final TextView captionText;

  public ChoiceGroupBinding(Object _bindingComponent, View _root,
      MaterialButton primaryButton, MaterialButton secondaryButton, RadioButton radioOne,
      RadioButton radioTwo, RadioButton radioThree, RadioButton radioFour, RadioButton radioFive,
      RadioGroup radioGroup, TextView captionText) {
    // Zero local fields are passed, and both subclasses' onFieldChange() always return false.
    super(_bindingComponent, _root, 0);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.radioThree = radioThree;
    this.radioFour = radioFour;
    this.radioFive = radioFive;
    this.radioGroup = radioGroup;
    this.captionText = captionText;
  }

  /** The toolbar's delete toggle and sort button, under the names the note list toolbar reads. */
  public MaterialButton getButtonDelete() {
    // Returns the field itself, so the getter and primaryButton always give the same view.
    return primaryButton;
  }

  public MaterialButton getButtonSort() {
    // Returns secondaryButton unchanged.
    return secondaryButton;
  }

  public static ChoiceGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Passing null means no DataBindingComponent is used. With attachToRoot true the inflated view
    // is added to root. The generic return lets the caller receive whichever binding class is
    // registered for this layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_note_list_toolbar, root, attachToRoot, null);
  }
}
