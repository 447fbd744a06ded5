/*
 * Connects the slider footer panel to a ViewerViewModel: its ObservableBoolean loading sets
 * whether the close button is enabled, and two ClickForwarder instances route play and close
 * clicks back to onItemClicked. Bits reach dirtyFlags from three places: the constructor's initial
 * bit, setViewModel, and the loading observer through onFieldChange. Each of these is followed by
 * a rebind request. executeBindings snapshots and clears the bits and re-applies only the parts
 * whose masks match. The slider, title and time views are exposed as fields, but no code here
 * writes to them.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.slider.Slider;

import app.ui.listener.ClickForwarder;
import viewer.BaseViewerViewModel;
import viewer.ViewerViewModel;

/**
 * 底部滑桿控制面板的數據綁定實作。
 *
 * - {@link ViewerViewModel#loading} 決定 close 按鈕是否可以點擊。
 * - 點擊 play 時呼叫 {@link BaseViewerViewModel#stepBack()}；點擊 close 時發出 toggleControlsEvent。
 *
 * @see SliderPanelBinding
 */


public final class SliderPanelBindingImpl extends SliderPanelBinding  implements ClickForwarder.ClickCallback {
    // -----------------------------------------------------------------------------------------
    // 靜態初始化
    // -----------------------------------------------------------------------------------------
    /** 用來儲存 layout 檔案中 View ID 與欄位索引的對應關係。 */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Slots 3 to 8 come from these ids. Slots 0 to 2 (root layout, play and close buttons) are
        // the tag-mapped views the constructor clears, which is why mapBindings is asked for 9
        // entries.
        VIEW_IDS.put(R.id.viewer_fixed_footer_bar_view_3, 3);
        VIEW_IDS.put(R.id.viewer_fixed_footer_bar_view_4, 4);
        VIEW_IDS.put(R.id.scroll, 5);
        VIEW_IDS.put(R.id.time_view, 6);
        VIEW_IDS.put(R.id.viewer_fixed_footer_bar_title_view, 7);
        VIEW_IDS.put(R.id.seek_slider, 8);
    }

    // -----------------------------------------------------------------------------------------
    // 實例欄位
    // -----------------------------------------------------------------------------------------
    /** 記錄需要重新繫結之部分的旗標。 */
    public long dirtyFlags = -1L;

    /** 對應播放按鈕的 {@link ClickForwarder}。 */
    public final ClickForwarder playClickListener;

    /** 對應 Close 按鈕的 {@link ClickForwarder}。 */
    public final ClickForwarder closeClickListener;

    // -----------------------------------------------------------------------------------------
    // 初始化
    // -----------------------------------------------------------------------------------------
    /**
     * 建構函式初始化所有 View 並設定 Click callbacks。
     *
     * @param bindings DataBinding 所需的 {@link DataBindingComponent} 實例
     * @param root     inflate 後的根視圖
     */
    public SliderPanelBindingImpl(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 9, null, VIEW_IDS));
    }
    /** 接收已從 layout 取出之 View 陣列的建構器。 */
    private SliderPanelBindingImpl(DataBindingComponent bindings, View root, Object[] bindingsAndViews) {
        // Slot 1 becomes playButton, slot 2 closeButton and slot 0 rootLayout. The superclass
        // takes root first and the binding component last, unlike the other binding constructors
        // in this package.
        super(root,
                /* playButton */
                (Button) bindingsAndViews[1],
                /* closeButton  */
                (Button) bindingsAndViews[2],
                /* titleView */
                (TextView) bindingsAndViews[7],
                /* timeView  */
                (TextView) bindingsAndViews[6],
                /* rootLayout */
                (ConstraintLayout) bindingsAndViews[0],
                /* seekSlider  */
                (Slider) bindingsAndViews[8],
                bindings);
        // Clears the binding tags on the three tag-mapped views now that their references are
        // stored in fields.
        this.playButton.setTag(null);
        this.closeButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // ----------------------------------------------------
        // Setup callbacks
        // ----------------------------------------------------
        this.playClickListener = new ClickForwarder(this, 1);
        // Ids 1 and 2 are the values onItemClicked switches on to tell a play click from a close
        // click.
        this.closeClickListener = new ClickForwarder(this, 2);

        synchronized(this) {
            // Bits: 0x1 loading changed, 0x2 viewModel set, 0x4 initial bind. 0x4 is in both masks
            // of executeBindings(), so the first bind reads loading and attaches the listeners.
            this.dirtyFlags = 0x4L;
        }
        // Schedules the first pass; until it runs, hasPendingBindings reports true because
        // dirtyFlags holds 0x4.
        requestRebind();
    }

    // -----------------------------------------------------------------------------------------
    // BaseObservable回調
    // -----------------------------------------------------------------------------------------
    /** 依 dirtyFlags 將 ViewModel 的資料更新到視圖。*/
    @Override
    public final void executeBindings() {
        // Copies and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Stays false when the view model or its loading field is null, which leaves the close
        // button disabled.
        boolean viewModelLoading = false;

        final ViewerViewModel viewModel = this.viewModel;
        // Mask 7 covers every bit, so a loading change, a new view model or the first bind all
        // re-read loading. For example, setViewModel alone sets 0x2, and 0x2 & 7 is nonzero.
        if ((dirtyFlags & 7) != 0) {
            // read viewModel.loading
            final ObservableBoolean viewModelLoading1 = viewModel != null ? viewModel.loading : null;

            // Local field id 0 matches case 0 in onFieldChange(), which sets 0x1.
            updateRegistration(0, viewModelLoading1);
            if (viewModelLoading1 != null) {
                viewModelLoading = viewModelLoading1.get();
            }
        }
        // Only the initial bit attaches the click listeners. In the setViewModel example, 0x2 & 4
        // is 0, so the listeners are not reattached.
        if ((dirtyFlags & 4) != 0) {
            this.playButton.setOnClickListener(this.playClickListener);
            this.closeButton.setOnClickListener(this.closeClickListener);
        }
        if ((dirtyFlags & 7) != 0) {
            this.closeButton.setEnabled(viewModelLoading);
        }
    }
    // -----------------------------------------------------------------------------------------
    // ClickForwarder.ClickCallback Implementation
    // -----------------------------------------------------------------------------------------
    /**
     * 處理 play/close 點擊事件。
     *
     * - viewId 1：呼叫 {@link BaseViewerViewModel#stepBack()}。
     * - viewId 2：對 {@link ViewerViewModel#toggleControlsEvent} 設值。
     */
    @Override
    public final void onItemClicked(View sender, int viewId) {
        // When no view model is set, either click does nothing.
        switch (viewId) {
        case 1 : {
            final BaseViewerViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                // The ViewerViewModel is held in a BaseViewerViewModel variable, so stepBack is
                // called through that supertype.
                viewModel.stepBack();
            }
            break;
        }
        case 2 : {
            final ViewerViewModel viewModel = this.viewModel;
            if (viewModel != null) {
            // Emits a null value on toggleControlsEvent; the event carries no payload.
            viewModel.toggleControlsEvent.setValue(null);
            }
            break;
        }}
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

    /**
     * 攔截 field 值變更；唯一受觀察的是 {@link ViewerViewModel#loading}。
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the slot executeBindings registers loading under; any other id is
                // ignored and returns false.
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean loading, int fieldId) {
        // Field id 0 is the library's whole-object change id, which ObservableBoolean sends when
        // its value changes. Returning true makes the library request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    // -----------------------------------------------------------------------------------------
    // Setter implementation
    // -----------------------------------------------------------------------------------------
    @Override
    public final void setViewModel(ViewerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 is matched only by mask 7, so a new view model refreshes loading and the
            // close button state but does not reattach the listeners.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
}
