/*
 * Declares the binding for the fragment_epub_tts_controller layout and adds a static inflate()
 * factory. It holds public final references to twelve Button views, two MaterialButtons, three
 * toggle groups and a content card, each set once in the constructor and never reassigned. A
 * concrete subclass such as SettingsPageBinding looks the views up and hands them to this
 * constructor. inflate() returns whatever binding inflateInternal() creates for the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import tw.com.dordalor.app.books_ebook_android.R;
import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;

public abstract class ControlPanelBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final MaterialButton confirmButton;
    public final Button cancelButton;
    public final Button extraButtonA;
    public final Button extraButtonB;
    public final Button previousButton;
    public final Button nextButton;
    public final MaterialButton toggleButton;
    public final MaterialButtonToggleGroup firstToggleGroup;
    public final MaterialButtonToggleGroup secondToggleGroup;
    public final MaterialButtonToggleGroup thirdToggleGroup;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final Button tertiaryButton;
    public final Button quaternaryButton;
    public final Button quinaryButton;
    public final Button senaryButton;
    public final Button septenaryButton;
    public final MaterialCardView contentCard;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameter order differs from field declaration order, and subclasses must follow this order.
     * SettingsPageBinding, for example, passes the primary_button view first and the content card
     * fifteenth.
     */
    public ControlPanelBinding(Object _bindingComponent, View _root, Button primaryButton,
                               Button secondaryButton, Button tertiaryButton, Button quaternaryButton,
                               Button quinaryButton, Button senaryButton, Button septenaryButton,
                               MaterialButton confirmButton, Button cancelButton, Button nextButton,
                               Button previousButton, Button extraButtonA, Button extraButtonB,
                               MaterialButton toggleButton, MaterialCardView contentCard,
                               MaterialButtonToggleGroup firstToggleGroup,
                               MaterialButtonToggleGroup secondToggleGroup,
                               MaterialButtonToggleGroup thirdToggleGroup) {
        // The 0 tells ViewDataBinding that this layout observes no local fields.
        super(_bindingComponent, _root, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.quaternaryButton = quaternaryButton;
        this.quinaryButton = quinaryButton;
        this.senaryButton = senaryButton;
        this.septenaryButton = septenaryButton;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.extraButtonA = extraButtonA;
        this.extraButtonB = extraButtonB;
        this.toggleButton = toggleButton;
        this.contentCard = contentCard;
        this.firstToggleGroup = firstToggleGroup;
        this.secondToggleGroup = secondToggleGroup;
        this.thirdToggleGroup = thirdToggleGroup;
    }

    public static ControlPanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the inflated view is not added to root, which then only supplies
        // layout parameters. The null last argument means no DataBindingComponent is used.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_epub_tts_controller, root, attachToRoot, null);
    }
}
