package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import tw.com.dordalor.app.books_ebook_android.R;
import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Abstract holder for nine buttons and one toggle group. The first, fifth, sixth and ninth buttons
 * are typed MaterialButton and the rest plain Button, so a subclass must cast each slot to the
 * matching type.
 */
public abstract class ActionButtonsBinding extends ViewDataBinding {

  public static final int FLAG_NONE = 0;

  public final Button eighthButton;

  public final MaterialButton fifthButton;

  public final MaterialButton firstButton;

  public final Button fourthButton;

  public final MaterialButton ninthButton;

  public final Button secondButton;

  public final Button seventhButton;

  public final MaterialButton sixthButton;

  public final Button thirdButton;

  public final MaterialButtonToggleGroup toggleGroup;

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
   * @param toggleGroup The toggleGroup.
   */
  public ActionButtonsBinding(
      Object bindingComponent,
      View root,
      MaterialButton firstButton,
      Button secondButton,
      Button thirdButton,
      Button fourthButton,
      MaterialButton fifthButton,
      MaterialButton sixthButton,
      Button seventhButton,
      Button eighthButton,
      MaterialButton ninthButton,
      MaterialButtonToggleGroup toggleGroup) {
    // FLAG_NONE passes 0, which androidx reads as the observed-field count. This is consistent
    // with subclasses whose m always returns false.
    super(bindingComponent, root, FLAG_NONE);
    // Views are stored exactly as passed, and none is checked for null.
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
    this.seventhButton = seventhButton;
    this.eighthButton = eighthButton;
    this.ninthButton = ninthButton;
    this.toggleGroup = toggleGroup;
  }

  public static ActionButtonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_epub_highlight_actions, root, attachToRoot, null);
  }
}
