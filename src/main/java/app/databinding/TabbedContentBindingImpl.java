/*
 * Builds TabbedContentBinding from a fourteen-slot view array: a LinearLayout root at slot 0 and
 * thirteen views found by id. Ten slots become superclass fields. The three tab items at slots 3
 * to 5 are only cast, which checks their type at construction time. After tagging the root, the
 * constructor flags one pending pass and requests a rebind. executeBindings() then only clears the
 * flag, since nothing is observed.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public final class TabbedContentBindingImpl extends TabbedContentBinding {
  /**
   * The ids map to slots 1 to 13. The three fragment_note_list_view ids hold the tab items.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.frame_container, 1);
    sViewsWithIds.put(R.id.fragment_note_list_tab_layout, 2);
    sViewsWithIds.put(R.id.fragment_note_list_view_3, 3);
    sViewsWithIds.put(R.id.fragment_note_list_view_4, 4);
    sViewsWithIds.put(R.id.fragment_note_list_view_5, 5);
    sViewsWithIds.put(R.id.refresh_layout, 6);
    sViewsWithIds.put(R.id.fragment_note_list_recycler_view, 7);
    sViewsWithIds.put(R.id.fragment_note_list_content_layout, 8);
    sViewsWithIds.put(R.id.fragment_note_list_title_text, 9);
    sViewsWithIds.put(R.id.fragment_note_list_action_button, 10);
    sViewsWithIds.put(R.id.fragment_note_list_app_bar_layout, 11);
    sViewsWithIds.put(R.id.second_fragment_container, 12);
    sViewsWithIds.put(R.id.first_fragment_container, 13);
  }

  public long mDirtyFlags = -1L;

  public TabbedContentBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    // 14 = the root plus the 13 mapped ids.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 14, null, sViewsWithIds));
  }

  private TabbedContentBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // The first fragment container comes from slot 13 and the second from slot 12. The title is
    // slot 9 and the action button slot 10.
    super(_bindingComponent, _root, (AppBarLayout) bindings[11], (Button) bindings[10],
        (FragmentContainerView) bindings[13], (FragmentContainerView) bindings[12],
        (LinearLayout) bindings[8], (FrameLayout) bindings[1], (RecyclerView) bindings[7],
        (SwipeRefreshLayout) bindings[6], (TabLayout) bindings[2], (TextView) bindings[9]);
    // the tab items have no fields, their views are only type-checked
    TabItem firstTab = (TabItem) bindings[3];
    // The second tab comes from slot 5 and the third from slot 4, the reverse of the id names.
    // These locals are not stored anywhere after the constructor.
    TabItem secondTab = (TabItem) bindings[5];
    TabItem thirdTab = (TabItem) bindings[4];
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(_root);
    synchronized(this) {
        // Setting 0x1 keeps hasPendingBindings() true until the first executeBindings() clears it.
        this.mDirtyFlags = 0x1L;
    }
    // Runs the pass that clears the initial flag.
    requestRebind();
  }

  /**
   * True while any flag is still pending. The flag is read under the same lock that executeBindings() uses to
   * clear it.
   */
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
    // No local observables were registered, so no field change triggers a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Only clears the flags; no view is updated.
      mDirtyFlags = 0;
    }
  }
}
