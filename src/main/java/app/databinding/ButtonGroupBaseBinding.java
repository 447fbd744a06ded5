/*
 * Abstract binding for a layout with one toggle group and seven buttons, four typed as
 * MaterialButton and three as plain Button. The constructor stores whatever views a subclass
 * passes. inflate() has the library build the binding registered for the
 * fragment_epub_bookmark_actions layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import tw.com.dordalor.app.books_ebook_android.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonGroupBaseBinding extends ViewDataBinding  {
    /**
     * Assigned in the static block rather than at its declaration, so it is not a compile-time
     * constant. Other classes read it at run time, and doing so initializes this class.
     */
    public static final int ZERO;

    // views
    public final com.google.android.material.button.MaterialButton primaryButton;
    public final android.widget.Button cancelButton;
    public final android.widget.Button okButton;
    public final com.google.android.material.button.MaterialButton shareButton;
    public final com.google.android.material.button.MaterialButton saveButton;
    public final android.widget.Button closeButton;
    public final com.google.android.material.button.MaterialButton toggleButton;
    public final com.google.android.material.button.MaterialButtonToggleGroup buttonGroup;

    static {
        ZERO = 0;
    }

    public ButtonGroupBaseBinding(Object bindingComponent, View root
        , com.google.android.material.button.MaterialButton primaryButton
        , android.widget.Button cancelButton
        , android.widget.Button okButton
        , com.google.android.material.button.MaterialButton shareButton
        , com.google.android.material.button.MaterialButton saveButton
        , android.widget.Button closeButton
        , com.google.android.material.button.MaterialButton toggleButton
        , com.google.android.material.button.MaterialButtonToggleGroup buttonGroup
    ) {
        // The 0 is the count of observable fields, so the library tracks none for this binding.
        super(bindingComponent, root, 0);
        this.primaryButton = primaryButton;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.shareButton = shareButton;
        this.saveButton = saveButton;
        this.closeButton = closeButton;
        this.toggleButton = toggleButton;
        this.buttonGroup = buttonGroup;
    }

    public static ButtonGroupBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot true needs a non-null root. With false, a non-null root only supplies
        // layout parameters for the inflated view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_epub_bookmark_actions, root, attachToRoot, null);
    }
}
