/*
 * Holds final references to the views of R.layout.fragment_note_list: an app bar with a title and
 * an action button, a tab layout, a content layout, a frame container, a swipe-to-refresh layout,
 * a recycler list, and two fragment containers. The generated subclass assigns each field once and
 * reports no observable fields. inflate() creates the binding through inflateInternal, without a
 * DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import tw.com.dordalor.app.books_ebook_android.R;

public abstract class TabbedContentBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS = 0;

  public final AppBarLayout appBarLayout;

  public final Button actionButton;

  public final FragmentContainerView firstFragmentContainer;

  public final FragmentContainerView secondFragmentContainer;

  public final LinearLayout contentLayout;

  public final FrameLayout frameContainer;

  /**
   * The list view; in TabbedContentBindingImpl it comes from slot 7.
   */
  public final RecyclerView recyclerList;

  /**
   * The refresh container; in TabbedContentBindingImpl it comes from slot 6.
   */
  public final SwipeRefreshLayout refreshLayout;

  public final TabLayout tabLayout;

  public final TextView titleText;

  public TabbedContentBinding(Object _bindingComponent, View _root,
      AppBarLayout appBarLayout, Button actionButton, FragmentContainerView firstFragmentContainer,
      FragmentContainerView secondFragmentContainer, LinearLayout contentLayout,
      FrameLayout frameContainer, RecyclerView recyclerList, SwipeRefreshLayout refreshLayout,
      TabLayout tabLayout, TextView titleText) {
    // Zero local fields are passed, which matches the subclass whose onFieldChange() always returns false.
    super(_bindingComponent, _root, 0);
    this.appBarLayout = appBarLayout;
    this.actionButton = actionButton;
    this.firstFragmentContainer = firstFragmentContainer;
    this.secondFragmentContainer = secondFragmentContainer;
    this.contentLayout = contentLayout;
    this.frameContainer = frameContainer;
    this.recyclerList = recyclerList;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
  }

  public static TabbedContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and root non-null, the inflated layout is added to root. Otherwise
    // the caller must attach binding.getRoot() itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_note_list, root, attachToRoot, null);
  }
}
