/*
 * Builds the toolbar binding over an inflated view tree. mapBindings finds nine views by id and
 * puts them into a ten-slot array, and the private constructor passes them to the base in the
 * base's parameter order. There are no variables, so a binding pass only clears the pending bit
 * set at construction.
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

/**
 * Binding with no variables. onFieldChange() never marks a change, so after the first pass executeBindings() only clears
 * bits.
 */
public final class ThemeSelectorBindingImpl extends ThemeSelectorBinding {

    /**
     * The slots don't follow the option order, so the constructor picks by number: option_one is
     * 2, option_two 6, option_three 5, option_four 3 and option_five 4. The super call feeds these
     * to optionOne through optionFive in turn.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.option_group, 1);
        VIEW_IDS.put(R.id.option_one, 2);
        VIEW_IDS.put(R.id.option_four, 3);
        VIEW_IDS.put(R.id.option_five, 4);
        VIEW_IDS.put(R.id.option_three, 5);
        VIEW_IDS.put(R.id.option_two, 6);
        VIEW_IDS.put(R.id.fragment_note_list_toolbar_viewer_title_text, 7);
        VIEW_IDS.put(R.id.fragment_note_list_toolbar_viewer_cancel_button, 8);
        VIEW_IDS.put(R.id.save_button, 9);
    }

    public long dirtyFlags;

    public ThemeSelectorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the array length: slot 0 for the root and slots 1 to 9 from VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
    }

    private ThemeSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(
                bindingComponent,
                root,
                (MaterialButton) views[9],
                (MaterialButton) views[8],
                (RadioButton) views[2],
                (RadioButton) views[6],
                (RadioButton) views[5],
                (RadioButton) views[3],
                (RadioButton) views[4],
                (RadioGroup) views[1],
                (TextView) views[7]
        );

        // -1 marks every bit during wiring and is narrowed to 1 below.
        this.dirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        // Stores this binding on the root view after slot 0's tag is cleared, so the binding can
        // be found from that view.
        setRootTag(root);

        synchronized (this) {
            // One pending bit, so hasPendingBindings() reports true until executeBindings() clears it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    // 바인딩된 변수가 없으므로 대기 중인 플래그만 지웁니다.
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    // 아직 반영되지 않은 변경이 있는지 확인합니다.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 관찰 중인 필드가 없으므로 항상 false를 반환합니다.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
