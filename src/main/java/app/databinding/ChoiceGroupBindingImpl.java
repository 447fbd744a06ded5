/*
 * Wires the same ten-slot layout as the alternative implementation into ChoiceGroupBinding, but
 * with a different id-to-slot numbering. mapBindings() collects the root plus nine id-tagged
 * views. The constructor casts them into the superclass fields, flags one pending pass and
 * requests a rebind. No observables are registered and there are no expressions. executeBindings()
 * therefore only clears the flag.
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

public final class ChoiceGroupBindingImpl extends ChoiceGroupBinding {
  /**
   * Slot 0 is the root. The radio group takes slot 1 and the radio buttons take slots 2 to 6,
   * while the caption sits at slot 7.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.option_group, 1);
    sViewsWithIds.put(R.id.option_one, 2);
    sViewsWithIds.put(R.id.option_four, 3);
    sViewsWithIds.put(R.id.option_five, 4);
    sViewsWithIds.put(R.id.option_three, 5);
    sViewsWithIds.put(R.id.option_two, 6);
    sViewsWithIds.put(R.id.fragment_note_list_toolbar_viewer_title_text, 7);
    sViewsWithIds.put(R.id.fragment_note_list_toolbar_viewer_cancel_button, 8);
    sViewsWithIds.put(R.id.save_button, 9);
  }

  public long mDirtyFlags = -1L;

  public ChoiceGroupBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    // Ten slots: the root plus the nine ids listed above.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 10, null, sViewsWithIds));
  }

  private ChoiceGroupBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // Radio buttons one to five are read from slots 2, 6, 5, 3 and 4. So the layout order of the
    // option ids is not the order of the fields.
    super(_bindingComponent, _root, (MaterialButton) bindings[9], (MaterialButton) bindings[8],
        (RadioButton) bindings[2], (RadioButton) bindings[6], (RadioButton) bindings[5],
        (RadioButton) bindings[3], (RadioButton) bindings[4], (RadioGroup) bindings[1],
        (TextView) bindings[7]);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(_root);
    synchronized(this) {
        // 0x1 keeps hasPendingBindings() true until the first executeBindings() clears it.
        this.mDirtyFlags = 0x1L;
    }
    // Schedules the pass that calls executeBindings(), which resets mDirtyFlags to zero.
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
    // Nothing was registered, so no field change can require a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Clearing under the same lock as hasPendingBindings() keeps the two methods consistent when
      // called from different threads.
      mDirtyFlags = 0;
    }
  }
}
