/*
 * Declares the binding for a layout with an action button and an icon, holding both as final
 * fields; the base constructor is told there are no observed fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import tw.com.dordalor.app.books_ebook_android.R;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonItemBinding extends ViewDataBinding {
    public static final int layoutResId = 0;
    public final MaterialButton actionButton;
    public final ImageView iconView;

    public ButtonItemBinding(Object obj, View view, MaterialButton materialButton, ImageView imageView) {
        super(obj, view, 0);
        this.actionButton = materialButton;
        this.iconView = imageView;
    }

    public static ButtonItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_epub_image with no binding component, attaching it only when
        // attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_epub_image, root, attachToRoot, null);
    }
}
