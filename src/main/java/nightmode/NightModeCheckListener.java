/*
 * Turns the checked radio id in the night-mode dialog into an AppCompatDelegate night-mode
 * constant. It hands that constant to the owning fragment's view model, which saves and applies
 * it.
 */
package nightmode;

import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDelegate;

import tw.com.dordalor.app.books_ebook_android.R;

public final class NightModeCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final NightModeFragment owner;

    public NightModeCheckListener(NightModeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        int mode;

        switch (id) {
            case R.id.light_radio:
                mode = AppCompatDelegate.MODE_NIGHT_NO;
                break;

            case R.id.night_radio:
                mode = AppCompatDelegate.MODE_NIGHT_YES;
                break;

            case R.id.battery_radio:
                mode = AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY;
                break;

            case R.id.system_radio:
                mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
                break;

            default:
                // Fail quietly.
                return;
        }

        // Reached only for the four known ids; getViewModel creates the view model on first use if
        // the owner has none yet.
        owner.getViewModel().setNightMode(mode);
    }

}
