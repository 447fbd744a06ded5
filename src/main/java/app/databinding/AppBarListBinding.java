/*
 * Abstract binding for a layout with an app bar and a RecyclerView. A subclass finds the two views
 * and passes them to the constructor, which keeps them in final fields. inflate() asks the library
 * to build whatever binding it registers for the named layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import tw.com.dordalor.app.books_ebook_android.R;
import androidx.recyclerview.widget.RecyclerView;

import tw.com.dordalor.app.books_ebook_android.widget.BerkeleyAppBarLayout;

public abstract class AppBarListBinding extends ViewDataBinding  {
    public static final int ZERO;

    // views
    public final BerkeleyAppBarLayout appBar;
    public final RecyclerView listView;

    static {
        ZERO = 0;
    }

    public AppBarListBinding(Object bindingComponent, View root
        , BerkeleyAppBarLayout appBar
        , RecyclerView listView
    ) {
        super(bindingComponent, root, 0);
        this.appBar = appBar;
        this.listView = listView;
    }

    public static AppBarListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes no binding component. The result is checked against AppBarListBinding on return,
        // so a binding of another class throws ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_volume_key_page_settings, root, attachToRoot, null);
    }
}
