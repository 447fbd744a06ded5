/*
 * Gives ChoiceGroupBinding its concrete views without evaluating any binding expressions. The
 * constructor first has ViewDataBinding.mapBindings() walk the view tree into a ten-slot array
 * using this file's id-to-slot map. It then casts the slots into the superclass fields, marks one
 * pending flag and requests a rebind. executeBindings() only clears that flag, so after the first
 * pass nothing is pending until the object is discarded.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

public final class ChoiceGroupAltBindingImpl extends ChoiceGroupBinding {
  /**
   * Gives each view id its slot in the bindings array. Slot 0 is the root and has no entry. These
   * slot numbers differ from ChoiceGroupBindingImpl's: the caption is slot 1 here but slot 7
   * there. Each constructor must therefore cast against its own map.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.fragment_note_list_toolbar_viewer_title_text, 1);
    sViewsWithIds.put(R.id.option_group, 2);
    sViewsWithIds.put(R.id.option_one, 3);
    sViewsWithIds.put(R.id.option_four, 4);
    sViewsWithIds.put(R.id.option_five, 5);
    sViewsWithIds.put(R.id.option_three, 6);
    sViewsWithIds.put(R.id.option_two, 7);
    sViewsWithIds.put(R.id.fragment_note_list_toolbar_viewer_cancel_button, 8);
    sViewsWithIds.put(R.id.save_button, 9);
  }

  public long mDirtyFlags = -1L;

  public ChoiceGroupAltBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    // The array length of 10 covers the root at slot 0 plus the nine mapped slots, 1 to 9.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 10, null, sViewsWithIds));
  }

  private ChoiceGroupAltBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // Slot 9 becomes primaryButton and slot 8 becomes secondaryButton. The radio buttons one to
    // five come from slots 3, 7, 6, 4 and 5, in that order.
    super(_bindingComponent, _root, (MaterialButton) bindings[9], (MaterialButton) bindings[8],
        (RadioButton) bindings[3], (RadioButton) bindings[7], (RadioButton) bindings[6],
        (RadioButton) bindings[4], (RadioButton) bindings[5], (RadioGroup) bindings[2],
        (TextView) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(_root);
    synchronized(this) {
        // This non-zero value makes hasPendingBindings() report true until executeBindings() runs.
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
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
