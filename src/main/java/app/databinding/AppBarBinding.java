/*
 * Declares the view binding for a layout holding a BerkeleyAppBarLayout and a
 * FragmentContainerView, both exposed as final fields; AppBarBindingImpl supplies the concrete
 * binding logic.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import tw.com.dordalor.app.books_ebook_android.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import tw.com.dordalor.app.books_ebook_android.widget.BerkeleyAppBarLayout;

public abstract class AppBarBinding extends ViewDataBinding {
    public static final int layoutResId = 0;
    public final BerkeleyAppBarLayout appBarLayout;
    public final FragmentContainerView fragmentContainer;

    public AppBarBinding(Object obj, View view, BerkeleyAppBarLayout berkeleyAppBarLayout, FragmentContainerView fragmentContainerView) {
        // The 0 tells ViewDataBinding that this binding observes no data fields.
        super(obj, view, 0);
        this.appBarLayout = berkeleyAppBarLayout;
        this.fragmentContainer = fragmentContainerView;
    }

    public static AppBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_epub_last_page_promt and attaches it only when attachToRoot is true;
        // no binding component is passed.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_epub_last_page_promt, root, attachToRoot, null);
    }
}
