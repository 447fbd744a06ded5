/*
 * Holds typed references to the reflowable layout-settings panel's views. The colour and font
 * choices come as two toggle groups plus the buttons inside them, and the remaining buttons stand
 * alone. The generated subclass finds the views and passes them to the constructor, and inflate
 * builds that subclass from the layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;

import tw.com.dordalor.app.books_ebook_android.R;

/**
 * Binding of the reflowable book's layout settings (fragment_epub_reflow_able_layout_settings): the
 * background colour and font toggle groups with their buttons, and the font size, line spacing and
 * display buttons. The views are stored in parameter order.
 */
public abstract class ButtonPanelBinding extends ViewDataBinding {

    // views
    public final Button colorButtonA;
    public final Button colorButtonB;
    public final Button colorButtonC;
    public final Button colorButtonDefault;
    public final Button epubButton;
    public final Button actionButton;
    public final Button fontButtonA;
    public final Button fontButtonB;
    public final Button fontButtonC;
    public final Button fontButtonDefault;
    public final Button toolbarButton;
    public final Button multiActionButton;
    public final Button searchButton;
    /**
     * The buttons of each group are also held one by one above, so a caller can reach a single
     * choice without looking it up in its group.
     */
    public final MaterialButtonToggleGroup colorToggleGroup;
    public final MaterialButtonToggleGroup fontToggleGroup;

    /**
     * The parameter order must match the order in which the generated subclass passes the views.
     * Swapping two Button parameters still compiles but wires the wrong view to a field.
     */
    public ButtonPanelBinding(Object bindingComponent, View root
        , Button colorButtonA
        , Button colorButtonB
        , Button colorButtonC
        , Button colorButtonDefault
        , Button epubButton
        , Button actionButton
        , Button fontButtonA
        , Button fontButtonB
        , Button fontButtonC
        , Button fontButtonDefault
        , Button toolbarButton
        , Button multiActionButton
        , Button searchButton
        , MaterialButtonToggleGroup colorToggleGroup
        , MaterialButtonToggleGroup fontToggleGroup
    ) {
        // Zero observable fields: this binding registers no variables whose changes it tracks
        // itself.
        super(bindingComponent, root, 0);
        this.colorButtonA = colorButtonA;
        this.colorButtonB = colorButtonB;
        this.colorButtonC = colorButtonC;
        this.colorButtonDefault = colorButtonDefault;
        this.epubButton = epubButton;
        this.actionButton = actionButton;
        this.fontButtonA = fontButtonA;
        this.fontButtonB = fontButtonB;
        this.fontButtonC = fontButtonC;
        this.fontButtonDefault = fontButtonDefault;
        this.toolbarButton = toolbarButton;
        this.multiActionButton = multiActionButton;
        this.searchButton = searchButton;
        this.colorToggleGroup = colorToggleGroup;
        this.fontToggleGroup = fontToggleGroup;
    }

    /**
     * As in the toolbar binding, root only gives layout parameters unless attachToRoot is true, in
     * which case the inflated panel is added to it.
     */
    public static ButtonPanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_epub_reflow_able_layout_settings, root, attachToRoot, null);
    }
}
