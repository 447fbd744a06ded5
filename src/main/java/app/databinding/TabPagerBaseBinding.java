/*
 * Abstract binding that keeps a FrameLayout, a TabLayout and a ViewPager2, all passed in by a
 * subclass, in final fields, and has no inflate helper.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TabPagerBaseBinding extends ViewDataBinding  {
    public static final int ZERO;

    // views
    public final android.widget.FrameLayout container;
    public final com.google.android.material.tabs.TabLayout tabs;
    public final androidx.viewpager2.widget.ViewPager2 pager;

    static {
        ZERO = 0;
    }

    public TabPagerBaseBinding(Object bindingComponent, View root
        , android.widget.FrameLayout container
        , com.google.android.material.tabs.TabLayout tabs
        , androidx.viewpager2.widget.ViewPager2 pager
    ) {
        // The 0 is the observable field count; none are tracked.
        super(bindingComponent, root, 0);
        this.container = container;
        this.tabs = tabs;
        this.pager = pager;
    }
}
