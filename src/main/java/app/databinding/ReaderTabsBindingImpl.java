package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.tabs.TabLayout;

/**
 * 實作 {@link ReaderTabsBinding} 的簡單 binder。
 *
 * 本實作不產生任何監聽器或 rebinding：
 * 只在建構時取出兩個 fragment 容器以及 {@link TabLayout}。
 */
public final class ReaderTabsBindingImpl extends ReaderTabsBinding {

    // -----------------------------------------------------------------------------------------
    // 靜態初始化
    // -----------------------------------------------------------------------------------------
    /** 用來儲存 layout 檔案中 View ID 與欄位索引的對應關係。 */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Index 1 is the TabLayout, and 2 and 3 are the fragment containers. Index 0 is the
        // LinearLayout root and has no entry.
        VIEW_IDS.put(R.id.fragment_epub_reflow_able_settings_tab_layout, 1);
        VIEW_IDS.put(R.id.layout_first, 2);
        VIEW_IDS.put(R.id.layout_two, 3);
    }
    // -----------------------------------------------------------------------------------------
    // 實例欄位
    /** 記錄是否仍有待處理的繫結。 */
    public long dirtyFlags = -1L;

    // -----------------------------------------------------------------------------------------
    // 初始化
    // -----------------------------------------------------------------------------------------
    /**
     * @param bindings     DataBinding 系統提供的 {@link DataBindingComponent}
     * @param root         已 inflate 的根 view
     */
    public ReaderTabsBindingImpl(DataBindingComponent bindings, View root) {
        // 4 is one past the highest index in VIEW_IDS (3).
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 4, null, VIEW_IDS));
    }
    /** 接收已從 layout 取出之 View 陣列的建構器。 */
    private ReaderTabsBindingImpl(DataBindingComponent bindings, View root, Object[] bindingsAndViews) {
        // Array index 1 becomes tabLayout even though it is the last constructor argument.
        super(bindings, root,
                /* layoutFirst*/    (FragmentContainerView) bindingsAndViews[2],
                /* layoutTwo*/      (FragmentContainerView) bindingsAndViews[3],
                /* tabLayout  */    (TabLayout) bindingsAndViews[1]);
        ((LinearLayout) bindingsAndViews[0]).setTag(null);
        setRootTag(root);
        synchronized(this) {
            // A single bit, so hasPendingBindings() reports a pending bind until executeBindings() runs once.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    // -----------------------------------------------------------------------------------------
    // BaseObservable回調
    // -----------------------------------------------------------------------------------------
    /** 沒有繫結運算式，只清除旗標。*/
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // -----------------------------------------------------------------------------------------
    // Pending bindings
    // -----------------------------------------------------------------------------------------
    /** 如果 dirtyFlags 非 0 即代表有變更，需要觸發 rebinding。 */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean onFieldChange(int index, Object object, int fieldId) {
        // No observed fields, so every notification returns false.
        return false;
    }
}
