package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import tw.com.dordalor.app.books_ebook_android.widget.BerkeleyAppBarLayout;

public abstract class AppBarListBinding extends ViewDataBinding  {
    /**
     * Not a constant expression, since the static block assigns it; other classes read it at run
     * time.
     */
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
}
