package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

/**
 * Exposes no view fields. The layout's one mapped text view is only cast in the constructor.
 */
public final class TextOnlyBindingImpl extends SimpleBindingBase {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131363154, 1);
  }

  public long mDirtyFlags = -1L;

  public TextOnlyBindingImpl(f_2 _bindingComponent, View _root) {
    // 2 slots: slot 0 is the root and slot 1 is the text view from the map.
    this(_bindingComponent, _root, ViewDataBinding.l(_root, 2, sViewsWithIds));
  }

  private TextOnlyBindingImpl(f_2 _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root, 0);
    // the text view has no field, its view is only type-checked
    AppCompatTextView textView = (AppCompatTextView) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    r(_root);
    synchronized(this) {
        // 0x1 keeps i() true until the first g() clears it.
        this.mDirtyFlags = 0x1L;
    }
    o();
  }

  @Override
  public final boolean i() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final boolean m(final int localFieldId, final int fieldId, final Object object) {
    // Nothing is observed, so every notification is ignored.
    return false;
  }

  @Override
  public final void g() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
