package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Abstract holder for an info panel's views. Subclasses must pass them in the constructor's
 * parameter order, which differs from the field declaration order.
 */
public abstract class InfoPanelBinding extends ViewDataBinding {

  public static final int FLAG_NONE = 0;

  public final TextView detailText;

  public final TextView extraText;

  public final TextView footerText;

  public final Group infoGroup;

  public final MaterialButton primaryButton;

  public final Button secondaryButton;

  public final Button tertiaryButton;

  public final TextView titleText;

  public final CheckBox optionCheckBox;

  public final TextView subtitleText;

  /**
   * Sets all the view variables.
   *
   * @param bindingComponent The bindable item
   * @param root The root.
   * @param primaryButton The primaryButton.
   * @param secondaryButton The secondaryButton.
   * @param tertiaryButton The tertiaryButton.
   * @param optionCheckBox The optionCheckBox.
   * @param infoGroup The infoGroup.
   * @param titleText The titleText.
   * @param subtitleText The subtitleText.
   * @param detailText The detailText.
   * @param footerText The footerText.
   * @param extraText The extraText.
   */
  public InfoPanelBinding(
      Object bindingComponent,
      View root,
      MaterialButton primaryButton,
      Button secondaryButton,
      Button tertiaryButton,
      CheckBox optionCheckBox,
      Group infoGroup,
      TextView titleText,
      TextView subtitleText,
      TextView detailText,
      TextView footerText,
      TextView extraText) {
    // FLAG_NONE is 0, and androidx ViewDataBinding reads this argument as the number of observed
    // fields.
    super(bindingComponent, root, FLAG_NONE);
    // Each view is stored exactly as passed, with no null check.
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.optionCheckBox = optionCheckBox;
    this.infoGroup = infoGroup;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.extraText = extraText;
  }
}
