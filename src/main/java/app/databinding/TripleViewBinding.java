/*
 * Declares the binding for an item with an icon, a title and a subtitle, stored as final fields
 * set once in the constructor; TripleViewBindingImpl supplies the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import tw.com.dordalor.app.books_ebook_android.R;

public abstract class TripleViewBinding extends ViewDataBinding {
    public static final int layoutResId = 0;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;

    public TripleViewBinding(Object obj, View view, ImageView imageView, TextView textView, TextView textView2) {
        // Passing 0 means the binding observes no data fields.
        super(obj, view, 0);
        this.iconView = imageView;
        // The second and third parameters become title and subtitle in that order; swapping them
        // at a call site swaps the two texts.
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    /** Inflates fragment_epub_page_direction_tips, the layout DataBinderMapperImpl binds to this class. */
    public static TripleViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_epub_page_direction_tips, root, attachToRoot, null);
    }
}
