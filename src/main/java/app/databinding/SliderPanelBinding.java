package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;

import viewer.ViewerViewModel;

/**
 * 底部滑桿控制面板的 {@link ViewDataBinding}。
 *
 * 提供 Slider、兩個文字視圖與兩顆按鈕 ({@link #closeButton}/{@link #playButton})；
 * {@link ViewerViewModel#loading} 決定 close 按鈕是否可以點擊。
 */
public abstract class SliderPanelBinding extends ViewDataBinding {

    /** 標題文字視圖。 */
    public final TextView titleView;

    /** 播放按鈕。 */
    public final Button playButton;

    /** 時間文字視圖。 */
    public final TextView timeView;

    /** 面板上的 {@link Slider}。 */
    public final Slider seekSlider;

    /** close 按鈕。 */
    public final Button closeButton;

    /** 面板的根 {@link ConstraintLayout}。 */
    public final ConstraintLayout rootLayout;

    /** 綁定的 {@link ViewerViewModel}。 */
    public ViewerViewModel viewModel;

    /**
     * Parameters come in a different order from the fields, with bindingComponent last, and
     * SliderPanelBindingImpl passes them by position. The single observed slot is local field id
     * 0, used for viewModel.loading.
     */
    public SliderPanelBinding(View root, Button playButton, Button closeButton, TextView titleView, TextView timeView, ConstraintLayout rootLayout, Slider seekSlider, Object bindingComponent) {
        // 1 個受觀察的欄位
        super(bindingComponent, root, 1);
        this.titleView = titleView;
        this.playButton = playButton;
        this.timeView = timeView;
        this.seekSlider = seekSlider;
        this.closeButton = closeButton;
        this.rootLayout = rootLayout;
    }

    /**
     * Data Binding 的變數 setter。
     *
     * @param viewModel {@link ViewerViewModel} 可能為 {@code null}
     */
    public abstract void setViewModel(ViewerViewModel viewModel);

    public static final int BINDING_VERSION;
    static {
        BINDING_VERSION = 0;
    }
}
