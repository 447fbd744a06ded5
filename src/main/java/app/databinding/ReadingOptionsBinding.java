/*
 * Data binding for a reading options panel that links ten buttons to a LayoutSettingViewModel both
 * ways. executeBindings() reads the view model's isSingleLayout and isRollLayout live data,
 * observes them as local fields 1 and 0, and sets each button's enabled state from them;
 * onFieldChange() turns later changes into dirty bits for the next pass. Ten ClickForwarder
 * listeners are each built with this binding and an index from 1 to 10, and onItemClicked() maps
 * that index to a view-model action. setVm() swaps the view model and marks the bit that refreshes
 * everything depending on it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.ui.listener.ClickForwarder;
import tw.com.dordalor.app.books_ebook_android.R;
import adapters.ViewAdapters;
import viewer.settings.LayoutSettingViewModel;

public final class ReadingOptionsBinding extends ColorPickerBinding  implements ClickForwarder.ClickCallback {

    /**
     * Holds ids for slots 11 to 14, the four toggle groups cast in the constructor; the array
     * passed to mapBindings() has 15 slots, 0 to 14.
     */
    public static final SparseIntArray SPARSE_IDS = new SparseIntArray();

    /**
     * Dirty bits: 1 means isRollLayout changed, 2 isSingleLayout changed, 4 a new view model, 8
     * the first pass. Bits 16 and 32 exist only in the local copy inside executeBindings(). The field starts at
     * -1 (all bits) until the constructor sets it to 8.
     */
    public long DB_FLAG0 = -1L;

    /**
     * Each forwarder is built with this binding and the index that onItemClicked() switches on;
     * the number in the field name is that index.
     */
    public final ClickForwarder mCallback8;
    public final ClickForwarder mCallback6;
    public final ClickForwarder mCallback4;
    public final ClickForwarder mCallback2;
    public final ClickForwarder mCallback1;
    public final ClickForwarder mCallback9;
    public final ClickForwarder mCallback7;
    public final ClickForwarder mCallback5;
    public final ClickForwarder mCallback3;
    public final ClickForwarder mCallback10;

    static {
        SPARSE_IDS.put(R.id.page_flip_toggle, 11);
        SPARSE_IDS.put(R.id.layout_toggle, 12);
        SPARSE_IDS.put(R.id.paginated_toggle, 13);
        SPARSE_IDS.put(R.id.next_action_toggle, 14);
    }

    public ReadingOptionsBinding(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 15, null, SPARSE_IDS));
    }

    // Maps the view tree once and hands the views to the base binding.
    private ReadingOptionsBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow ColorPickerBinding's constructor order: seven Buttons from slots 8, 9,
        // 10, 2, 1, 4, 3, four toggle groups from 14, 11, 12, 13, and three MaterialButtons from
        // 6, 7, 5. A slot change needs the matching index change here.
        super(component, root,
            (Button) bindings[8],
            (Button) bindings[9],
            (Button) bindings[10],
            (Button) bindings[2],
            (Button) bindings[1],
            (Button) bindings[4],
            (Button) bindings[3],
            (MaterialButtonToggleGroup) bindings[14],
            (MaterialButtonToggleGroup) bindings[11],
            (MaterialButtonToggleGroup) bindings[12],
            (MaterialButtonToggleGroup) bindings[13],
            (MaterialButton) bindings[6],
            (MaterialButton) bindings[7],
            (MaterialButton) bindings[5]);
        // The root LinearLayout in slot 0 is kept in no field; only its tag is cleared.
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);
        this.redButton.setTag(null);
        this.greenButton.setTag(null);
        this.blueButton.setTag(null);
        this.blackButton.setTag(null);
        this.whiteButton.setTag(null);
        this.grayButton.setTag(null);
        this.clearButton.setTag(null);
        this.confirmButton.setTag(null);
        this.resetButton.setTag(null);
        this.closeButton.setTag(null);
        setRootTag(root);

        // The forwarders must exist before the first executeBindings() pass, which attaches them when bit 8 is
        // set.
        this.mCallback8 = new ClickForwarder(this, 8);
        this.mCallback6 = new ClickForwarder(this, 6);
        this.mCallback4 = new ClickForwarder(this, 4);
        this.mCallback2 = new ClickForwarder(this, 2);
        this.mCallback1 = new ClickForwarder(this, 1);
        this.mCallback9 = new ClickForwarder(this, 9);
        this.mCallback7 = new ClickForwarder(this, 7);
        this.mCallback5 = new ClickForwarder(this, 5);
        this.mCallback3 = new ClickForwarder(this, 3);
        this.mCallback10 = new ClickForwarder(this, 10);
        synchronized (this) {
            // 8 is the first-pass bit: it is the only bit that attaches the click listeners, and
            // it also falls inside masks 15 and 14, so the first pass computes every button's
            // enabled state.
            this.DB_FLAG0 = 8;
        }
        // Schedules a pass rather than running executeBindings() here.
        requestRebind();
    }

    /**
     * DB_FLAG0 is copied and cleared under the lock, so a change arriving mid-pass sets its bit
     * again and hasPendingBindings() stays true.
     */
    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.DB_FLAG0;
            this.DB_FLAG0 = 0;
        }
        // mVm is read once so the whole pass uses one view model; a null view model makes both
        // live data values read as false.
        LayoutSettingViewModel mVmInstance = this.mVm;
        // Bits 1, 2, 4 and 8 all re-read isSingleLayout, so even an isRollLayout change (bit 1)
        // goes through this branch.
        long liveDataLong0 = j & 15;
        boolean isSingle11;
        boolean isRoll12 = false;
        if (liveDataLong0 != 0) {
            androidx.lifecycle.MutableLiveData<Boolean> isSingleLayout = mVmInstance == null ? null : mVmInstance.isSingleLayout;
            // Observes isSingleLayout as local field 1, which onFieldChange() maps to bit 2;
            // passing null stops observing it, and safeUnbox() below turns a null value into
            // false.
            updateLiveDataRegistration(1, isSingleLayout);
            isSingle11 = ViewDataBinding.safeUnbox(isSingleLayout != null ? isSingleLayout.getValue() : null);
            if (liveDataLong0 != 0) {
                // Bit 32 marks isSingleLayout as true and gates the isRollLayout read below.
                if (isSingle11) {
                    j |= 32;
                } else {
                    j |= 16;
                }
            }
        } else {
            isSingle11 = false;
        }
        boolean independentBool2;
        if ((j & 32) != 0) {
            // isRollLayout is read and observed as local field 0 only on passes where
            // isSingleLayout is true; otherwise independentBool2 stays false.
            androidx.lifecycle.MutableLiveData<Boolean> isRollLayout = mVmInstance == null ? null : mVmInstance.isRollLayout;
            updateLiveDataRegistration(0, isRollLayout);
            independentBool2 = ViewDataBinding.safeUnbox(isRollLayout != null ? isRollLayout.getValue() : null);
        } else {
            independentBool2 = false;
        }
        long liveDataLong1 = j & 15;
        // isRoll12 ends up as isSingleLayout AND isRollLayout: with isSingleLayout true and
        // isRollLayout false, bit 32 is set, independentBool2 is false and the confirm button is
        // disabled.
        if (liveDataLong1 != 0 && isSingle11) {
            isRoll12 = independentBool2;
        }
        if ((j & 8) != 0) {
            // Listener wiring by index: red 8, green 9, blue 10, black 2, white 1, gray 4, clear
            // 3, confirm 6, reset 7, close 5; onItemClicked() gives each index its action.
            this.redButton.setOnClickListener(this.mCallback8);
            this.greenButton.setOnClickListener(this.mCallback9);
            this.blueButton.setOnClickListener(this.mCallback10);
            this.blackButton.setOnClickListener(this.mCallback2);
            this.whiteButton.setOnClickListener(this.mCallback1);
            this.grayButton.setOnClickListener(this.mCallback4);
            this.clearButton.setOnClickListener(this.mCallback3);
            this.confirmButton.setOnClickListener(this.mCallback6);
            this.resetButton.setOnClickListener(this.mCallback7);
            this.closeButton.setOnClickListener(this.mCallback5);
        }

        // Mask 14 leaves out bit 1, so an isRollLayout change alone does not touch these nine
        // buttons; they follow isSingleLayout and are all disabled when it is false or the view
        // model is null.
        if ((j & 14) != 0) {
            ViewAdapters.setEnabled(this.redButton, isSingle11);
            ViewAdapters.setEnabled(this.greenButton, isSingle11);
            ViewAdapters.setEnabled(this.blueButton, isSingle11);
            ViewAdapters.setEnabled(this.blackButton, isSingle11);
            ViewAdapters.setEnabled(this.whiteButton, isSingle11);
            ViewAdapters.setEnabled(this.grayButton, isSingle11);
            ViewAdapters.setEnabled(this.clearButton, isSingle11);
            ViewAdapters.setEnabled(this.resetButton, isSingle11);
            ViewAdapters.setEnabled(this.closeButton, isSingle11);
        }
        // Mask 15 includes bit 1, so confirm alone is refreshed after an isRollLayout change; it
        // is enabled only when both values are true.
        if (liveDataLong1 != 0) {
            ViewAdapters.setEnabled(this.confirmButton, isRoll12);
        }
    }

    /**
     * Maps a forwarder index to a view-model action: 1 and 2 turn page flip mode on and off, 3 and
     * 4 set isPaginated, 5 to 7 choose the layout type and 8 to 10 the next type. Each case does
     * nothing when no view model is set, and indexes outside 1 to 10 are ignored.
     */
    @Override
    public final void onItemClicked(View view, int index) {
        LayoutSettingViewModel selectedReadingOptionCommand;
        switch (index) {
            case 1: {
                selectedReadingOptionCommand = this.mVm;
                if (selectedReadingOptionCommand == null) {
                    return;
                }
                ObservableBoolean isPageFlipMode = selectedReadingOptionCommand.isPageFlipMode;
                // When the mode is already on, returning here keeps a repeated click from writing
                // the progress and setting the background event again.
                if (isPageFlipMode.get()) {
                    return;
                }
                // Turning the mode on writes progress 1 and sets 1 on backgroundColorEvent; case 2
                // mirrors this with 0.
                isPageFlipMode.set(true);
                selectedReadingOptionCommand.settingsRepository.setProgress(1);
                selectedReadingOptionCommand.backgroundColorEvent.setValue(Integer.valueOf(1));
                return;
            }
            case 2: {
                selectedReadingOptionCommand = this.mVm;
                if (selectedReadingOptionCommand == null) {
                    return;
                }
                ObservableBoolean isPageFlipMode = selectedReadingOptionCommand.isPageFlipMode;
                // Acts only when the mode is on, so a repeated click writes nothing.
                if (isPageFlipMode.get()) {
                    isPageFlipMode.set(false);
                    selectedReadingOptionCommand.settingsRepository.setProgress(0);
                    selectedReadingOptionCommand.backgroundColorEvent.setValue(Integer.valueOf(0));
                    return;
                }
                return;
            }
            case 3:
                selectedReadingOptionCommand = this.mVm;
                if (selectedReadingOptionCommand == null) {
                    return;
                }
                selectedReadingOptionCommand.isPaginated.set(true);
                return;
            case 4:
                selectedReadingOptionCommand = this.mVm;
                if (selectedReadingOptionCommand == null) {
                    return;
                }
                selectedReadingOptionCommand.isPaginated.set(false);
                return;
            case 5:
                selectedReadingOptionCommand = this.mVm;
                if (selectedReadingOptionCommand == null) {
                    return;
                }
                selectedReadingOptionCommand.setLayoutType("single");
                return;
            case 6:
                selectedReadingOptionCommand = this.mVm;
                if (selectedReadingOptionCommand == null) {
                    return;
                }
                selectedReadingOptionCommand.setLayoutType("side_by_side");
                return;
            case 7:
                selectedReadingOptionCommand = this.mVm;
                if (selectedReadingOptionCommand == null) {
                    return;
                }
                selectedReadingOptionCommand.setLayoutType("roll");
                return;
            case 8:
                selectedReadingOptionCommand = this.mVm;
                if (selectedReadingOptionCommand == null) {
                    return;
                }
                selectedReadingOptionCommand.setNextType("default");
                return;
            case 9:
                selectedReadingOptionCommand = this.mVm;
                if (selectedReadingOptionCommand == null) {
                    return;
                }
                selectedReadingOptionCommand.setNextType("left");
                return;
            case 10:
                selectedReadingOptionCommand = this.mVm;
                if (selectedReadingOptionCommand == null) {
                    return;
                }
                selectedReadingOptionCommand.setNextType("right");
                return;
            default:
        }
    }

    /**
     * Any set bit, such as 8 from construction or 4 from setVm(), means a pass is still owed.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.DB_FLAG0 != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * localFieldId 0 is isRollLayout (bit 1) and 1 is isSingleLayout (bit 2), matching the ids
     * passed to updateLiveDataRegistration() in executeBindings(). Only i == 0 marks a change and returns true.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        boolean isBatched;
        if (localFieldId != 0) {
            boolean retValue = false;
            if (localFieldId != 1) {
                return false;
            }
            androidx.lifecycle.MutableLiveData mtarget = (androidx.lifecycle.MutableLiveData) obj;
            // Setting the bit and returning true lets the base class request a rebind; returning
            // false leaves the change without effect.
            if (i == 0) {
                synchronized (this) {
                    this.DB_FLAG0 |= 2;
                    retValue = true;
                }
            }
            return retValue;
        }
        androidx.lifecycle.MutableLiveData callback = (androidx.lifecycle.MutableLiveData) obj;
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.DB_FLAG0 |= 1;
            isBatched = true;
        }
        return isBatched;
    }

    /**
     * Bit 4 makes the next pass re-read both live data values from the new view model and reset
     * every button's enabled state; a null view model leaves all ten buttons disabled.
     */
    @Override
    public final void setVm(LayoutSettingViewModel commandHandler) {
        this.mVm = commandHandler;
        synchronized (this) {
            this.DB_FLAG0 |= 4;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }
}
