/*
 * Reacts to content-change notifications by reading the system screen brightness, capping it at
 * the settings view model's maximum and storing it in that view model's brightness field.
 */
package app.common;

import viewer.settings.LayoutSettingViewModel;
import viewer.settings.ViewerSettingsFragment;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

public final class BrightnessObserver extends ContentObserver {

   public final Context context;
   public final DisplayUtils.Listener owner;

   public BrightnessObserver(Handler handler, ViewerSettingsFragment owner, Context context) {
      super(handler);

      this.owner = owner;
      this.context = context;
   }

   @Override
   public void onChange(boolean selfChange) {
      super.onChange(selfChange);

      // A failed read comes back as 0, so the stored brightness drops to 0; the owner is cast back
      // to the fragment on every change.
      int value = Math.min(LayoutSettingViewModel.maxBrightness, (int) DisplayUtils.getScreenBrightness(this.context));
      ((ViewerSettingsFragment) this.owner).viewModel.brightness.set(value);
   }
}
