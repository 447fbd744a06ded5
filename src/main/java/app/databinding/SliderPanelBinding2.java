/*
 * Declares the view fields of a settings panel and a view model slot that the concrete subclass
 * fills through setViewModel(). The views are a slider, nine plain buttons, four material buttons,
 * three toggle groups and two cards. The constructor sets every view field once and tells
 * ViewDataBinding to reserve four local observable slots. How those slots are used is left to the
 * implementing class.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;

import viewer.settings.LayoutSettingViewModel;

public abstract class SliderPanelBinding2 extends ViewDataBinding {
  public static final int DEFAULT_FLAGS = 0;

  /**
   * Unlike the view fields this one is not final, and nothing here assigns it. It stays null until
   * an implementation's setViewModel() sets it.
   */
  public LayoutSettingViewModel viewModel;

  public final Button firstButton;

  public final Slider slider;

  public final Button secondButton;

  public final Button thirdButton;

  public final Button fourthButton;

  public final MaterialButtonToggleGroup firstToggleGroup;

  public final Button fifthButton;

  public final CardView firstCard;

  public final CardView secondCard;

  public final MaterialButton firstMaterialButton;

  public final MaterialButton secondMaterialButton;

  public final MaterialButtonToggleGroup secondToggleGroup;

  public final MaterialButton thirdMaterialButton;

  public final MaterialButton fourthMaterialButton;

  public final Button sixthButton;

  public final Button seventhButton;

  public final MaterialButtonToggleGroup thirdToggleGroup;

  public final Button eighthButton;

  public final Button ninthButton;

  public SliderPanelBinding2(Object _bindingComponent, View _root, Button firstButton,
      Slider slider, Button secondButton, Button thirdButton,
      Button fourthButton, MaterialButtonToggleGroup firstToggleGroup, Button fifthButton,
      CardView firstCard, CardView secondCard, MaterialButton firstMaterialButton,
      MaterialButton secondMaterialButton, MaterialButtonToggleGroup secondToggleGroup,
      MaterialButton thirdMaterialButton, MaterialButton fourthMaterialButton, Button sixthButton,
      Button seventhButton, MaterialButtonToggleGroup thirdToggleGroup, Button eighthButton,
      Button ninthButton) {
    // Reserves local field ids 0 to 3 for observables that a subclass registers and handles in
    // onFieldChange().
    super(_bindingComponent, _root, 4);
    this.firstButton = firstButton;
    this.slider = slider;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.firstToggleGroup = firstToggleGroup;
    this.fifthButton = fifthButton;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.firstMaterialButton = firstMaterialButton;
    this.secondMaterialButton = secondMaterialButton;
    this.secondToggleGroup = secondToggleGroup;
    this.thirdMaterialButton = thirdMaterialButton;
    this.fourthMaterialButton = fourthMaterialButton;
    this.sixthButton = sixthButton;
    this.seventhButton = seventhButton;
    this.thirdToggleGroup = thirdToggleGroup;
    this.eighthButton = eighthButton;
    this.ninthButton = ninthButton;
  }

  /**
   * Implementations store the model and decide which dirty flag and rebind the change triggers.
   */
  public abstract void setViewModel(LayoutSettingViewModel viewModel);
}
