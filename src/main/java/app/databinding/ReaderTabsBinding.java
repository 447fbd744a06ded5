package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.tabs.TabLayout;

/**
 * 含兩個 {@link FragmentContainerView} 與一個 {@link TabLayout} 的 DataBinding 類別。
 *
 * 本 Binding 不繫結任何 ViewModel，只提供 View 參考。
 */
public abstract class ReaderTabsBinding extends ViewDataBinding {

    /** 第一個 fragment 容器。 */
    public final FragmentContainerView firstFragmentContainer;

    /** 第二個 fragment 容器。 */
    public final FragmentContainerView secondFragmentContainer;

    /** 標籤列。 */
    public final TabLayout tabLayout;

    /**
     * 保存傳入的 layoutFirst/layoutTwo/tabLayout 參考。
     *
     * @param bindingComponent  DataBinding 元件
     * @param root         已 inflate 的根 view
     * @param layoutFirst  第一個 FragmentContainerView
     * @param layoutTwo    第二個 FragmentContainerView
     * @param tabLayout    標籤列
     */
    public ReaderTabsBinding(Object bindingComponent, View root, FragmentContainerView layoutFirst, FragmentContainerView layoutTwo, TabLayout tabLayout) {
        // 無受觀察的欄位
        super(bindingComponent, root, 0);
        // layoutFirst and layoutTwo are stored as firstFragmentContainer and
        // secondFragmentContainer. ReaderTabsBindingImpl passes view-array indexes 2 and 3 for
        // them and 1 for tabLayout.
        this.firstFragmentContainer = layoutFirst;
        this.secondFragmentContainer = layoutTwo;
        this.tabLayout = tabLayout;
    }

    public static final int BINDING_VERSION;
    static {
        BINDING_VERSION = 0;
    }
}
