/*
 * Keeps a control panel of fifteen clickable views in step with a LayoutSettingViewModel and sends
 * their clicks back to it. Four observables from the view model are registered under local ids 0
 * to 3: isSingleLayout, canDecreaseBrightness, isPaginated and canIncreaseBrightness.
 * onFieldChange turns a notification from one of them into a dirty bit. requestRebind then leads
 * to executeBindings, which re-reads only the observables whose masks the bits hit and sets
 * enabled state, card elevation and card color. Clicks reach onItemClicked through ClickForwarder
 * objects, each made with this binding and a source id that selects the view model call.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;

import adapters.ViewAdapters;
import app.ui.listener.ClickForwarder;
import viewer.settings.LayoutSettingViewModel;

/**
 * Binds a LayoutSettingViewModel to the control panel. dirtyFlags bits: 1 isSingleLayout, 2
 * canDecreaseBrightness, 4 isPaginated, 8 canIncreaseBrightness, 16 view model replaced, 32
 * initial pass. executeBindings() adds 64/128 and 256/512 locally from the two brightness values.
 */
public final class ControlPanelBindingImpl extends SliderPanelBinding2 implements ClickForwarder.ClickCallback {

    /**
     * Views found by id go into slots 16 to 21. The super call casts 16, 17 and 21 to toggle
     * groups and 19 to a slider, so the layout views must have those types.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.viewer_setting_reflowable_layout_layout_first_toggle_group, 16);
        VIEW_IDS.put(R.id.viewer_setting_reflowable_layout_layout_third_toggle_group, 17);
        VIEW_IDS.put(R.id.viewer_setting_fixed_layout_view_6, 18);
        VIEW_IDS.put(R.id.viewer_setting_fixed_layout_slider, 19);
        VIEW_IDS.put(R.id.viewer_setting_fixed_layout_view_8, 20);
        VIEW_IDS.put(R.id.viewer_setting_reflowable_layout_layout_second_toggle_group, 21);
    }

    /**
     * There is one forwarder per clickable view. Each is made once in the constructor and attached
     * only on the first pass, and the number it carries is the case onItemClicked runs.
     */
    public final ClickForwarder optionOneListener, optionTwoListener, optionThreeListener, titleListener, optionFourListener, cardListener, closeListener, groupListener, optionFiveListener, colorRedListener, resetListener, saveListener, cancelListener, applyListener, colorListener;
    public long dirtyFlags;
    /**
     * The clickable views under the names this binding uses them by; the base holds the same views
     * by position. Slots 1 to 15 of the views array, in the order of their forwarders' source ids:
     * optionFive, applyButton, optionOne, optionFour, saveButton, titleCard, groupCard, close,
     * reset, color, optionThree, card, colorRed, cancel, optionTwo.
     */
    private final Button optionFive, applyButton, optionOne, optionFour, saveButton, close, reset, color, optionThree;
    private final CardView titleCard, groupCard;
    private final MaterialButton card, colorRed, cancel, optionTwo;

    public ControlPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 22 is the array length: the root in slot 0, the fifteen clickable views in slots 1 to
        // 15, and the id-mapped views up to slot 21.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, VIEW_IDS));
    }

    private ControlPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(
                bindingComponent,
                root,
                (Button) views[2],
                (Slider) views[19],
                (Button) views[3],
                (Button) views[4],
                (Button) views[5],
                (MaterialButtonToggleGroup) views[16],
                (Button) views[1],
                (CardView) views[7],
                (CardView) views[6],
                (MaterialButton) views[15],
                (MaterialButton) views[14],
                (MaterialButtonToggleGroup) views[21],
                (MaterialButton) views[13],
                (MaterialButton) views[12],
                (Button) views[9],
                (Button) views[8],
                (MaterialButtonToggleGroup) views[17],
                (Button) views[10],
                (Button) views[11]
        );
        // The base constructor has already stored the views in its positional fields. These lines
        // copy them under this class's names; for example, the base's firstButton becomes
        // applyButton and its firstCard becomes groupCard.
        this.optionFive = fifthButton;
        this.applyButton = firstButton;
        this.optionOne = secondButton;
        this.optionFour = thirdButton;
        this.saveButton = fourthButton;
        this.titleCard = secondCard;
        this.groupCard = firstCard;
        this.close = seventhButton;
        this.reset = sixthButton;
        this.color = eighthButton;
        this.optionThree = ninthButton;
        this.card = fourthMaterialButton;
        this.colorRed = thirdMaterialButton;
        this.cancel = secondMaterialButton;
        this.optionTwo = firstMaterialButton;
        // -1 marks every bit while the views are wired; the synchronized block below narrows it to
        // 32.
        this.dirtyFlags = -1L;
        // mapBindings has already placed these views in the array, so their tags are cleared here,
        // together with the tag of the root LinearLayout in slot 0.
        this.applyButton.setTag(null);
        this.optionOne.setTag(null);
        this.optionFour.setTag(null);
        this.saveButton.setTag(null);
        ((LinearLayout) views[0]).setTag(null);
        this.optionFive.setTag(null);
        this.groupCard.setTag(null);
        this.titleCard.setTag(null);
        this.optionTwo.setTag(null);
        this.cancel.setTag(null);
        this.colorRed.setTag(null);
        this.card.setTag(null);
        this.reset.setTag(null);
        this.close.setTag(null);
        this.color.setTag(null);
        this.optionThree.setTag(null);
        setRootTag(root);
        // These ids must match the cases in onItemClicked. For example, titleListener carries 6,
        // so a tap on titleCard sets isPaginated to true, and groupListener's 7 sets it back to
        // false.
        this.optionOneListener = new ClickForwarder(this, 3);
        this.optionTwoListener = new ClickForwarder(this, 15);
        this.optionThreeListener = new ClickForwarder(this, 11);
        this.titleListener = new ClickForwarder(this, 6);
        this.optionFourListener = new ClickForwarder(this, 4);
        this.cardListener = new ClickForwarder(this, 12);
        this.closeListener = new ClickForwarder(this, 8);
        this.groupListener = new ClickForwarder(this, 7);
        this.optionFiveListener = new ClickForwarder(this, 1);
        this.colorRedListener = new ClickForwarder(this, 13);
        this.resetListener = new ClickForwarder(this, 9);
        this.saveListener = new ClickForwarder(this, 5);
        this.cancelListener = new ClickForwarder(this, 14);
        this.applyListener = new ClickForwarder(this, 2);
        this.colorListener = new ClickForwarder(this, 10);
        synchronized (this) {
            // Only the initial-pass bit is left pending. 32 falls inside every mask in executeBindings() (49,
            // 51, 52, 57), so the first pass reads every observable, sets every view and attaches
            // the listeners.
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * The view model is read at click time. A click before setViewModel, or after it is set to
     * null, does nothing, and once a model is replaced, later clicks reach the new one without
     * reattaching listeners. An id outside 1 to 15 falls to default and is ignored.
     */
    @Override
    public final void onItemClicked(View view, int sourceId) {
        LayoutSettingViewModel ld = this.viewModel;
        if (ld != null) {
            switch (sourceId) {
                case 1:
                    ld.stepThemeLevel(true);
                    return;
                case 2:
                    ld.stepThemeLevel(false);
                    return;
                case 3:
                    ld.setLineSpacing(1);
                    return;
                case 4:
                    ld.setLineSpacing(2);
                    return;
                case 5:
                    ld.setLineSpacing(3);
                    return;
                // Cases 6 and 7 write isPaginated directly. Once it is registered, the change
                // comes back through onFieldChange as bit 4, and the next pass swaps which of
                // groupCard and titleCard is raised.
                case 6:
                    ld.isPaginated.set(true);
                    return;
                case 7:
                    ld.isPaginated.set(false);
                    return;
                case 8:
                    ld.setFontSize(0);
                    return;
                case 9:
                    ld.setFontSize(1);
                    return;
                case 10:
                    ld.setFontSize(2);
                    return;
                case 11:
                    ld.setFontSize(3);
                    return;
                case 12:
                    ld.setBackgroundColorIndex(3, -16777216);
                    return;
                case 13:
                    ld.setBackgroundColorIndex(1, -16777216);
                    return;
                case 14:
                    ld.setBackgroundColorIndex(2, -16777216);
                    return;
                case 15:
                    ld.setBackgroundColorIndex(0, -1);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        // The flags are taken and zeroed in one synchronized block, so a bit that onFieldChange
        // sets after this point is not lost and stays for the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // ld is null until a model is set, and every read below then falls back to null or false.
        // On a pass whose bits hit the masks, all fifteen views end up disabled and both cards
        // flat.
        LayoutSettingViewModel ld = this.viewModel;
        MutableLiveData<Boolean> singleLayout = null;
        Boolean singleLayoutValue;
        boolean canDecrease;
        boolean paginated;
        boolean notPaginated;
        boolean canIncrease;
        boolean enabled;

        // 63 covers the six stored bits. With none of them set, nothing is re-read and the locals
        // take the defaults in the else branch.
        if ((flags & 63) != 0) {
            // Mask 49 is bits 1, 16 and 32: isSingleLayout changed, a new view model was set, or
            // this is the first pass. updateLiveDataRegistration points registration 0 at the
            // current model's LiveData, and safeUnbox turns a null value into false.
            if ((flags & 49) != 0) {
                singleLayout = ld != null ? ld.isSingleLayout : null;
                updateLiveDataRegistration(0, singleLayout);
                singleLayoutValue = singleLayout != null ? singleLayout.getValue() : null;
                enabled = safeUnbox(singleLayoutValue);
            } else {
                enabled = false;
                singleLayout = null;
                singleLayoutValue = null;
            }
            // Mask 51 adds bit 2 to mask 49, so canDecreaseBrightness is also re-read when
            // isSingleLayout changes. The result is kept as bit 128 (true) or 64 (false) for the
            // re-read further down.
            if ((flags & 51) != 0) {
                ObservableBoolean decreaseObservable = ld != null ? ld.canDecreaseBrightness : null;
                updateRegistration(1, decreaseObservable);
                canDecrease = decreaseObservable != null ? decreaseObservable.get() : false;
                if ((flags & 51) != 0) {
                    flags |= canDecrease ? 128L : 64L;
                }
            } else {
                canDecrease = false;
            }
            // Mask 52 is bits 4, 16 and 32. notPaginated is kept so that groupCard takes the
            // opposite look of titleCard.
            if ((flags & 52) != 0) {
                ObservableBoolean paginatedObservable = ld != null ? ld.isPaginated : null;
                updateRegistration(2, paginatedObservable);
                paginated = paginatedObservable != null ? paginatedObservable.get() : false;
                notPaginated = !paginated;
            } else {
                paginated = false;
                notPaginated = false;
            }
            // Mask 57 adds bit 8 to mask 49 and records the result as 512 (true) or 256 (false).
            if ((flags & 57) != 0) {
                ObservableBoolean increaseObservable = ld != null ? ld.canIncreaseBrightness : null;
                updateRegistration(3, increaseObservable);
                canIncrease = increaseObservable != null ? increaseObservable.get() : false;
                if ((flags & 57) != 0) {
                    flags |= canIncrease ? 512L : 256L;
                }
            } else {
                canIncrease = false;
            }
        } else {
            canIncrease = false;
            paginated = false;
            notPaginated = false;
            canDecrease = false;
            enabled = false;
            singleLayoutValue = null;
        }

        // 128/512 비트가 켜져 있으면 버튼 활성 상태 계산을 위해 isSingleLayout 값을 다시 읽습니다.
        if ((flags & 640) != 0) {
            // Example: only canDecreaseBrightness changed, so flags is 2. Mask 49 misses, so
            // enabled is still false; mask 51 reads true and adds 128. This block then reads
            // isSingleLayout, so optionFive gets its real state while the other thirteen views are
            // left alone.
            if (ld != null) {
                singleLayout = ld.isSingleLayout;
            }
            updateLiveDataRegistration(0, singleLayout);
            enabled = safeUnbox(singleLayout != null ? singleLayout.getValue() : singleLayoutValue);
        }

        // && binds before ?:, so this reads (mask hit && canDecrease) ? enabled : false.
        // optionFive is enabled only when brightness can decrease and isSingleLayout is true, and
        // applyEnabled below follows the same rule with canIncreaseBrightness.
        boolean optionFiveEnabled = (flags & 51) != 0 && canDecrease ? enabled : false;
        boolean applyEnabled = (flags & 57) != 0 && canIncrease ? enabled : false;

        // Bit 32 is set only by the constructor, so the listeners are attached once;
        // setViewModel's bit 16 does not reattach them.
        if ((flags & 32) != 0) {
            this.applyButton.setOnClickListener(this.applyListener);
            this.optionOne.setOnClickListener(this.optionOneListener);
            this.optionFour.setOnClickListener(this.optionFourListener);
            this.saveButton.setOnClickListener(this.saveListener);
            this.optionFive.setOnClickListener(this.optionFiveListener);
            this.groupCard.setOnClickListener(this.groupListener);
            this.titleCard.setOnClickListener(this.titleListener);
            this.optionTwo.setOnClickListener(this.optionTwoListener);
            this.cancel.setOnClickListener(this.cancelListener);
            this.colorRed.setOnClickListener(this.colorRedListener);
            this.card.setOnClickListener(this.cardListener);
            this.reset.setOnClickListener(this.resetListener);
            this.close.setOnClickListener(this.closeListener);
            this.color.setOnClickListener(this.colorListener);
            this.optionThree.setOnClickListener(this.optionThreeListener);
        }

        if ((flags & 57) != 0) {
            ViewAdapters.setEnabled(this.applyButton, applyEnabled);
        }

        // These thirteen views depend on isSingleLayout alone. optionFive and applyButton have
        // their own blocks because they also need the brightness flags.
        if ((flags & 49) != 0) {
            ViewAdapters.setEnabled(this.optionOne, enabled);
            ViewAdapters.setEnabled(this.optionFour, enabled);
            ViewAdapters.setEnabled(this.saveButton, enabled);
            ViewAdapters.setEnabled(this.groupCard, enabled);
            ViewAdapters.setEnabled(this.titleCard, enabled);
            ViewAdapters.setEnabled(this.optionTwo, enabled);
            ViewAdapters.setEnabled(this.cancel, enabled);
            ViewAdapters.setEnabled(this.colorRed, enabled);
            ViewAdapters.setEnabled(this.card, enabled);
            ViewAdapters.setEnabled(this.reset, enabled);
            ViewAdapters.setEnabled(this.close, enabled);
            ViewAdapters.setEnabled(this.color, enabled);
            ViewAdapters.setEnabled(this.optionThree, enabled);
        }

        if ((flags & 51) != 0) {
            ViewAdapters.setEnabled(this.optionFive, optionFiveEnabled);
        }

        // paginated and notPaginated are opposites inside this block. So one card gets elevation 8
        // and color -1, and the other is flat with color 0.
        if ((flags & 52) != 0) {
            CardView cardView = this.groupCard;
            cardView.setCardElevation(notPaginated ? 8f : 0f);
            cardView.setCardBackgroundColor(notPaginated ? -1 : 0);

            CardView cardView2 = this.titleCard;
            cardView2.setCardElevation(paginated ? 8f : 0f);
            cardView2.setCardBackgroundColor(paginated ? -1 : 0);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true while any bit is set, including bits that onFieldChange or setViewModel
        // added after the last pass.
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * localFieldId is the registration slot used in executeBindings (0 isSingleLayout, 1
     * canDecreaseBrightness, 2 isPaginated, 3 canIncreaseBrightness) and picks bit 1, 2, 4 or 8.
     * Only fieldId 0 marks a bit and returns true; any other field id, or any other slot, returns
     * false and leaves the flags untouched.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        boolean changed = false;
        if (localFieldId == 0) {
            MutableLiveData singleLayout = (MutableLiveData) obj;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            }
            return false;
        }
        if (localFieldId != 1) {
            if (localFieldId != 2) {
                if (localFieldId != 3) {
                    changed = false;
                } else {
                    ObservableBoolean increaseObservable = (ObservableBoolean) obj;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 8L;
                        }
                        changed = true;
                    }
                }
            } else {
                ObservableBoolean paginatedObservable = (ObservableBoolean) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                    }
                    changed = true;
                }
            }
        } else {
            ObservableBoolean decreaseObservable = (ObservableBoolean) obj;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Bit 16 lies in all four masks, so the next pass re-reads all four observables from the new
     * model and moves each registration to it. The listeners stay attached. A null model leaves
     * every view disabled.
     */
    @Override
    public final void setViewModel(LayoutSettingViewModel ld) {
        this.viewModel = ld;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }
}
