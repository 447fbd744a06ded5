package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Abstract holder for one layout's views: thirteen buttons, a title and five toggle groups.
 * Subclasses look the views up and pass them to the constructor.
 */
public abstract class ToggleButtonsBinding extends ViewDataBinding {

  /**
   * Always 0. It is passed to the superclass constructor.
   */
  public static final int FLAG_NONE = 0;

  public final Button eighthButton;

  public final Button eleventhButton;

  public final MaterialButtonToggleGroup firstToggleGroup;

  public final Button fifthButton;

  public final MaterialButtonToggleGroup fifthToggleGroup;

  public final Button firstButton;

  public final Button fourthButton;

  public final MaterialButtonToggleGroup fourthToggleGroup;

  public final Button ninthButton;

  public final Button secondButton;

  public final MaterialButtonToggleGroup secondToggleGroup;

  public final Button seventhButton;

  public final Button sixthButton;

  public final Button tenthButton;

  public final Button thirdButton;

  public final MaterialButtonToggleGroup thirdToggleGroup;

  public final Button thirteenthButton;

  public final Button twelfthButton;

  public final TextView titleText;

  /**
   * Sets all the view variables.
   *
   * @param bindingComponent The bindable item
   * @param root The root.
   * @param firstButton The firstButton.
   * @param secondButton The secondButton.
   * @param thirdButton The thirdButton.
   * @param fourthButton The fourthButton.
   * @param fifthButton The fifthButton.
   * @param sixthButton The sixthButton.
   * @param seventhButton The seventhButton.
   * @param eighthButton The eighthButton.
   * @param ninthButton The ninthButton.
   * @param tenthButton The tenthButton.
   * @param eleventhButton The eleventhButton.
   * @param twelfthButton The twelfthButton.
   * @param thirteenthButton The thirteenthButton.
   * @param titleText The titleText.
   * @param firstToggleGroup The firstToggleGroup.
   * @param secondToggleGroup The secondToggleGroup.
   * @param thirdToggleGroup The thirdToggleGroup.
   * @param fourthToggleGroup The fourthToggleGroup.
   * @param fifthToggleGroup The fifthToggleGroup.
   */
  public ToggleButtonsBinding(
      Object bindingComponent,
      View root,
      Button firstButton,
      Button secondButton,
      Button thirdButton,
      Button fourthButton,
      Button fifthButton,
      Button sixthButton,
      Button seventhButton,
      Button eighthButton,
      Button ninthButton,
      Button tenthButton,
      Button eleventhButton,
      Button twelfthButton,
      Button thirteenthButton,
      TextView titleText,
      MaterialButtonToggleGroup firstToggleGroup,
      MaterialButtonToggleGroup secondToggleGroup,
      MaterialButtonToggleGroup thirdToggleGroup,
      MaterialButtonToggleGroup fourthToggleGroup,
      MaterialButtonToggleGroup fifthToggleGroup) {
    // FLAG_NONE passes 0 as the third argument, which androidx ViewDataBinding reads as the number
    // of observed fields. This matches subclasses whose m always returns false.
    super(bindingComponent, root, FLAG_NONE);
    // Each argument is stored exactly as passed, with no null check. Callers must follow the
    // parameter order, which differs from the field declaration order.
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
    this.seventhButton = seventhButton;
    this.eighthButton = eighthButton;
    this.ninthButton = ninthButton;
    this.tenthButton = tenthButton;
    this.eleventhButton = eleventhButton;
    this.twelfthButton = twelfthButton;
    this.thirteenthButton = thirteenthButton;
    this.titleText = titleText;
    this.firstToggleGroup = firstToggleGroup;
    this.secondToggleGroup = secondToggleGroup;
    this.thirdToggleGroup = thirdToggleGroup;
    this.fourthToggleGroup = fourthToggleGroup;
    this.fifthToggleGroup = fifthToggleGroup;
  }
}
