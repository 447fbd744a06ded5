/*
 * Gives TabPagerBinding2 its two views from a three-slot array: a frame root at slot 0, the tab
 * layout at slot 1 and the pager at slot 2. The constructor clears the root's tag, stores this
 * binding on the root, flags one pending pass and requests a rebind. No expressions or observables
 * are involved, so executeBindings() only marks the binding clean.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBindingImpl extends TabPagerBinding2 {
  /**
   * Slot 0 is the root, so the two ids start at 1.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.viewer_setting_reflowable_layout_host_tab_layout, 1);
    sViewsWithIds.put(R.id.view_pager, 2);
  }

  public long mDirtyFlags = -1L;

  public TabPagerBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    // Three slots: the root, the tab layout and the view pager.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, sViewsWithIds));
  }

  private TabPagerBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // The casts must match the layout. If a different view type sits at either id, a
    // ClassCastException is thrown here.
    super(_bindingComponent, _root, (TabLayout) bindings[1], (ViewPager2) bindings[2]);
    ((FrameLayout) bindings[0]).setTag(null);
    setRootTag(_root);
    synchronized(this) {
        // 0x1 marks the first pass as pending. executeBindings() only clears it, since there is nothing to bind.
        this.mDirtyFlags = 0x1L;
    }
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
    // Zero local fields were registered, so no change can arrive here.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
