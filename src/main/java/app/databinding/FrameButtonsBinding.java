/*
 * Binds a frame layout of nine buttons and a toggle group: the public constructor maps the view
 * tree into 11 slots, slot 0 the root FrameLayout and 1 to 10 from sViewsWithIds, and the private
 * constructor passes them to ActionButtonsBinding. With no layout variables, requestRebind() leads
 * to an executeBindings() that only clears dirtyFlags, and field changes are ignored.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class FrameButtonsBinding extends ActionButtonsBinding  {

  // View ids mapped to their index in the bindings array.
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.fragment_epub_highlight_actions_view_1, 1);
    sViewsWithIds.put(R.id.fragment_epub_highlight_actions_view_2, 2);
    sViewsWithIds.put(R.id.fragment_epub_highlight_actions_view_3, 3);
    sViewsWithIds.put(R.id.fragment_epub_highlight_actions_view_4, 4);
    sViewsWithIds.put(R.id.fragment_epub_highlight_actions_view_5, 5);
    sViewsWithIds.put(R.id.fragment_epub_highlight_actions_view_6, 6);
    sViewsWithIds.put(R.id.fragment_epub_highlight_actions_view_7, 7);
    // Slots 8 and 9 use ids outside the view_N pattern: save_button becomes thirdButton and
    // R.id.fragment_epub_toolbar_view_4 becomes secondButton.
    sViewsWithIds.put(R.id.save_button, 8);
    sViewsWithIds.put(R.id.fragment_epub_toolbar_view_4, 9);
    sViewsWithIds.put(R.id.fragment_epub_highlight_actions_view_10, 10);
  }

  /**
   * The constructor overwrites this with 1 after super() returns.
   */
  public long dirtyFlags = -1L;

  public FrameButtonsBinding(final DataBindingComponent component, final View root) {
    // Eleven slots: the root plus ten ids, indices 0 to 10.
    this(component, root, ViewDataBinding.mapBindings(component, root, 11, null, FrameButtonsBinding.sViewsWithIds));
  }

  private FrameButtonsBinding(final DataBindingComponent component, final View root, final Object[] bindings) {
    // Every slot from 1 to 10 is used exactly once. For example, firstButton is slot 5 (id
    // R.id.fragment_epub_highlight_actions_view_5) and toggleGroup is slot 1 (id R.id.fragment_epub_highlight_actions_view_1). Renumbering the table requires
    // changing these casts.
    super(component, root, (MaterialButton) bindings[5], (Button) bindings[9], (Button) bindings[8], (Button) bindings[6], (MaterialButton) bindings[4], (MaterialButton) bindings[2], (Button) bindings[7], (Button) bindings[10], (MaterialButton) bindings[3], (MaterialButtonToggleGroup) bindings[1]);
    ((FrameLayout) bindings[0]).setTag(null);
    // Ties this binding to the root view before the first rebind.
    this.setRootTag(root);
    synchronized(this) {
        // Starts dirty, so hasPendingBindings() returns true until executeBindings() clears the flags to 0.
        this.dirtyFlags = 1L;
    }
    // Queues executeBindings(), which resets dirtyFlags to 0.
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (this.dirtyFlags == 0L) {
            return false;
        }
    }
    // Any nonzero value, including the initial -1 and the constructor's 1, counts as pending.
    return true;
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object objectVar, final int index) {
    // Nothing observable is bound, so this never asks for a rebind.
    return false;
  }

}
