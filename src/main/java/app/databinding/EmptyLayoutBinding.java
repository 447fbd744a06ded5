/*
 * Declares a binding with no view fields for item_volume_key_page_settings_header; subclasses pass
 * their observed-field count through the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import tw.com.dordalor.app.books_ebook_android.R;

public abstract class EmptyLayoutBinding extends ViewDataBinding {
    public static final int layoutResId = 0;

    public EmptyLayoutBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public static EmptyLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates item_volume_key_page_settings_header with no binding component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_volume_key_page_settings_header, root, attachToRoot, null);
    }
}
