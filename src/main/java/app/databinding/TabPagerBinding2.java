/*
 * Holds a TabLayout and a ViewPager2, set once by the constructor. With zero local fields passed
 * to the superclass, nothing observable is tracked.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding2 extends ViewDataBinding {
  public static final int DEFAULT_FLAGS = 0;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  public TabPagerBinding2(Object _bindingComponent, View _root,
      TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, 0);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
