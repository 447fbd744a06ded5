package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;

public final class SettingsPanelBinding extends ToggleButtonsBinding  {

  // View ids mapped to their index in the bindings array.
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131363036, 1);
    sViewsWithIds.put(2131363088, 2);
    sViewsWithIds.put(2131362031, 3);
    sViewsWithIds.put(2131362068, 4);
    sViewsWithIds.put(2131362047, 5);
    sViewsWithIds.put(2131363042, 6);
    sViewsWithIds.put(2131363089, 7);
    sViewsWithIds.put(2131362090, 8);
    sViewsWithIds.put(2131362089, 9);
    sViewsWithIds.put(2131363049, 10);
    sViewsWithIds.put(2131363084, 11);
    sViewsWithIds.put(2131362046, 12);
    sViewsWithIds.put(2131362044, 13);
    sViewsWithIds.put(2131362045, 14);
    sViewsWithIds.put(2131362967, 15);
    sViewsWithIds.put(2131362060, 16);
    sViewsWithIds.put(2131363050, 17);
    sViewsWithIds.put(2131363090, 18);
    sViewsWithIds.put(2131362091, 19);
    sViewsWithIds.put(2131362092, 20);
    sViewsWithIds.put(2131363014, 21);
    sViewsWithIds.put(2131363086, 22);
    sViewsWithIds.put(2131362082, 23);
    sViewsWithIds.put(2131362033, 24);
  }

  public long dirtyFlags = -1L;

  public SettingsPanelBinding(final DataBindingComponent component, final View root) {
    // 25 slots: sViewsWithIds fills indices 1 to 24, and slot 0 is cast to NestedScrollView below.
    this(component, root, ViewDataBinding.mapBindings(component, root, 25, null, SettingsPanelBinding.sViewsWithIds));
  }

  private SettingsPanelBinding(final DataBindingComponent component, final View root, final Object[] bindings) {
    // Slots go to parameters by position, not by table order. For example, firstButton takes slot
    // 3, which sViewsWithIds assigns to id 2131362031, and titleText takes slot 10. Slots 1, 6,
    // 15, 17 and 21 are looked up but never passed on. Renumbering the table requires changing
    // these casts.
    super(component, root, (Button) bindings[3], (Button) bindings[24], (Button) bindings[13], (Button) bindings[14], (Button) bindings[12], (Button) bindings[5], (Button) bindings[16], (Button) bindings[4], (Button) bindings[23], (Button) bindings[9], (Button) bindings[8], (Button) bindings[19], (Button) bindings[20], (TextView) bindings[10], (MaterialButtonToggleGroup) bindings[11], (MaterialButtonToggleGroup) bindings[22], (MaterialButtonToggleGroup) bindings[2], (MaterialButtonToggleGroup) bindings[7], (MaterialButtonToggleGroup) bindings[18]);
    ((NestedScrollView) bindings[0]).setTag(null);
    this.setRootTag(root);
    synchronized(this) {
        // Starts dirty, so hasPendingBindings() returns true until executeBindings() clears the flags to 0.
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
