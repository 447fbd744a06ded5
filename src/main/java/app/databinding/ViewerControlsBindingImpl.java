/*
 * Wires fourteen views of the viewer control panel to ReaderSettingsViewModel actions through
 * numbered click forwarders. Each forwarder is built with this binding and a number from 1 to 14
 * that matches a case of onItemClicked(), and that case picks the model call. Listeners are
 * attached in executeBindings() only when bit 0x2 of dirtyFlags is set, which the constructor does
 * once; setViewModel() sets only bit 0x1. Handlers read viewModel at click time, so a model set
 * after the listeners are attached is still used, and clicks do nothing while it is null.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;

import app.ui.listener.ClickForwarder;
import viewer.PageCallback;
import viewer.ReaderSettingsViewModel;
import viewer.TtsController;

public final class ViewerControlsBindingImpl extends ViewerControlsBinding implements ClickForwarder.ClickCallback {

    public static final SparseIntArray VIEW_INDEX_MAP;
    /**
     * Starts at -1. The constructor replaces it with 2 before requesting the first rebind.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;
    public final ClickForwarder clickCallback8;
    public final ClickForwarder clickCallback6;
    public final ClickForwarder clickCallback14;
    public final ClickForwarder clickCallback4;
    public final ClickForwarder clickCallback12;
    public final ClickForwarder clickCallback2;
    public final ClickForwarder clickCallback10;
    public final ClickForwarder clickCallback11;
    public final ClickForwarder clickCallback7;
    public final ClickForwarder clickCallback5;
    public final ClickForwarder clickCallback3;
    public final ClickForwarder clickCallback1;
    public final ClickForwarder clickCallback13;
    public final ClickForwarder clickCallback9;

    static {
        // Only slots 14 to 19 are listed by ID. Slots 0 to 13 are filled by mapBindings() from the
        // views' binding tags, which is why the constructor clears those tags afterwards. Slots
        // 14, 15 and 19 are mapped but kept in no field.
        VIEW_INDEX_MAP = new SparseIntArray();
        VIEW_INDEX_MAP.put(R.id.viewer_popup_tts_setting_view_14, 14);
        VIEW_INDEX_MAP.put(R.id.viewer_popup_tts_setting_view_15, 15);
        VIEW_INDEX_MAP.put(R.id.page_toggle_group, 16);
        VIEW_INDEX_MAP.put(R.id.fit_toggle_group, 17);
        VIEW_INDEX_MAP.put(R.id.mode_toggle_group, 18);
        VIEW_INDEX_MAP.put(R.id.viewer_popup_tts_setting_view_19, 19);
    }

    @Override
    public final void onItemClicked(View view, int pos) {
        switch (pos) {
            case 1: {
                // Every case copies the field into a local and checks it for null, so a click that
                // comes before setViewModel(), or after the model is set to null, is ignored.
                ReaderSettingsViewModel model = viewModel;
                if (model != null) {
                    model.ttsSheetOpen.setValue(Boolean.FALSE);
                }
                break;
            }
            case 2: {
                ReaderSettingsViewModel model = viewModel;
                if (model != null) {
                    model.setSpeedMode(0);
                }
                break;
            }
            case 3: {
                ReaderSettingsViewModel model = viewModel;
                if (model != null) {
                    model.setSpeedMode(1);
                }
                break;
            }
            case 4: {
                ReaderSettingsViewModel model = viewModel;
                if (model != null) {
                    model.setSpeedMode(2);
                }
                break;
            }
            case 5: {
                ReaderSettingsViewModel model = viewModel;
                if (model != null) {
                    model.setSpeedMode(3);
                }
                break;
            }
            case 6: {
                ReaderSettingsViewModel model = viewModel;
                if (model != null) {
                    model.setSpeedMode(4);
                }
                break;
            }
            case 7: {
                ReaderSettingsViewModel model = viewModel;
                if (model != null) {
                    model.setTimerMode(0);
                }
                break;
            }
            case 8: {
                ReaderSettingsViewModel model = viewModel;
                if (model != null) {
                    model.setTimerMode(1);
                }
                break;
            }
            case 9: {
                ReaderSettingsViewModel model = viewModel;
                if (model != null) {
                    model.setTimerMode(2);
                }
                break;
            }
            case 10: {
                ReaderSettingsViewModel model = viewModel;
                if (model != null) {
                    model.setTimerMode(3);
                }
                break;
            }
            case 11: {
                ReaderSettingsViewModel model = viewModel;
                if (model != null) {
                    model.setLanguageMode(0);
                }
                break;
            }
            case 12: {
                ReaderSettingsViewModel model = viewModel;
                if (model != null) {
                    model.setLanguageMode(1);
                }
                break;
            }
            case 13: {
                ReaderSettingsViewModel model = viewModel;
                if (model != null) {
                    // When playingLive is true, the click only pauses and ends here; otherwise it
                    // starts reading the current page. The value must be non-null, because it is
                    // unboxed directly.
                    if (model.playingLive.getValue().booleanValue()) {
                        model.ttsPresenter.pause();
                        break;
                    }
                    int index = model.currentPageIndex = model.currentPageIndex;
                    TtsController presenter = model.ttsPresenter;
                    // TTS is enabled in the viewer before the request. The callback receives the
                    // presenter and the page index read at click time.
                    presenter.reader.enableTts(true);
                    presenter.reader.runScript("Viewer.getPageText()", new PageCallback(presenter, index));
                }
                break;
            }
            case 14: {
                ReaderSettingsViewModel model = viewModel;
                if (model != null) {
                    model.resetState();
                }
                break;
            }
            default:
                break;
        }
    }

    public ViewerControlsBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // 20 slots: the root at 0, the tagged views at 1 to 13 and the six IDs mapped to 14 to 19.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, ViewerControlsBindingImpl.VIEW_INDEX_MAP));
    }

    // The views are mapped once so they can be handed to the super constructor.
    private ViewerControlsBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots are handed to parameters by their own numbering, not in order. Slot 11 is
        // playButton and slot 10 is pauseButton. Slots 1 to 5 are the zoom, rotate and reset
        // buttons, slots 7 to 9 are the previous, next and first page buttons, and slot 6 is
        // lastPageButton.
        super(bindingComponent, root, (Button) bindings[11], (Button) bindings[10], (MaterialButtonToggleGroup) bindings[18], (ImageView) bindings[12], (Button) bindings[1], (Button) bindings[2], (Button) bindings[3], (Button) bindings[4], (Button) bindings[5], (MaterialButtonToggleGroup) bindings[16], (MaterialCardView) bindings[13], (Button) bindings[7], (Button) bindings[8], (Button) bindings[9], (MaterialButtonToggleGroup) bindings[17], (Button) bindings[6]);
        // The root is kept in its own field because it receives a click listener (forwarder 1) in
        // executeBindings().
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only views that receive a click listener in executeBindings() get their tag cleared. The three toggle
        // groups get neither.
        this.playButton.setTag(null);
        this.pauseButton.setTag(null);
        this.playStateIcon.setTag(null);
        this.zoomInButton.setTag(null);
        this.zoomOutButton.setTag(null);
        this.rotateLeftButton.setTag(null);
        this.rotateRightButton.setTag(null);
        this.resetButton.setTag(null);
        this.pageCard.setTag(null);
        this.previousPageButton.setTag(null);
        this.nextPageButton.setTag(null);
        this.firstPageButton.setTag(null);
        this.lastPageButton.setTag(null);
        this.setRootTag(root);
        // Each forwarder is created once and reused on every full rebind. For example,
        // clickCallback2 is set on zoomInButton, and its number 2 matches case 2, which calls
        // setSpeedMode(0).
        this.clickCallback8 = new ClickForwarder(this, 8);
        this.clickCallback6 = new ClickForwarder(this, 6);
        this.clickCallback14 = new ClickForwarder(this, 14);
        this.clickCallback4 = new ClickForwarder(this, 4);
        this.clickCallback12 = new ClickForwarder(this, 12);
        this.clickCallback2 = new ClickForwarder(this, 2);
        this.clickCallback10 = new ClickForwarder(this, 10);
        this.clickCallback11 = new ClickForwarder(this, 11);
        this.clickCallback7 = new ClickForwarder(this, 7);
        this.clickCallback5 = new ClickForwarder(this, 5);
        this.clickCallback3 = new ClickForwarder(this, 3);
        this.clickCallback1 = new ClickForwarder(this, 1);
        this.clickCallback13 = new ClickForwarder(this, 13);
        this.clickCallback9 = new ClickForwarder(this, 9);
        // Bit 0x2 is the bit executeBindings() tests before attaching listeners, so the first pass attaches
        // them. Bit 0x1 marks a model change.
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No fields are observed, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public final void setViewModel(final ReaderSettingsViewModel viewModel) {
        // Sets only bit 0x1, so the next executeBindings() does not reattach listeners. That is not needed,
        // because handlers read viewModel at click time.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged(2) tells registered observers that property id 2 changed, and
        // requestRebind() schedules the next executeBindings().
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Flags are copied and cleared under the lock, then acted on outside it. A setViewModel()
        // that runs during this pass therefore leaves a new flag for the next pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Click listeners are attached only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            // Trace: after construction the flags are 0x2, so all fourteen listeners are set.
            // After setViewModel() alone they are 0x1, and 0x1 & 0x2 is 0, so this block is
            // skipped.
            this.rootLayout.setOnClickListener(this.clickCallback1);
            // playButton and pauseButton use forwarders 12 and 11, so they set language modes 1
            // and 0. playStateIcon's forwarder 13 is the play/pause toggle.
            this.playButton.setOnClickListener(this.clickCallback12);
            this.pauseButton.setOnClickListener(this.clickCallback11);
            this.playStateIcon.setOnClickListener(this.clickCallback13);
            this.zoomInButton.setOnClickListener(this.clickCallback2);
            this.zoomOutButton.setOnClickListener(this.clickCallback3);
            this.rotateLeftButton.setOnClickListener(this.clickCallback4);
            this.rotateRightButton.setOnClickListener(this.clickCallback5);
            this.resetButton.setOnClickListener(this.clickCallback6);
            // pageCard uses 14, which calls resetState(). The previous, next, first and last page
            // buttons use 8, 9, 10 and 7, which select timer modes 1, 2, 3 and 0.
            this.pageCard.setOnClickListener(this.clickCallback14);
            this.previousPageButton.setOnClickListener(this.clickCallback8);
            this.nextPageButton.setOnClickListener(this.clickCallback9);
            this.firstPageButton.setOnClickListener(this.clickCallback10);
            this.lastPageButton.setOnClickListener(this.clickCallback7);
        }
    }
}
