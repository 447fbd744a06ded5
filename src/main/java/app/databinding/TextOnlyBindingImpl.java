/*
 * Binds a root ConstraintLayout holding one text view, with no fields, expressions or observables.
 * mapBindings() fills a two-slot array: the root at 0 and the text view at 1, which is only
 * type-checked. The constructor stores the binding on the root, marks one pending pass and
 * requests a rebind. executeBindings() clears that mark.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class TextOnlyBindingImpl extends SimpleBindingBase {
  /**
   * Slot 1 is the only id-based slot; slot 0 is the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.activity_biometric_view_1, 1);
  }

  public long mDirtyFlags = -1L;

  public TextOnlyBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    // Two slots: the root and the single text view.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, null, sViewsWithIds));
  }

  private TextOnlyBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // Zero local fields, so onFieldChange() never has an observable to report.
    super(_bindingComponent, _root, 0);
    // the text view has no field, its view is only type-checked
    AppCompatTextView textView = (AppCompatTextView) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(_root);
    synchronized(this) {
        // 0x1 keeps hasPendingBindings() true until the first executeBindings() clears it.
        this.mDirtyFlags = 0x1L;
    }
    // The scheduled pass calls executeBindings(), after which hasPendingBindings() returns false.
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
      // Nothing is bound, so the pass only resets the flag.
      mDirtyFlags = 0;
    }
  }
}
