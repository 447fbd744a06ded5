/*
 * Connects five buttons of a layout-setting panel to a LayoutSettingViewModel in both directions.
 * Clicks arrive through ClickForwarder objects that each carry a source id. onItemClicked() turns
 * that id into a change on the view model. The view model's isSingleLayout LiveData decides the
 * enabled state of all five buttons. mDirtyFlags uses three bits: 0x1 when that LiveData changes,
 * 0x2 when setSliderState() replaces the model, and 0x4 for the first pass. executeBindings()
 * takes and clears the flags under the lock, re-registers the LiveData, attaches listeners only on
 * 0x4, and then applies the enabled state.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;

import adapters.ViewAdapters;
import app.ui.listener.ClickForwarder;
import viewer.settings.LayoutSettingViewModel;

public final class SliderBindingImpl extends SliderControlsBinding implements ClickForwarder.ClickCallback {
  /**
   * Only slots 6 to 10 are found through ids here. Slot 0 is the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.viewer_setting_fixed_layout_view_6, 6);
    sViewsWithIds.put(R.id.viewer_setting_fixed_layout_slider, 7);
    sViewsWithIds.put(R.id.viewer_setting_fixed_layout_view_8, 8);
    sViewsWithIds.put(R.id.viewer_setting_fixed_layout_second_toggle_group, 9);
    sViewsWithIds.put(R.id.viewer_setting_fixed_layout_first_toggle_group, 10);
  }

  public final ClickForwarder pageFlipOffClickListener;

  public final ClickForwarder defaultTypeClickListener;

  public final ClickForwarder rightTypeClickListener;

  public final ClickForwarder leftTypeClickListener;

  public final ClickForwarder pageFlipOnClickListener;

  public long mDirtyFlags = -1L;

  public SliderBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    // 11 slots: the root plus slots 1 to 10.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 11, null, sViewsWithIds));
  }

  private SliderBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // Slot 7 is the Slider and slots 9 and 10 are the two toggle groups. Slots 1 to 5 are the five
    // buttons given to the base constructor.
    super(_bindingComponent, _root, (Slider) bindings[7], (Button) bindings[1], (Button) bindings[2],
        (Button) bindings[3], (Button) bindings[5], (Button) bindings[4],
        (MaterialButtonToggleGroup) bindings[9], (MaterialButtonToggleGroup) bindings[10]);
    // the image views have no fields, their views are only type-checked
    ImageView firstImageView = (ImageView) bindings[6];
    ImageView secondImageView = (ImageView) bindings[8];
    ((LinearLayout) bindings[0]).setTag(null);
    // Clears the plain tags of the five buttons that executeBindings() later updates.
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);
    this.thirdButton.setTag(null);
    this.fourthButton.setTag(null);
    this.fifthButton.setTag(null);
    setRootTag(_root);
    // Source ids 1 to 5 must match the cases in onItemClicked. Note that 4 turns
    // page flip on and 5 turns it off.
    pageFlipOffClickListener = new ClickForwarder(this, 5);
    rightTypeClickListener = new ClickForwarder(this, 3);
    pageFlipOnClickListener = new ClickForwarder(this, 4);
    defaultTypeClickListener = new ClickForwarder(this, 1);
    leftTypeClickListener = new ClickForwarder(this, 2);
    synchronized(this) {
        // Only 0x4 is set here, so the listeners are attached in the first executeBindings() and never again.
        this.mDirtyFlags = 0x4L;
    }
    // Schedules the first executeBindings(), which sees 0x4 and so both attaches the click
    // listeners and evaluates isSingleLayout.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Slot 0 is the only local field registered, the isSingleLayout LiveData. Changes on any other
    // slot are ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeSliderStateIsSingleLayout((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeSliderStateIsSingleLayout(
      androidx.lifecycle.MutableLiveData<java.lang.Boolean> SliderStateIsSingleLayout, int fieldId) {
    // Setting 0x1 makes the next pass re-read the value. Returning true tells ViewDataBinding that
    // a rebind is needed.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // Copying and zeroing under the lock means a flag set during this pass triggers another pass
    // instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reads the model once, so a concurrent setSliderState() cannot change it halfway through the
    // pass.
    LayoutSettingViewModel sliderState = mSliderState;
    boolean sliderStateIsSingleLayoutIsSingleLayoutGet = false;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> sliderStateIsSingleLayout = null;
    // 7 covers 0x1, 0x2 and 0x4. For example, after only setSliderState() the flags are 0x2; 0x2 &
    // 7 is non-zero, so the LiveData is re-read, while 0x2 & 4 is zero, so the listeners stay as
    // they are.
    if ((dirtyFlags & 7L) != 0) {
      if (sliderState != null) {
        // read sliderState.isSingleLayout
        sliderStateIsSingleLayout = sliderState.isSingleLayout;
      }
      // Slot 0 here is the same localFieldId that onFieldChange() routes to onChangeSliderStateIsSingleLayout.
      updateLiveDataRegistration(0, sliderStateIsSingleLayout);

      // safeUnbox turns a null LiveData or a null value into false.
      sliderStateIsSingleLayoutIsSingleLayoutGet = ViewDataBinding.safeUnbox(
          sliderStateIsSingleLayout != null ? sliderStateIsSingleLayout.getValue() : null);
    }
    // Only the constructor sets 0x4, so the listeners are attached on the first pass only.
    // Replacing the model later does not re-create them; each forwarder reads mSliderState at
    // click time.
    if ((dirtyFlags & 4L) != 0) {
      this.firstButton.setOnClickListener(this.defaultTypeClickListener);
      this.secondButton.setOnClickListener(this.leftTypeClickListener);
      this.thirdButton.setOnClickListener(this.rightTypeClickListener);
      this.fourthButton.setOnClickListener(this.pageFlipOffClickListener);
      this.fifthButton.setOnClickListener(this.pageFlipOnClickListener);
    }
    if ((dirtyFlags & 7L) != 0) {
      // All five buttons get the same value, so single layout mode enables or disables them
      // together.
      ViewAdapters.setEnabled(this.firstButton, sliderStateIsSingleLayoutIsSingleLayoutGet);
      ViewAdapters.setEnabled(this.secondButton, sliderStateIsSingleLayoutIsSingleLayoutGet);
      ViewAdapters.setEnabled(this.thirdButton, sliderStateIsSingleLayoutIsSingleLayoutGet);
      ViewAdapters.setEnabled(this.fourthButton, sliderStateIsSingleLayoutIsSingleLayoutGet);
      ViewAdapters.setEnabled(this.fifthButton, sliderStateIsSingleLayoutIsSingleLayoutGet);
    }
  }

  @Override
  public final void onItemClicked(android.view.View callbackArg_0, int sourceId) {
    LayoutSettingViewModel sliderState;
    switch(sourceId) {
      case 5:
      {
        // If no model has been set yet, the click is ignored.
        sliderState = mSliderState;
        if (sliderState != null) {
          ObservableBoolean isPageFlipMode = sliderState.isPageFlipMode;
          // only switches off when the mode is currently on
          if (!isPageFlipMode.get()) {
            return;
          }
          isPageFlipMode.set(false);
          // Progress 0 and background colour value 0 are written only when the mode actually
          // changes from on to off. A repeated click while already off returned above.
          sliderState.settingsRepository.setProgress(0);
          sliderState.backgroundColorEvent.setValue(Integer.valueOf(0));
        }
        break;
      }
      case 4:
      {
        sliderState = mSliderState;
        if (sliderState != null) {
          ObservableBoolean isPageFlipMode = sliderState.isPageFlipMode;
          // only switches on when the mode is currently off
          if (isPageFlipMode.get()) {
            return;
          }
          isPageFlipMode.set(true);
          // This mirrors case 5 with the values reversed: progress 1 and background colour value
          // 1, written only on a change from off to on.
          sliderState.settingsRepository.setProgress(1);
          sliderState.backgroundColorEvent.setValue(Integer.valueOf(1));
        }
        break;
      }
      case 3:
      {
        sliderState = mSliderState;
        if ((sliderState) != (null)) {
          // Cases 3, 2 and 1 pass "right", "left" and "default" to setNextType() without checking
          // the current type, so repeated clicks repeat the call.
          sliderState.setNextType("right");
        }
        break;
      }
      case 2:
      {
        sliderState = mSliderState;
        if ((sliderState) != (null)) {
          sliderState.setNextType("left");
        }
        break;
      }
      case 1:
      {
        sliderState = mSliderState;
        if ((sliderState) != (null)) {
          sliderState.setNextType("default");
        }
        break;
      }
    }
  }

  @Override
  public final void setSliderState(LayoutSettingViewModel SliderState) {
    // The model is stored before the flag is set, so the pass that sees 0x2 reads the new model.
    this.mSliderState = SliderState;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    // Notifies listeners for property id 4, then schedules a rebind of this binding.
    notifyPropertyChanged(4);
    super.requestRebind();
  }
}
