/*
 * Binds a card layout that holds one text view: a 2-slot array gets the root card at 0 and the
 * topic text at 1, and the text view is handed to TextOnlyBaseBinding. There are no variables, so
 * a rebind only clears dirtyFlags.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardTextBinding extends TextOnlyBaseBinding  {

  // View ids mapped to their index in the bindings array.
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Index 1 must stay below the 2 passed to mapBindings.
    sViewsWithIds.put(R.id.item_epub_topic_text_view, 1);
  }

  public long dirtyFlags = -1L;

  public CardTextBinding(final DataBindingComponent component, final View root) {
    // Two slots: the root card and the single id above.
    this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, CardTextBinding.sViewsWithIds));
  }

  private CardTextBinding(final DataBindingComponent component, final View root, final Object[] bindings) {
    super(component, root, (TextView) bindings[1]);
    ((MaterialCardView) bindings[0]).setTag(null);
    this.setRootTag(root);
    synchronized(this) {
        // This replaces the field initializer's -1, so hasPendingBindings() returns true until executeBindings() sets the flags
        // to 0.
        this.dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    // Only the dirty state is cleared; no view is written.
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
    // Always false, since nothing observable is bound.
    return false;
  }

}
