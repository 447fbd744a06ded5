package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding with a single ImageView and no bindable variables. It passes 0 observed fields to super.
 */
public abstract class ImageOnlyBinding extends ViewDataBinding {

    /** 顯示單一圖像的 {@link ImageView}。 */
    public final ImageView imageView;

    /**
     * 這個 binding 沒有 bindable 變數，只提供圖片視圖給 code 操作。
     *
     * @param bindingComponent  DataBinding 元件
     * @param root        已 inflate 的根視圖
     * @param imageView   目標檢視
     */
    public ImageOnlyBinding(Object bindingComponent, View root, ImageView imageView) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
    }

    public static final int BINDING_VERSION;
    static {
        BINDING_VERSION = 0;
    }
}
