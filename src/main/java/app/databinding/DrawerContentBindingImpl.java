/*
 * Builds DrawerContentBinding from a view tree with seventeen slots: a drawer root at slot 0 and
 * sixteen views found through the id map. It casts each slot to its field type and clears the
 * root's plain tag. It then stores the binding on the root, flags one pending pass and requests a
 * rebind. No expressions or observables exist, so executeBindings() only resets the flag.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;

import tw.com.dordalor.app.books_ebook_android.widget.BerkeleyAppBarLayout;

public final class DrawerContentBindingImpl extends DrawerContentBinding {
  /**
   * Ids map to slots 1 to 16. The map is not in field order, so the constructor must follow it,
   * not the field list.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.fragment_nine, 1);
    sViewsWithIds.put(R.id.second_fragment_container, 2);
    sViewsWithIds.put(R.id.fragment_three, 3);
    sViewsWithIds.put(R.id.activity_epub_3_viewer_first_button, 4);
    sViewsWithIds.put(R.id.content_frame, 5);
    sViewsWithIds.put(R.id.activity_epub_3_viewer_card_view, 6);
    sViewsWithIds.put(R.id.activity_epub_3_viewer_second_button, 7);
    sViewsWithIds.put(R.id.activity_epub_3_viewer_title_text, 8);
    sViewsWithIds.put(R.id.fragment_six, 9);
    sViewsWithIds.put(R.id.fragment_seven, 10);
    sViewsWithIds.put(R.id.fragment_four, 11);
    sViewsWithIds.put(R.id.navigation_view, 12);
    sViewsWithIds.put(R.id.activity_epub_3_viewer_app_bar_layout, 13);
    sViewsWithIds.put(R.id.fragment_epub_book_summary_fragment_container, 14);
    sViewsWithIds.put(R.id.fragment_two, 15);
    sViewsWithIds.put(R.id.fragment_five, 16);
  }

  public long mDirtyFlags = -1L;

  public DrawerContentBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    // 17 = the root at slot 0 plus the 16 mapped ids.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 17, null, sViewsWithIds));
  }

  private DrawerContentBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // For example, fragmentOne comes from slot 14 (fragment_epub_book_summary_fragment_container).
    // fragmentEight comes from slot 2 (second_fragment_container) and fragmentNine from slot 1.
    // The app bar is slot 13 and the two toolbar buttons are slots 4 and 7. A wrong slot fails
    // here with a ClassCastException, or silently binds the wrong view of the same type.
    super(_bindingComponent, _root, (BerkeleyAppBarLayout) bindings[13], (MaterialButton) bindings[4],
        (MaterialButton) bindings[7], (FragmentContainerView) bindings[14],
        (FragmentContainerView) bindings[15], (FragmentContainerView) bindings[3],
        (FragmentContainerView) bindings[11], (FragmentContainerView) bindings[16],
        (FragmentContainerView) bindings[9], (FragmentContainerView) bindings[10],
        (FragmentContainerView) bindings[2], (FragmentContainerView) bindings[1],
        (DrawerLayout) bindings[0], (FrameLayout) bindings[5], (MaterialCardView) bindings[6],
        (NavigationView) bindings[12], (TextView) bindings[8]);
    // Clears the root's plain tag before setRootTag() attaches this binding to the root.
    this.drawerLayout.setTag(null);
    setRootTag(_root);
    synchronized(this) {
        // 0x1 keeps hasPendingBindings() true until the first executeBindings() clears it.
        this.mDirtyFlags = 0x1L;
    }
    // Triggers the pass that clears the flag just set.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // With zero local fields passed to the superclass, no observable can call back with a change.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // There is nothing to bind, so the pass only marks the binding clean.
      mDirtyFlags = 0;
    }
  }
}
