/*
 * Binding for a LinearLayout-rooted layout of five buttons and a FragmentContainerView. The public
 * constructor maps six ids plus the root into seven slots. The private one casts them into the
 * base fields, clears the root's tag, stores itself on the root and schedules a pass, which only
 * resets the dirty flag.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public final class ButtonGroupBinding2 extends FiveButtonBaseBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_epub_book_summary_fragment_container, 1);
        sViewsWithIds.put(R.id.fragment_epub_book_summary_fifth_button, 2);
        sViewsWithIds.put(R.id.fragment_epub_book_summary_first_button, 3);
        sViewsWithIds.put(R.id.fragment_epub_book_summary_second_button, 4);
        sViewsWithIds.put(R.id.fragment_epub_book_summary_third_button, 5);
        sViewsWithIds.put(R.id.fragment_epub_book_summary_fourth_button, 6);
    }

    public ButtonGroupBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ButtonGroupBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is not slot order. Slots 3 to 6 become the first four buttons, slot 2
        // (the fifth_button id) becomes fifthButton, and slot 1 becomes fragmentContainer.
        super(bindingComponent, root, (Button) bindings[3], (Button) bindings[4], (Button) bindings[5],
                (Button) bindings[6], (Button) bindings[2], (FragmentContainerView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Nonzero, so hasPendingBindings reports work for that first scheduled pass.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
                this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int index) {
        // No observable fields exist, so a change never asks for a rebind.
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
