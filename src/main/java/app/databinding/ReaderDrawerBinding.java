/*
 * Binds the reader screen's drawer layout to two view models. An AppViewModel controls the loading
 * overlay and handles toolbar clicks; a ReaderSettingsViewModel drives the floating TTS button's
 * visibility, its play or pause icon and its countdown label. Setters and observable callbacks
 * each set one bit in dirtyFlags and request a rebind. executeBindings snapshots and clears that
 * word, re-registers the observables it reads in slots 0 to 6, and updates only the views whose
 * masks intersect the snapshot. Bit 0x100 is the initial pass: the constructor sets it and every
 * mask includes it, so the first run binds all views and attaches both click forwarders.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.navigation.NavigationView;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.dispatch.AppViewModel;
import app.ui.listener.ClickForwarder;
import androidx.appcompat.content.res.AppCompatResources;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.FloatTTSButton;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.ReaderWebView;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.ToolBar;
import tw.com.dordalor.app.books_ebook_android.widget.BerkeleyAppBarLayout;
import viewer.ReaderSettingsViewModel;

public final class ReaderDrawerBinding extends ReaderActivityBinding
        implements ClickForwarder.ClickCallback {

    /**
     * Maps layout ids to slot indexes 4 to 15 of the 16-slot array built in the constructor; lower
     * slots are not listed here.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.drawerLayout, 4);
        viewsWithIds.put(R.id.ttsButton, 5);
        viewsWithIds.put(R.id.settingsHeader, 6);
        viewsWithIds.put(R.id.overlayView, 7);
        viewsWithIds.put(R.id.settingsPanel, 8);
        viewsWithIds.put(R.id.settingsSheet, 9);
        viewsWithIds.put(R.id.settingTransitionLayout, 10);
        viewsWithIds.put(R.id.viewer_setting_title_left, 11);
        viewsWithIds.put(R.id.viewer_setting_title, 12);
        viewsWithIds.put(R.id.drawer, 13);
        viewsWithIds.put(R.id.settingRecyclerView, 14);
        viewsWithIds.put(R.id.menuRecyclerView, 15);
    }

    // dirty flag
    public long dirtyFlags = -1L;

    /** The view at slot 1, shown while the book loads. */
    private final ConstraintLayout loadingView;

    // listeners
    public final ClickForwarder firstCallback;
    /**
     * This and firstCallback are created once in the constructor with ids 2 and 1, the values
     * onItemClicked switches on; executeBindings attaches them to views only in the initial pass.
     */
    public final ClickForwarder secondCallback;

    public ReaderDrawerBinding(DataBindingComponent bindingComponent, View root) {
        // Slot count 16 covers the highest index, 15, used by viewsWithIds and the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewsWithIds));
    }

    private ReaderDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix which inflated view becomes each ReaderActivityBinding field; a layout
        // with a different view type at any slot throws ClassCastException here.
        super(bindingComponent, root, (ReaderWebView) bindings[7], (DrawerLayout) bindings[0], (View) bindings[4],
                (NavigationView) bindings[13], (ToolBar) bindings[2], (ConstraintLayout) bindings[10],
                (TextView) bindings[12], (TextView) bindings[11], (FloatTTSButton) bindings[3],
                (BerkeleyAppBarLayout) bindings[14], (FrameLayout) bindings[8]);
        // these views are only type-checked, not kept
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[5];
        FrameLayout settingsHeaderFrame = (FrameLayout) bindings[6];
        FrameLayout settingsSheetFrame = (FrameLayout) bindings[9];
        FrameLayout menuFrame = (FrameLayout) bindings[15];
        // Clears the tags left for mapBindings on the views this binding updates.
        this.drawerLayout.setTag(null);
        this.loadingView = (ConstraintLayout) bindings[1];
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.toolbar.setTag(null);
        this.ttsButton.setTag(null);
        // Tags the root with this binding so the binding can later be fetched from the view.
        setRootTag(root);
        // listeners
        firstCallback = new ClickForwarder(this, 1);
        secondCallback = new ClickForwarder(this, 2);
        // runs invalidateAll() to notify field changes in case the data has changed before layout inflation
        synchronized (this) {
            // Only the initial-pass bit is set; since every mask below includes 0x100, the first
            // executeBindings evaluates every expression even with both view models null.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClicked(View view, int position) {
        // Matches the ids given to firstCallback, attached to the toolbar, and secondCallback,
        // attached to the TTS icon; any other value is ignored.
        switch (position) {
            case 1: {
                AppViewModel drawerModel = this.drawerModel;
                // With a null model or a null settingsRepository the toolbar click does nothing.
                if (drawerModel != null) {
                    if (drawerModel.settingsRepository != null) {
                        drawerModel.settingsRepository.onClick(view);
                    }
                }
                break;
            }
            case 2: {
                ReaderSettingsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // LiveData.setValue must run on the main thread, which holds for a view click.
                    viewModel.ttsSheetOpen.setValue(true);
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        // Bit layout: 0x1 drawerModel, 0x2 timerMillis, 0x4 serviceRunning, 0x8 playingLive, 0x10
        // isLoading, 0x20 controlsVisible, 0x40 timerMode, 0x80 viewModel, 0x100 initial pass;
        // bits from 0x200 up are set only on the local copy.
        long dirtyFlags;
        // Snapshots and clears the dirty bits under the lock, so a change arriving mid-pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // localize variables for thread safety
        AppViewModel drawerModel = this.drawerModel;
        ReaderSettingsViewModel viewModel = this.viewModel;

        // 0x111: drawerModel or drawerModel.isLoading changed
        long loadingDirty = dirtyFlags & 0x111L;
        int loadingVisibility;
        if (loadingDirty != 0L) {
            MutableLiveData<Boolean> drawerModelIsLoading;
            if (drawerModel != null) {
                drawerModelIsLoading = drawerModel.isLoading;
            } else {
                drawerModelIsLoading = null;
            }
            // Re-registers slot 4 on each relevant pass, so a new drawerModel moves the observer
            // to its isLoading LiveData, and a null model passes null to slot 4.
            updateLiveDataRegistration(4, drawerModelIsLoading);
            // safeUnbox turns a null value or a missing LiveData into false, so the overlay stays
            // INVISIBLE until loading is reported.
            boolean isLoading = ViewDataBinding.safeUnbox(drawerModelIsLoading != null ? drawerModelIsLoading.getValue() : null);
            if (loadingDirty != 0L) {
                dirtyFlags |= isLoading ? 0x400L : 0x200L;
            }
            // VISIBLE while loading, otherwise INVISIBLE
            loadingVisibility = isLoading ? 0 : 4;
        } else {
            loadingVisibility = 0;
        }

        ObservableLong viewModelTimerMillis;
        int ttsButtonVisibility;
        Drawable playIcon;
        int labelVisibility;
        // 0x1ee is the union of the TTS masks below: timer text 0x182, label 0x1e4, button 0x1a4
        // and icon 0x188.
        if ((dirtyFlags & 0x1eeL) != 0L) {
            if ((dirtyFlags & 0x182L) != 0L) {
                if (viewModel != null) {
                    viewModelTimerMillis = viewModel.timerMillis;
                } else {
                    viewModelTimerMillis = null;
                }
                // Slot 1 observes the ObservableLong, so each timer change sets bit 0x2 through
                // onChangeViewModelTimerMillis.
                updateRegistration(1, viewModelTimerMillis);
            } else {
                viewModelTimerMillis = null;
            }
            if ((dirtyFlags & 0x1e4L) != 0L) {
                MutableLiveData<Boolean> viewModelServiceRunning;
                ObservableBoolean viewModelControlsVisible;
                ObservableInt viewModelTimerMode;
                if (viewModel != null) {
                    viewModelServiceRunning = viewModel.serviceRunning;
                    viewModelControlsVisible = viewModel.controlsVisible;
                    viewModelTimerMode = viewModel.timerMode;
                } else {
                    viewModelTimerMode = null;
                    viewModelServiceRunning = null;
                    viewModelControlsVisible = null;
                }
                // Slots 2, 5 and 6 are re-registered together; a change to any of them
                // re-evaluates the label visibility, and the first two also the button's.
                updateLiveDataRegistration(2, viewModelServiceRunning);
                updateRegistration(5, viewModelControlsVisible);
                updateRegistration(6, viewModelTimerMode);
                Boolean serviceRunningValue = viewModelServiceRunning != null ? viewModelServiceRunning.getValue() : null;
                boolean controlsVisible = viewModelControlsVisible != null ? viewModelControlsVisible.get() : false;
                int timerMode = viewModelTimerMode != null ? viewModelTimerMode.get() : 0;
                boolean serviceRunning = ViewDataBinding.safeUnbox(serviceRunningValue);
                boolean controlsHidden = !controlsVisible;
                boolean hasTimerMode = timerMode != 0;
                // 0x1a4 covers serviceRunning, controlsVisible, viewModel and the initial pass;
                // timerMode alone does not affect the button.
                long buttonDirty = dirtyFlags & 0x1a4L;
                if (buttonDirty != 0L) {
                    // The button shows only while the service runs and the controls are hidden.
                    // Example: running true with controlsVisible false gives VISIBLE (0);
                    // controlsVisible true gives INVISIBLE (4).
                    boolean showButton = serviceRunning & controlsHidden;
                    if (buttonDirty != 0L) {
                        dirtyFlags |= showButton ? 0x1000L : 0x800L;
                    }
                    ttsButtonVisibility = showButton ? 0 : 4;
                } else {
                    ttsButtonVisibility = 0;
                }
                // The label also needs a non-zero timer mode: running, mode 0 and controls hidden
                // leave the button visible but the label INVISIBLE.
                boolean showLabel = serviceRunning & hasTimerMode & controlsHidden;
                if ((dirtyFlags & 0x1e4L) != 0L) {
                    dirtyFlags |= showLabel ? 0x10000L : 0x8000L;
                }
                labelVisibility = showLabel ? 0 : 4;
            } else {
                ttsButtonVisibility = 0;
                labelVisibility = 0;
            }
            long playingDirty = dirtyFlags & 0x188L;
            if (playingDirty != 0L) {
                MutableLiveData<Boolean> viewModelPlayingLive;
                if (viewModel != null) {
                    viewModelPlayingLive = viewModel.playingLive;
                } else {
                    viewModelPlayingLive = null;
                }
                // Slot 3 observes playingLive, so a play state change sets bit 0x8 and swaps the
                // icon.
                updateLiveDataRegistration(3, viewModelPlayingLive);
                boolean playing = ViewDataBinding.safeUnbox(viewModelPlayingLive != null ? viewModelPlayingLive.getValue() : null);
                if (playingDirty != 0L) {
                    dirtyFlags |= playing ? 0x4000L : 0x2000L;
                }
                Context context;
                int drawableId;
                // Pause icon while playing, play icon otherwise; a null value counts as not
                // playing.
                if (playing) {
                    context = this.ttsButton.getContext();
                    drawableId = R.drawable.ic_tts_pause;
                } else {
                    context = this.ttsButton.getContext();
                    drawableId = R.drawable.ic_tts_play;
                }
                playIcon = AppCompatResources.getDrawable(context, drawableId);
            } else {
                playIcon = null;
            }
        } else {
            labelVisibility = 0;
            viewModelTimerMillis = null;
            ttsButtonVisibility = 0;
            playIcon = null;
        }

        // Each view update below is guarded by the same mask used to compute its value, so a value
        // left at its else-branch default is never applied.
        if ((dirtyFlags & 0x111L) != 0L) {
            loadingView.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x100L) != 0L) {
            // Listeners are attached only in the initial pass; clicks then reach onItemClicked
            // through the forwarders.
            toolbar.clickListener = firstCallback;
            ttsButton.icon.setOnClickListener(secondCallback);
        }
        if ((dirtyFlags & 0x1a4L) != 0L) {
            ttsButton.setVisibility(ttsButtonVisibility);
        }
        if ((dirtyFlags & 0x188L) != 0L) {
            ttsButton.icon.setImageDrawable(playIcon);
        }
        if ((dirtyFlags & 0x182L) != 0L) {
            long viewModelTimerMillisLong;
            // With no view model the label shows timeFormat applied to zero milliseconds.
            if (viewModelTimerMillis != null) {
                SimpleDateFormat viewModelTimeMillisTimeFormat = FloatTTSButton.timeFormat;
                viewModelTimerMillisLong = viewModelTimerMillis.get();
            } else {
                viewModelTimerMillisLong = 0L;
            }
            // a full hour is shown as "60:00"
            String timerText = viewModelTimerMillisLong == 60 * 60 * 1000L
                    ? "60:00"
                    : FloatTTSButton.timeFormat.format(new Date(viewModelTimerMillisLong));
            ttsButton.label.setText(timerText);
        }
        if ((dirtyFlags & 0x1e4L) != 0L) {
            ttsButton.label.setVisibility(labelVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports true while any dirty bit remains, including the initial 0x100 before the first
        // pass.
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration: 0
        // drawerModel, 1 timerMillis, 2 serviceRunning, 3 playingLive, 4 isLoading, 5
        // controlsVisible, 6 timerMode. Returning true lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeDrawerModel((AppViewModel) object, fieldId);
            case 1:
                return onChangeViewModelTimerMillis((ObservableLong) object, fieldId);
            case 2:
                return onChangeViewModelServiceRunning((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelPlayingLive((MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeDrawerModelIsLoading((MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelControlsVisible((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeViewModelTimerMode((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    // Methods for ObservableFields

    private boolean onChangeDrawerModel(AppViewModel object, int fieldId) {
        // Only fieldId 0 marks the binding dirty; a notification for any other property id returns
        // false and triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTimerMillis(ObservableLong object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelServiceRunning(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPlayingLive(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDrawerModelIsLoading(MutableLiveData<Boolean> object, int fieldId) {
        // isLoading uses bit 0x10, which the 0x111 mask shares with drawerModel and the initial
        // pass.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelControlsVisible(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTimerMode(ObservableInt object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // timerMode (0x40) feeds only the label mask 0x1e4, not the button mask 0x1a4.
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(ReaderSettingsViewModel Viewmodel) {
        // The view model itself is not registered as an observable; its fields are registered one
        // by one during executeBindings, so a new model is signalled only by this setter's bit
        // 0x80.
        this.viewModel = Viewmodel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void setDrawerModel(AppViewModel DrawerModel) {
        // Re-registering slot 0 before assignment moves the observer off any previous
        // AppViewModel, so a replaced model no longer marks this binding dirty.
        updateRegistration(0, DrawerModel);
        this.drawerModel = DrawerModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }
}
