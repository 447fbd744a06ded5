package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import tw.com.dordalor.app.books_ebook_android.R;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;

import viewer.ReaderSettingsViewModel;
import viewer.ViewerPageViewModel;

/**
 * Abstract binding for the TTS control panel. It holds view references and two variables,
 * playbackModel and viewModel, whose setters TtsControlBindingImpl implements.
 */
public abstract class TtsControlBinding extends ViewDataBinding {

    /** 顯示 {@link ViewerPageViewModel} 標題資料的文字視圖。 */
    public final TextView titleView;

    /** 播放按鈕。 */
    public final Button playButton;

    /** 面板上的滑桿。 */
    public final Slider speedSlider;

    /** 跳過按鈕。 */
    public final Button skipButton;

    /** 顯示 {@link ViewerPageViewModel} 副標題資料的文字視圖。 */
    public final TextView timeView;

    /** 承載 TTS 播放面板的 {@link ConstraintLayout}。 */
    public final ConstraintLayout rootLayout;

    /** 綁定的 {@link ViewerPageViewModel}，提供標題與副標題文字。 */
    public ViewerPageViewModel playbackModel;

    /** 綁定的 {@link ReaderSettingsViewModel}，決定按鈕的顯示狀態。 */
    public ReaderSettingsViewModel viewModel;

    /**
     * 綁定建構子，設定所有視圖欄位。
     *
     * @param root                 已 inflate 的視圖，作為 binding root
     * @param titleView            顯示標題的文字視圖
     * @param playButton           播放按鈕
     * @param speedSlider          滑桿
     * @param skipButton           跳過按鈕
     * @param timeView             顯示副標題的文字視圖
     * @param rootLayout           TTS 面板的根layout
     * @param bindingComponent     DataBinding 元件
     */
    public TtsControlBinding(View root, Button playButton, Button skipButton, TextView titleView, TextView timeView, ConstraintLayout rootLayout, Slider speedSlider, Object bindingComponent) {
        // 4 個受觀察的欄位
        super(bindingComponent, root, 4);
        // Parameters arrive in a different order from the fields: the buttons come first and
        // bindingComponent last. TtsControlBindingImpl passes them by position, so any reorder
        // must be mirrored there. The four observed slots correspond to local field ids 0 to 3 in
        // TtsControlBindingImpl.m().
        this.titleView = titleView;
        this.playButton = playButton;
        this.speedSlider = speedSlider;
        this.skipButton = skipButton;
        this.timeView = timeView;
        this.rootLayout = rootLayout;
    }

    /**
     * 將 {@link ReaderSettingsViewModel} 與本 binding 建立關聯。
     */
    public abstract void setViewModel(ReaderSettingsViewModel viewModel);

    /**
     * 將 {@link ViewerPageViewModel} 與本 binding 建立關聯。
     */
    public abstract void setPlaybackModel(ViewerPageViewModel playbackModel);

    public static final int BINDING_VERSION;
    static {
        BINDING_VERSION = 0;
    }

    public static TtsControlBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.viewer_epub_footer_bar, root, attachToRoot, null);
    }
}
