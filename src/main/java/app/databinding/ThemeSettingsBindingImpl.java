package app.databinding;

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
        // Indexes run from 1 to 23. Index 0 is the NestedScrollView root, which has no entry here.
        VIEW_IDS.put(2131363036, 1);
        VIEW_IDS.put(2131363088, 2);
        VIEW_IDS.put(2131362031, 3);
        VIEW_IDS.put(2131362068, 4);
        VIEW_IDS.put(2131362047, 5);
        VIEW_IDS.put(2131363053, 6);
        VIEW_IDS.put(2131363091, 7);
        VIEW_IDS.put(2131362095, 8);
        VIEW_IDS.put(2131362086, 9);
        VIEW_IDS.put(2131362041, 10);
        VIEW_IDS.put(2131363014, 11);
        VIEW_IDS.put(2131363086, 12);
        VIEW_IDS.put(2131362082, 13);
        VIEW_IDS.put(2131362033, 14);
        VIEW_IDS.put(2131363042, 15);
        VIEW_IDS.put(2131363089, 16);
        VIEW_IDS.put(2131362090, 17);
        VIEW_IDS.put(2131362089, 18);
        VIEW_IDS.put(2131362994, 19);
        VIEW_IDS.put(2131363084, 20);
        VIEW_IDS.put(2131362046, 21);
        VIEW_IDS.put(2131362044, 22);
        VIEW_IDS.put(2131362045, 23);
    }

    public long dirtyFlags = -1L;

    public ThemeSettingsBindingImpl(DataBindingComponent bindings, View root) {
        // 24 is one past the highest index in VIEW_IDS (23).
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 24, null, VIEW_IDS));
    }
    /** 接收已從 layout 取出之 View 陣列的建構器。 */
    private ThemeSettingsBindingImpl(DataBindingComponent bindings, View root, Object[] bindingsAndViews) {
        // Casts follow ThemeSettingsBinding's constructor order. For example, themeDefaultButton
        // comes from index 3 and pageModeGroup from index 7.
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
        setRootTag(root);
        synchronized (this) {
            // Set to 1 so hasPendingBindings() reports a pending bind until the first executeBindings() clears it.
            dirtyFlags = 1L;
        }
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
        // No observed fields, so every change notification is declined.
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
