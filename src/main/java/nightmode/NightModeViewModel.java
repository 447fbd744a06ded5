/*
 * Holds the night-mode dialog state and persists the chosen mode. The constructor fills a UiState
 * with SDK-dependent radio visibility, a selected mode taken from the repository's status and the
 * message text, then publishes it. setNightMode flags a recreate event, publishes, saves the mode
 * to preferences and applies it app-wide.
 */
package nightmode;

import android.app.Application;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import app.dravevo.DeviceStatusProvider;
import app.dravevo.ServiceLocator;
import app.content.ScopedContent;
import app.webdialog.ViewModelBase;

import contract.ContentRepository;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.SystemVO;

public final class NightModeViewModel extends ViewModelBase {

    public final ContentRepository settingsRepository;

    /**
     * Model class represents the data to display on the UI.
     */
    public static final class UiState {

        public final ScopedContent<Boolean> recreateEvent = new ScopedContent<>();
        public final ScopedContent<Boolean> batteryVisible = new ScopedContent<>();
        public final ScopedContent<Boolean> systemVisible = new ScopedContent<>();
        public final ScopedContent<Integer> selectedMode = new ScopedContent<>();
        public final ScopedContent<String> messageText = new ScopedContent<>();

    }

    public NightModeViewModel(Application application) {
        super(application);
        // This repository is cast to DeviceStatusProvider here and in setNightMode, so any other
        // type fails with ClassCastException.
        this.settingsRepository = ServiceLocator.getLanguageStore(application);

        {
            SystemVO status =
                    SystemVO.fromResponse(
                            ((DeviceStatusProvider) settingsRepository).buildStatus());

            UiState state = (UiState) getState();
            // Example: on API 28 (P) only the battery option shows, and on API 29 (Q) and above
            // only the system option shows.
            state.batteryVisible.setContent(Build.VERSION.SDK_INT <= Build.VERSION_CODES.P);
            state.systemVisible.setContent(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q);
            state.selectedMode.setContent(status.versionCode);
            state.messageText.setContent(
                    getApplication().getString(R.string.dialog_night_mode_content_text));

            publishState();
        }
    }

    @Override
    public final Object createState() {
        return new UiState();
    }

    public final void setNightMode(int nightMode) {
        ((UiState) this.lazyState.getValue()).recreateEvent.setContent(true);
        publishState();

        ((DeviceStatusProvider) settingsRepository)
                .preferences.prefs.edit().putInt("nightMode", nightMode).commit();

        // Saved under the nightMode key first, then applied as the default mode for the app's
        // AppCompat activities.
        AppCompatDelegate.setDefaultNightMode(nightMode);
    }

}
