/*
 * Binds a card layout by view id: the public constructor maps the inflated tree into 13 slots,
 * slot 0 the root card and 1 to 12 from sViewsWithIds, and the private one hands ten of them to
 * InfoPanelBinding. With no layout variables, a rebind only clears dirtyFlags and onFieldChange
 * never reports a change.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class CardInfoBinding extends InfoPanelBinding  {

  // View ids mapped to their index in the bindings array.
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each index must stay below the 13 passed to mapBindings; index 0 is kept for the root, which
    // the table does not list.
    sViewsWithIds.put(R.id.item_note_title_text, 1);
    sViewsWithIds.put(R.id.item_note_view_2, 2);
    sViewsWithIds.put(R.id.item_note_primary_button, 3);
    sViewsWithIds.put(R.id.option_check_box, 4);
    sViewsWithIds.put(R.id.footer_text, 5);
    sViewsWithIds.put(R.id.item_note_tertiary_button, 6);
    sViewsWithIds.put(R.id.extra_text, 7);
    sViewsWithIds.put(R.id.detail_text, 8);
    sViewsWithIds.put(R.id.info_group, 9);
    sViewsWithIds.put(R.id.item_note_view_10, 10);
    sViewsWithIds.put(R.id.subtitle_text, 11);
    sViewsWithIds.put(R.id.item_note_secondary_button, 12);
  }

  /**
   * The constructor replaces this with 1 once super() has returned.
   */
  public long dirtyFlags = -1L;

  public CardInfoBinding(final DataBindingComponent component, final View root) {
    // The 13 is the slot count: the root plus the twelve ids in the table.
    this(component, root, ViewDataBinding.mapBindings(component, root, 13, null, CardInfoBinding.sViewsWithIds));
  }

  private CardInfoBinding(final DataBindingComponent component, final View root, final Object[] bindings) {
    // Parameters take slots by position. For example, primaryButton is slot 3 (id R.id.item_note_primary_button) and
    // titleText is slot 1 (id R.id.item_note_title_text). Slots 2 and 10 are looked up but never passed on.
    super(component, root, (MaterialButton) bindings[3], (Button) bindings[12], (Button) bindings[6], (CheckBox) bindings[4], (Group) bindings[9], (TextView) bindings[1], (TextView) bindings[11], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[7]);
    ((MaterialCardView) bindings[0]).setTag(null);
    // Records this binding on the root view before the first rebind is requested.
    this.setRootTag(root);
    synchronized(this) {
        // Starts dirty, so hasPendingBindings() returns true until executeBindings() sets the flags to 0.
        this.dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    // Nothing is bound here; only the dirty state is cleared, under the same lock that
    // hasPendingBindings() reads it with.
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
    return true;
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object objectVar, final int index) {
    return false;
  }

}
