/*
 * Holds final references to the views of R.layout.activity_epub_3_viewer. These are a drawer root,
 * an app bar with a title and two buttons, a card, a navigation view, a content frame and nine
 * fragment containers. The generated subclass sets every field once in its constructor, and the
 * superclass gets zero local fields. The two inflate() overloads build the binding through
 * inflateInternal. The one-argument form delegates with no parent and no attachment.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import tw.com.dordalor.app.books_ebook_android.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;

import tw.com.dordalor.app.books_ebook_android.widget.BerkeleyAppBarLayout;

public abstract class DrawerContentBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS = 0;

  public final BerkeleyAppBarLayout appBarLayout;

  public final MaterialButton firstButton;

  public final MaterialButton secondButton;

  public final FragmentContainerView fragmentOne;

  public final FragmentContainerView fragmentTwo;

  public final FragmentContainerView fragmentThree;

  public final FragmentContainerView fragmentFour;

  public final FragmentContainerView fragmentFive;

  public final FragmentContainerView fragmentSix;

  public final FragmentContainerView fragmentSeven;

  public final FragmentContainerView fragmentEight;

  public final FragmentContainerView fragmentNine;

  /**
   * In DrawerContentBindingImpl this is the root view, slot 0 of the mapped array.
   */
  public final DrawerLayout drawerLayout;

  /**
   * The content frame is a separate view from the nine fragment containers.
   */
  public final FrameLayout contentFrame;

  public final MaterialCardView cardView;

  public final NavigationView navigationView;

  public final TextView titleText;

  public DrawerContentBinding(Object _bindingComponent, View _root,
      BerkeleyAppBarLayout appBarLayout, MaterialButton firstButton, MaterialButton secondButton,
      FragmentContainerView fragmentOne, FragmentContainerView fragmentTwo,
      FragmentContainerView fragmentThree, FragmentContainerView fragmentFour,
      FragmentContainerView fragmentFive, FragmentContainerView fragmentSix,
      FragmentContainerView fragmentSeven, FragmentContainerView fragmentEight,
      FragmentContainerView fragmentNine, DrawerLayout drawerLayout, FrameLayout contentFrame,
      MaterialCardView cardView, NavigationView navigationView, TextView titleText) {
    // Zero local fields are passed, which matches the subclass whose onFieldChange() always returns false.
    super(_bindingComponent, _root, 0);
    this.appBarLayout = appBarLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.fragmentOne = fragmentOne;
    this.fragmentTwo = fragmentTwo;
    this.fragmentThree = fragmentThree;
    this.fragmentFour = fragmentFour;
    this.fragmentFive = fragmentFive;
    this.fragmentSix = fragmentSix;
    this.fragmentSeven = fragmentSeven;
    this.fragmentEight = fragmentEight;
    this.fragmentNine = fragmentNine;
    this.drawerLayout = drawerLayout;
    this.contentFrame = contentFrame;
    this.cardView = cardView;
    this.navigationView = navigationView;
    this.titleText = titleText;
  }

  public static DrawerContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates the activity layout. When attachToRoot is true and root is non-null, the new tree
    // is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_epub_3_viewer, root, attachToRoot, null);
  }

  public static DrawerContentBinding inflate(LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and attachToRoot false, so the returned
    // tree is detached and the caller must place it.
    return inflate(inflater, null, false);
  }
}
