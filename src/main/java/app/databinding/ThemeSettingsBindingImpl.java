/*
 * Concrete binder for the reading-mode settings layout. It maps the inflated views into a 24-entry
 * array, hands selected entries to ThemeSettingsBinding as typed fields, and then evaluates no
 * binding expressions. The only state is dirtyFlags, which the constructor sets to 1 and the first
 * executeBindings clears. As a result, hasPendingBindings answers true only until that first pass.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ThemeSettingsBindingImpl extends ThemeSettingsBinding {

    /** 用來儲存 layout 檔案中 View ID 與欄位索引的對應關係。 */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Each id is given a slot from 1 to 23 in the array built by mapBindings. Slot 0 is not
        // listed because it holds the root NestedScrollView that the constructor reads, which is
        // why the array size is 24.
        VIEW_IDS.put(R.id.fragment_epub_fixed_layout_settings_view_1, 1);
        VIEW_IDS.put(R.id.fragment_epub_fixed_layout_settings_third_toggle_group, 2);
        VIEW_IDS.put(R.id.fragment_epub_fixed_layout_settings_first_button, 3);
        VIEW_IDS.put(R.id.eighth_button, 4);
        VIEW_IDS.put(R.id.sixth_button, 5);
        VIEW_IDS.put(R.id.fragment_epub_reflow_able_read_mode_settings_view_6, 6);
        VIEW_IDS.put(R.id.fragment_epub_reflow_able_read_mode_settings_view_7, 7);
        VIEW_IDS.put(R.id.fragment_epub_reflow_able_read_mode_settings_view_8, 8);
        VIEW_IDS.put(R.id.fragment_epub_reflow_able_read_mode_settings_view_9, 9);
        VIEW_IDS.put(R.id.fragment_epub_reflow_able_read_mode_settings_view_10, 10);
        VIEW_IDS.put(R.id.fragment_epub_fixed_layout_settings_view_21, 11);
        VIEW_IDS.put(R.id.fragment_epub_fixed_layout_settings_second_toggle_group, 12);
        VIEW_IDS.put(R.id.ninth_button, 13);
        VIEW_IDS.put(R.id.fragment_epub_fixed_layout_settings_second_button, 14);
        VIEW_IDS.put(R.id.fragment_epub_fixed_layout_settings_view_6, 15);
        VIEW_IDS.put(R.id.fourth_toggle_group, 16);
        VIEW_IDS.put(R.id.eleventh_button, 17);
        VIEW_IDS.put(R.id.tenth_button, 18);
        VIEW_IDS.put(R.id.fragment_epub_reflow_able_read_mode_settings_view_19, 19);
        VIEW_IDS.put(R.id.fragment_epub_fixed_layout_settings_first_toggle_group, 20);
        VIEW_IDS.put(R.id.fragment_epub_fixed_layout_settings_fifth_button, 21);
        VIEW_IDS.put(R.id.fragment_epub_fixed_layout_settings_third_button, 22);
        VIEW_IDS.put(R.id.fragment_epub_fixed_layout_settings_fourth_button, 23);
    }

    /**
     * Starts at -1 from the initializer, but the constructor overwrites it with 1 before any bind
     * can run.
     */
    public long dirtyFlags = -1L;

    public ThemeSettingsBindingImpl(DataBindingComponent bindings, View root) {
        // Asks mapBindings for 24 entries, one for each slot index used by VIEW_IDS plus slot 0,
        // and forwards the array to the private constructor.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 24, null, VIEW_IDS));
    }
    /** 接收已從 layout 取出之 View 陣列的建構器。 */
    private ThemeSettingsBindingImpl(DataBindingComponent bindings, View root, Object[] bindingsAndViews) {
        // This call fixes which slot feeds which field; for example, slot 3 becomes
        // themeDefaultButton and slot 20 becomes themeGroup. Changing VIEW_IDS without updating
        // these indices stores the wrong view, or fails the cast if the type differs.
        super(bindings, root,
                (Button) bindingsAndViews[3],
                (Button) bindingsAndViews[14],
                (Button) bindingsAndViews[10],
                (Button) bindingsAndViews[22],
                (Button) bindingsAndViews[23],
                (Button) bindingsAndViews[21],
                (Button) bindingsAndViews[5],
                (Button) bindingsAndViews[4],
                (Button) bindingsAndViews[13],
                (Button) bindingsAndViews[9],
                (Button) bindingsAndViews[18],
                (Button) bindingsAndViews[17],
                (Button) bindingsAndViews[8],
                (MaterialButtonToggleGroup) bindingsAndViews[20],
                (MaterialButtonToggleGroup) bindingsAndViews[12],
                (MaterialButtonToggleGroup) bindingsAndViews[2],
                (MaterialButtonToggleGroup) bindingsAndViews[16],
                (MaterialButtonToggleGroup) bindingsAndViews[7]);
        ((NestedScrollView) bindingsAndViews[0]).setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        synchronized (this) {
            // Set to 1 so hasPendingBindings() reports a pending bind until the first executeBindings() clears it.
            dirtyFlags = 1L;
        }
        // Schedules executeBindings, which here only clears the flag set just above.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /// 沒有受觀察的欄位
    @Override
    public final boolean onFieldChange(int localFieldId, Object field, int fieldId) {
        // Always false, since the constructor reserved no observable slots and nothing here
        // registers one, so no field change triggers a rebind.
        return false;
    }
    @Override
    public final void executeBindings() {
        /**
         * 沒有 Data Binding expressions，
         * 只需清除旗標。
         */
        synchronized (this) {
            // There is nothing to evaluate; clearing the flags is what makes hasPendingBindings() return false
            // afterwards.
            dirtyFlags = 0L;
        }
    }

}
