/*
 * Holds typed references to the reader toolbar layout's views, so callers reach them without
 * looking each one up by id. The generated subclass finds the views and passes them to the
 * constructor, and inflate creates that subclass from the layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import tw.com.dordalor.app.books_ebook_android.R;

/**
 * Binding of the reader's toolbar (fragment_epub_toolbar): its six buttons and toggles, the root
 * layout and the publisher's name. The views are stored in parameter order.
 */
public abstract class ButtonGroupBindingBase extends ViewDataBinding {

    // views
    public final MaterialButton bookmarkButton;
    public final MaterialButton bookmarkToggle;
    public final MaterialButton commentButton;
    public final MaterialButton markerButton;
    public final MaterialButton searchButton;
    public final MaterialButton settingsToggle;
    public final LinearLayout toolbarLayout;
    public final TextView publisherName;

    public ButtonGroupBindingBase(Object bindingComponent, View root
        , MaterialButton bookmarkButton
        , MaterialButton bookmarkToggle
        , MaterialButton commentButton
        , MaterialButton markerButton
        , MaterialButton searchButton
        , MaterialButton settingsToggle
        , LinearLayout toolbarLayout
        , TextView publisherName
    ) {
        // The third argument is the number of observable fields the binding tracks; zero means
        // this binding registers none.
        super(bindingComponent, root, 0);
        this.bookmarkButton = bookmarkButton;
        this.bookmarkToggle = bookmarkToggle;
        this.commentButton = commentButton;
        this.markerButton = markerButton;
        this.searchButton = searchButton;
        this.settingsToggle = settingsToggle;
        this.toolbarLayout = toolbarLayout;
        this.publisherName = publisherName;
    }

    /**
     * With attachToRoot false, root only supplies the layout parameters and the caller adds the
     * returned binding's root view itself; with true, the view is also added to root.
     */
    public static ButtonGroupBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_epub_toolbar, root, attachToRoot, null);
    }
}
