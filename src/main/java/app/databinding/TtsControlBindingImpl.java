/*
 * Binds the TTS footer panel to two view models and forwards its button clicks. setPlaybackModel,
 * setViewModel and the four observer callbacks each OR a bit into dirtyFlags, and a rebind is then
 * requested. executeBindings snapshots and clears the bits and re-reads only the LiveData or
 * ObservableBoolean sources whose masks match. It re-registers them under local ids 0 to 3 and
 * then writes text and visibility to the views. The two ClickForwarder instances call back into
 * onItemClicked: play steps the playback model back, and skip logs an analytics event and then
 * either sets menuOpen or starts TTS playback through the settings model's presenter.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.google.android.material.slider.Slider;

import androidx.core.os.BundleKt;
import kotlin.Pair;
import app.ui.listener.ClickForwarder;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.tts.TTSPlayerService;
import viewer.BaseViewerViewModel;
import viewer.ReaderSettingsViewModel;
import viewer.ViewerPageViewModel;
import analytics.AnalyticsFacade;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * TTS 面板的 Binding 實作。
 *
 * 主要綁定內容：
 *   - {@link ViewerPageViewModel#titleData}/#subtitleData ↔ 標題與副標題文字
 *   - {@link ReaderSettingsViewModel#loadingLive} ↔ Skip 鈕顯示/隱藏
 *   - {@link ReaderSettingsViewModel#controlsVisible} ↔ 播放鈕顯示/隱藏
 *
 * 互動則透過 {@link ClickForwarder} 將點擊事件轉交至對應 ViewModel。
 */
public final class TtsControlBindingImpl extends TtsControlBinding implements ClickForwarder.ClickCallback  {

    // -----------------------------------------------------------------------------------------
    // 靜態初始化
    // -----------------------------------------------------------------------------------------
    /** 用來儲存 layout 檔案中 View ID 與欄位索引的對應關係。 */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Slots 5 to 7 come from these ids. Slots 0 to 4 are the tag-mapped root, text views and
        // buttons, so mapBindings is asked for 8 entries.
        VIEW_IDS.put(R.id.viewer_epub_footer_bar_view_5, 5);
        VIEW_IDS.put(R.id.viewer_epub_footer_bar_view_6, 6);
        VIEW_IDS.put(R.id.speed_slider, 7);
    }

    // -----------------------------------------------------------------------------------------
    // 實例欄位
    // -----------------------------------------------------------------------------------------
    /** 記錄需要重新繫結之部分的旗標。 */
    public long dirtyFlags = -1L;

    /** 對應播放按鈕的 {@link ClickForwarder}，點擊後呼叫 {@link BaseViewerViewModel#stepBack()}。 */
    public final ClickForwarder playClickListener;

    /** 對應 Skip 按鈕的 {@link ClickForwarder}，點擊後交由 {@link ReaderSettingsViewModel} 處理。 */
    public final ClickForwarder skipClickListener;

    // -----------------------------------------------------------------------------------------
    // 初始化
    // -----------------------------------------------------------------------------------------
    /**
     * 建構函式初始化所有 View 並設定 Click callbacks。
     *
     * @param bindings DataBinding 所需的 {@link DataBindingComponent} 實例
     * @param root     inflate 後的根視圖
     */
    public TtsControlBindingImpl(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 8, null, VIEW_IDS));
    }
    /** 接收已從 layout 取出之 View 陣列的建構器。 */
    private TtsControlBindingImpl(DataBindingComponent bindings, View root, Object[] bindingsAndViews) {
        // Slot 3 becomes playButton, 4 skipButton, 2 titleView, 1 timeView, 0 rootLayout and 7
        // speedSlider.
        super(root,
                /* playButton */
                (Button) bindingsAndViews[3],
                /* skipButton */
                (Button) bindingsAndViews[4],
                /* titleView */
                (TextView) bindingsAndViews[2],
                /* timeView  */
                (TextView) bindingsAndViews[1],
                /* rootLayout */
                (ConstraintLayout) bindingsAndViews[0],
                /* speedSlider */
                (Slider) bindingsAndViews[7],
                bindings);
        this.titleView.setTag(null);
        this.playButton.setTag(null);
        this.skipButton.setTag(null);
        this.timeView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // ----------------------------------------------------
        // 設定按鈕的點擊回呼
        // ----------------------------------------------------
        this.playClickListener = new ClickForwarder(this, 1);
        // Ids 1 and 2 are the values onItemClicked switches on for play and skip.
        this.skipClickListener = new ClickForwarder(this, 2);

        synchronized(this) {
            // 0x40 is part of every mask in executeBindings(), so the first bind evaluates every expression and
            // attaches the click listeners. This replaces the -1 from the field initializer.
            this.dirtyFlags = 64;
        }
        // Schedules the first pass; hasPendingBindings reports true until that pass clears the
        // 0x40 bit.
        requestRebind();
    }

    // -----------------------------------------------------------------------------------------
    // BaseObservable回調
    // -----------------------------------------------------------------------------------------
    /** 依 dirtyFlags 將 ViewModel 的資料更新到視圖。*/
    @Override
    public final void executeBindings() {
        // Snapshots and clears the flags under the lock, so a change arriving mid-pass sets new
        // bits and schedules another pass rather than being dropped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }


        boolean booleanGetLoadingLive;
        boolean booleanGetControlsVisible;
        String titleViewGetTitleData;
        String timeViewGetSubtitleData;
        // The two visibility results default to 0, which is View.VISIBLE. They are only applied
        // under the same masks that compute them.
        int androidxDatabindingViewDataBindingSafeUnboxLoadingLiveViewVISIBLEViewINVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxControlsVisibleViewINVISIBLEViewVISIBLE = 0;

        final ViewerPageViewModel playbackModel = this.playbackModel;
        final ReaderSettingsViewModel viewModel = this.viewModel;
        // Bit layout is 0x1 titleData, 0x2 loadingLive, 0x4 subtitleData, 0x8 controlsVisible,
        // 0x10 viewModel set, 0x20 playbackModel set and 0x40 initial bind. Mask 90 is
        // 0x40|0x10|0x8|0x2, the union of the two settings-model masks below.
        if ((dirtyFlags & 90) != 0) {


            // Mask 82 is 0x40|0x10|0x2: the first bind, a new settings model or a loadingLive
            // change re-reads loadingLive.
            if ((dirtyFlags & 82) != 0) {
                // read viewModel.loadingLive.getValue()
                final androidx.lifecycle.MutableLiveData<Boolean> viewModelLoadingLive = viewModel != null ? viewModel.loadingLive : null;

                // Local field id 1 must match case 1 in onFieldChange(), which sets 0x2.
                updateLiveDataRegistration(1, viewModelLoadingLive);
                // safeUnbox turns a null model, a null LiveData or a null value into false, so in
                // those cases the skip button becomes INVISIBLE.
                booleanGetLoadingLive = safeUnbox(viewModelLoadingLive != null ? viewModelLoadingLive.getValue() : null);
                if ((dirtyFlags & 82) != 0) {
                    dirtyFlags |= booleanGetLoadingLive ? 256 : 128;
                }


                androidxDatabindingViewDataBindingSafeUnboxLoadingLiveViewVISIBLEViewINVISIBLE = booleanGetLoadingLive ? View.VISIBLE : View.INVISIBLE;
            }
            // Mask 88 is 0x40|0x10|0x8: the first bind, a new settings model or a controlsVisible
            // change re-reads controlsVisible.
            if ((dirtyFlags & 88) != 0) {
                // read viewModel.controlsVisible
                final ObservableBoolean controlsVisible = viewModel != null ? viewModel.controlsVisible : null;

                // Id 3 matches case 3 in onFieldChange(), which sets 0x8.
                updateRegistration(3, controlsVisible);
                booleanGetControlsVisible = controlsVisible != null ? controlsVisible.get() : false;
                if ((dirtyFlags & 88) != 0) {
                    dirtyFlags |= booleanGetControlsVisible ? 1024 : 512;
                }


                // The mapping is inverted: controlsVisible true hides the play button, and false
                // shows it.
                androidxDatabindingViewDataBindingSafeUnboxControlsVisibleViewINVISIBLEViewVISIBLE = booleanGetControlsVisible ? View.INVISIBLE : View.VISIBLE;
            }
        }

        // Mask 101 is 0x40|0x20|0x4|0x1, the union of the title and subtitle masks. A
        // settings-model change alone (0x10) therefore skips this block entirely.
        if ((dirtyFlags & 101) != 0) {
            // Mask 97 is 0x40|0x20|0x1: the first bind, a new playback model or a titleData
            // change.
            if ((dirtyFlags & 97) != 0) {
                // read playbackModel.titleData.getValue()
                final androidx.lifecycle.MutableLiveData<String> playbackModelTitleData;
                if (playbackModel != null) {
                    playbackModelTitleData = playbackModel.titleData;
                } else {
                    playbackModelTitleData = null;
                }
                // Id 0 matches case 0 in onFieldChange() (0x1); id 2 below matches case 2 (0x4).
                updateLiveDataRegistration(0, playbackModelTitleData);
                if (playbackModelTitleData != null) {
                    titleViewGetTitleData = playbackModelTitleData.getValue();
                } else {
                    titleViewGetTitleData = null;
                }
            } else {
                // Null here only satisfies definite assignment; the title is written only under
                // mask 97, which is false on this path.
                titleViewGetTitleData = null;
            }
            // Mask 100 is 0x40|0x20|0x4: the first bind, a new playback model or a subtitleData
            // change.
            if ((dirtyFlags & 100) != 0) {
                // read playbackModel.subtitleData.getValue()
                final androidx.lifecycle.MutableLiveData<String> playbackModelSubtitleData;
                if (playbackModel != null) {
                    playbackModelSubtitleData = playbackModel.subtitleData;
                } else {
                    playbackModelSubtitleData = null;
                }
                updateLiveDataRegistration(2, playbackModelSubtitleData);
                if (playbackModelSubtitleData != null) {
                    timeViewGetSubtitleData = playbackModelSubtitleData.getValue();
                } else {
                    timeViewGetSubtitleData = null;
                }
            } else {
                timeViewGetSubtitleData = null;
            }
        } else {
            timeViewGetSubtitleData = null;
            titleViewGetTitleData = null;
        }
        if ((dirtyFlags & 97) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleViewGetTitleData);
        }
        // Only the initial 0x40 bit attaches the listeners, so swapping view models never replaces
        // them.
        if ((dirtyFlags & 64) != 0) {
            this.playButton.setOnClickListener(this.playClickListener);
            this.skipButton.setOnClickListener(this.skipClickListener);
        }
        if ((dirtyFlags & 88) != 0) {
            this.playButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxControlsVisibleViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 82) != 0) {
            this.skipButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxLoadingLiveViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 100) != 0) {
            TextViewBindingAdapter.setText(this.timeView, timeViewGetSubtitleData);
        }
    }
    // -----------------------------------------------------------------------------------------
    // ClickForwarder.ClickCallback Implementation
    // -----------------------------------------------------------------------------------------
    /**
     * 依 viewId 將點擊事件轉發至對應的 ViewModel。
     */
    @Override
    public final void onItemClicked(View sender, int viewId) {
        switch (viewId) {
        // Play calls stepBack on the playback model, not on the settings model; with no playback
        // model set, the click does nothing.
        case 1 : {
            final BaseViewerViewModel viewModel = this.playbackModel;
            if (viewModel != null) {
                viewModel.stepBack();
            }
            break;
        }
        case 2 : {
            final ReaderSettingsViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                // Every skip click with a settings model set first logs an analytics event. Its
                // bundle carries the content TTS and a content type given as an escaped string.
                final Bundle params = BundleKt.bundleOf(new Pair<>("event_content", "TTS"),
                        new Pair<>("event_content_type", "\u958b"));

                // Passes the application, the escaped event name and the bundle to
                // AnalyticsFacade.logEvent.
                AnalyticsFacade.logEvent(viewModel.getApplication(), "viewer\u64cd\u4f5c_\u6d41\u52d5", params);

                // When finished is false, menuOpen is set to !finished, which on this path is
                // always true.
                if (!viewModel.finished) {
                    viewModel.menuOpen.setValue(! viewModel.finished);
                } else {
                    // Starts playback and syncs the current page only if
                    // TTSPlayerService.isServiceRunning reports false. The sync sends
                    // action_sync_page with the presenter's currentPage under the key page.
                    if (!TTSPlayerService.isServiceRunning(viewModel.getApplication())) {
                        viewModel.ttsPresenter.startPlayback();
                        final Bundle pageArgs = new Bundle();
                        pageArgs.putInt("page", viewModel.ttsPresenter.currentPage);
                        viewModel.ttsPresenter.sendAction("action_sync_page", pageArgs);
                    }
                    // Setting loadingLive to false maps to INVISIBLE for skipButton in executeBindings().
                    final androidx.lifecycle.MutableLiveData<Boolean> serviceStart = viewModel.serviceRunning;
                    // Only when serviceRunning holds false is it set to true and loadingLive set
                    // to false. Once serviceRunning is true, later clicks while finished skip this
                    // step.
                    if (!serviceStart.getValue()) {
                        serviceStart.setValue(Boolean.TRUE);
                        viewModel.loadingLive.setValue(Boolean.FALSE);
                    }
                }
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
        // True from construction until the first pass, and again whenever a setter or observer
        // callback has set a bit that no pass has yet consumed.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 監聽 {@link ViewerPageViewModel} 的 titleData/subtitleData
     * 及 {@link ReaderSettingsViewModel} 的 loadingLive/controlsVisible，
     * 任何一項異動都標記對應旗標，於 {@link #executeBindings()} 中更新 UI。
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id used when the value was read in executeBindings(). An unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingLive((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitleData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelControlsVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleData(androidx.lifecycle.MutableLiveData<String> titleData, int fieldId) {
        // Field id 0 is the whole-object change id delivered for LiveData updates; returning true
        // asks the library to rebind.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which masks 90 and 82 match, so only loadingLive and the skip button are
     * refreshed.
     */
    private boolean onChangeViewModelLoadingLive(androidx.lifecycle.MutableLiveData<Boolean> loadingLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which masks 101 and 100 match, so only the subtitle text is refreshed.
     */
    private boolean onChangeViewModelSubtitleData(androidx.lifecycle.MutableLiveData<String> subtitleData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, which masks 90 and 88 match, so only the play button's visibility is recomputed.
     */
    private boolean onChangeViewModelControlsVisible(ObservableBoolean controlsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    // -----------------------------------------------------------------------------------------
    // Setter implementation
    // -----------------------------------------------------------------------------------------
    @Override
    public final void setPlaybackModel(ViewerPageViewModel playbackModel) {
        // Bit 0x20 matches masks 101, 97 and 100. A new playback model therefore re-registers and
        // re-reads both text sources but leaves button visibility alone.
        this.playbackModel = playbackModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        // Property id 3 is notified here and id 2 in setViewModel.
        notifyPropertyChanged(3);
        requestRebind();
    }
    @Override
    public final void setViewModel(ReaderSettingsViewModel viewModel) {
        // Bit 0x10 matches masks 90, 82 and 88, so both loadingLive and controlsVisible are
        // re-registered. For example, a new model whose loadingLive holds true makes the skip
        // button VISIBLE after the pass.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }
}
