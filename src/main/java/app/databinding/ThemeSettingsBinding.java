/*
 * Declares the abstract binding for the reading-mode settings layout. It exposes thirteen buttons
 * and five MaterialButtonToggleGroup containers as final fields and offers a static inflate
 * shortcut. It reserves no observable slots and has no bindable variables, so it only hands out
 * view references. ThemeSettingsBindingImpl decides which layout view lands in each field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import tw.com.dordalor.app.books_ebook_android.R;
import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;

public abstract class ThemeSettingsBinding extends ViewDataBinding {

    /**
     * Field names describe intended roles only; the actual view in each field follows the
     * constructor's argument order and the array indices chosen by ThemeSettingsBindingImpl.
     */
    public final Button themeDefaultButton;

    public final Button themeDarkButton;

    public final Button themeSepiaButton;

    public final Button fontSmallButton;

    public final Button fontMediumButton;

    public final Button fontLargeButton;

    public final Button lineSpacingTightButton;

    public final Button lineSpacingWideButton;

    public final Button marginNarrowButton;

    public final Button marginWideButton;

    public final Button pageModeButton;

    public final Button pageTurnButton;

    public final Button alignmentButton;

    /**
     * The toggle groups follow the buttons in the parameter list. Since all five share one type,
     * passing them in a different order would store a different group here without any cast
     * failure.
     */
    public final MaterialButtonToggleGroup themeGroup;

    public final MaterialButtonToggleGroup fontGroup;

    public final MaterialButtonToggleGroup lineSpacingGroup;

    public final MaterialButtonToggleGroup marginGroup;

    public final MaterialButtonToggleGroup pageModeGroup;

    /**
     * 綁定建構子，初始化所有視圖欄位。
     *
     * @param bindingComponent  DataBinding 元件
     * @param root             已 inflate 的根視圖
     */
    public ThemeSettingsBinding(Object bindingComponent, View root, Button themeDefaultButton, Button themeDarkButton, Button themeSepiaButton, Button fontSmallButton, Button fontMediumButton, Button fontLargeButton, Button lineSpacingTightButton, Button lineSpacingWideButton, Button marginNarrowButton, Button marginWideButton, Button pageModeButton, Button pageTurnButton, Button alignmentButton, MaterialButtonToggleGroup themeGroup, MaterialButtonToggleGroup fontGroup, MaterialButtonToggleGroup lineSpacingGroup, MaterialButtonToggleGroup marginGroup, MaterialButtonToggleGroup pageModeGroup) {
        // Zero local observable slots are reserved, matching a layout with no variables to
        // observe.
        super(bindingComponent, root, 0);
        this.themeDefaultButton = themeDefaultButton;
        this.themeDarkButton = themeDarkButton;
        this.themeSepiaButton = themeSepiaButton;
        this.fontSmallButton = fontSmallButton;
        this.fontMediumButton = fontMediumButton;
        this.fontLargeButton = fontLargeButton;
        this.lineSpacingTightButton = lineSpacingTightButton;
        this.lineSpacingWideButton = lineSpacingWideButton;
        this.marginNarrowButton = marginNarrowButton;
        this.marginWideButton = marginWideButton;
        this.pageModeButton = pageModeButton;
        this.pageTurnButton = pageTurnButton;
        this.alignmentButton = alignmentButton;
        this.themeGroup = themeGroup;
        this.fontGroup = fontGroup;
        this.lineSpacingGroup = lineSpacingGroup;
        this.marginGroup = marginGroup;
        this.pageModeGroup = pageModeGroup;
    }

    public static final int BINDING_VERSION;
    static {
        BINDING_VERSION = 0;
    }

    /**
     * Inflates the reading-mode settings layout through ViewDataBinding.inflateInternal with a
     * null binding component, passing root and attachToRoot straight through. The generic return
     * type lets the result come back as this binding type without an explicit cast.
     */
    public static ThemeSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_epub_reflow_able_read_mode_settings, root, attachToRoot, null);
    }
}
