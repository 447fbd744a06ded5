/*
 * Runs a one-time injection step for a HiltBaseActivity once its context becomes available; the
 * activity's constructor registers it as a listener, and the activity's injected flag stops
 * repeated callbacks from redoing it.
 */
package app.base.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import tw.com.dordalor.app.books_ebook_android.activity.settings.SettingsActivity;

public final class ActivityInjector implements OnContextAvailableListener {
    public final HiltBaseActivity activity;

    public ActivityInjector(HiltBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltBaseActivity hiltActivity = this.activity;

        // Le dipendenze vengono iniettate una sola volta.
        if (!hiltActivity.injected) {
            // The flag is set before the component is fetched, so any later context callback skips
            // this block.
            hiltActivity.injected = true;
            ActivityComponent component = (ActivityComponent) hiltActivity.generatedComponent();
            SettingsActivity settingsActivity = (SettingsActivity) hiltActivity;
            component.getClass();
        }

    }
}
