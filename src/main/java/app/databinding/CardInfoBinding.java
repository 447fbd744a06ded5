package app.databinding;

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
    sViewsWithIds.put(2131362963, 1);
    sViewsWithIds.put(2131362372, 2);
    sViewsWithIds.put(2131362056, 3);
    sViewsWithIds.put(2131362125, 4);
    sViewsWithIds.put(2131363034, 5);
    sViewsWithIds.put(2131362073, 6);
    sViewsWithIds.put(2131363041, 7);
    sViewsWithIds.put(2131362978, 8);
    sViewsWithIds.put(2131362392, 9);
    sViewsWithIds.put(2131362974, 10);
    sViewsWithIds.put(2131362973, 11);
    sViewsWithIds.put(2131362072, 12);
  }

  public long dirtyFlags = -1L;

  public CardInfoBinding(final DataBindingComponent component, final View root) {
    // 13 slots: sViewsWithIds fills indices 1 to 12, and slot 0 is cast to MaterialCardView below.
    this(component, root, ViewDataBinding.mapBindings(component, root, 13, null, CardInfoBinding.sViewsWithIds));
  }

  private CardInfoBinding(final DataBindingComponent component, final View root, final Object[] bindings) {
    // Parameters take slots by position. For example, primaryButton is slot 3 (id 2131362056) and
    // titleText is slot 1 (id 2131362963). Slots 2 and 10 are looked up but never passed on.
    super(component, root, (MaterialButton) bindings[3], (Button) bindings[12], (Button) bindings[6], (CheckBox) bindings[4], (Group) bindings[9], (TextView) bindings[1], (TextView) bindings[11], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[7]);
    ((MaterialCardView) bindings[0]).setTag(null);
    this.setRootTag(root);
    synchronized(this) {
        // Starts dirty, so hasPendingBindings() returns true until executeBindings() sets the flags to 0.
        this.dirtyFlags = 1L;
    }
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
    return true;
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object objectVar, final int index) {
    return false;
  }

}
