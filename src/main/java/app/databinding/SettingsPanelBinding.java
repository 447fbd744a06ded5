/*
 * Binds a scrolling panel of thirteen buttons, five toggle groups and a title: the public
 * constructor maps the view tree into 25 slots, slot 0 the root NestedScrollView and 1 to 24 from
 * sViewsWithIds, and the private constructor hands nineteen of them to ToggleButtonsBinding. The
 * layout has no variables, so the dirty flag is the only state: it starts at 1, executeBindings()
 * sets it to 0, and hasPendingBindings() reports whether it is nonzero.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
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
    // Table order differs from field order; for example slot 2 is the third toggle group and slot
    // 4 the eighth button, so the casts in the constructor, not this list, decide which field gets
    // which view.
    sViewsWithIds.put(R.id.fragment_epub_fixed_layout_settings_view_1, 1);
    sViewsWithIds.put(R.id.fragment_epub_fixed_layout_settings_third_toggle_group, 2);
    sViewsWithIds.put(R.id.fragment_epub_fixed_layout_settings_first_button, 3);
    sViewsWithIds.put(R.id.eighth_button, 4);
    sViewsWithIds.put(R.id.sixth_button, 5);
    sViewsWithIds.put(R.id.fragment_epub_fixed_layout_settings_view_6, 6);
    sViewsWithIds.put(R.id.fourth_toggle_group, 7);
    sViewsWithIds.put(R.id.eleventh_button, 8);
    sViewsWithIds.put(R.id.tenth_button, 9);
    sViewsWithIds.put(R.id.fragment_epub_fixed_layout_settings_title_text, 10);
    sViewsWithIds.put(R.id.fragment_epub_fixed_layout_settings_first_toggle_group, 11);
    sViewsWithIds.put(R.id.fragment_epub_fixed_layout_settings_fifth_button, 12);
    sViewsWithIds.put(R.id.fragment_epub_fixed_layout_settings_third_button, 13);
    sViewsWithIds.put(R.id.fragment_epub_fixed_layout_settings_fourth_button, 14);
    sViewsWithIds.put(R.id.fragment_epub_fixed_layout_settings_view_15, 15);
    sViewsWithIds.put(R.id.seventh_button, 16);
    sViewsWithIds.put(R.id.fragment_epub_fixed_layout_settings_view_17, 17);
    sViewsWithIds.put(R.id.fifth_toggle_group, 18);
    sViewsWithIds.put(R.id.twelfth_button, 19);
    sViewsWithIds.put(R.id.thirteenth_button, 20);
    sViewsWithIds.put(R.id.fragment_epub_fixed_layout_settings_view_21, 21);
    sViewsWithIds.put(R.id.fragment_epub_fixed_layout_settings_second_toggle_group, 22);
    sViewsWithIds.put(R.id.ninth_button, 23);
    sViewsWithIds.put(R.id.fragment_epub_fixed_layout_settings_second_button, 24);
  }

  /**
   * Replaced by 1 in the constructor once super() has run.
   */
  public long dirtyFlags = -1L;

  public SettingsPanelBinding(final DataBindingComponent component, final View root) {
    // 25 covers index 0 for the root and indices 1 to 24 from the table.
    this(component, root, ViewDataBinding.mapBindings(component, root, 25, null, SettingsPanelBinding.sViewsWithIds));
  }

  private SettingsPanelBinding(final DataBindingComponent component, final View root, final Object[] bindings) {
    // Slots go to parameters by position, not by table order. For example, firstButton takes slot
    // 3, which sViewsWithIds assigns to id R.id.fragment_epub_fixed_layout_settings_first_button, and titleText takes slot 10. Slots 1, 6,
    // 15, 17 and 21 are looked up but never passed on. Renumbering the table requires changing
    // these casts.
    super(component, root, (Button) bindings[3], (Button) bindings[24], (Button) bindings[13], (Button) bindings[14], (Button) bindings[12], (Button) bindings[5], (Button) bindings[16], (Button) bindings[4], (Button) bindings[23], (Button) bindings[9], (Button) bindings[8], (Button) bindings[19], (Button) bindings[20], (TextView) bindings[10], (MaterialButtonToggleGroup) bindings[11], (MaterialButtonToggleGroup) bindings[22], (MaterialButtonToggleGroup) bindings[2], (MaterialButtonToggleGroup) bindings[7], (MaterialButtonToggleGroup) bindings[18]);
    ((NestedScrollView) bindings[0]).setTag(null);
    // Attaches this binding to the root before the first rebind is requested.
    this.setRootTag(root);
    synchronized(this) {
        // Starts dirty, so hasPendingBindings() returns true until executeBindings() clears the flags to 0.
        this.dirtyFlags = 1L;
    }
    // Schedules executeBindings(), which clears the flag just set.
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    // No view is updated; this lock pairs with the one in hasPendingBindings().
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
    // Both -1 and 1 read as pending; only 0 means up to date.
    return true;
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object objectVar, final int index) {
    // With no observable fields bound, a field change never causes a rebind.
    return false;
  }

}
