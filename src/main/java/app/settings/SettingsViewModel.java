/*
 * Holds settings screen state; the secondary flag starts from the repository's screen-sleep
 * setting and is published once at construction.
 */
package app.settings;

import android.app.Application;

import app.dravevo.DeviceStatusProvider;
import app.dravevo.ServiceLocator;
import app.content.ScopedContent;
import app.content.StateViewModel;

import contract.ContentRepository;

public final class SettingsViewModel extends StateViewModel {

    public final ContentRepository repository;

    public SettingsViewModel(Application application) {
        super(application);
        // The store must also implement DeviceStatusProvider, or the next line throws
        // ClassCastException.
        this.repository = ServiceLocator.getLanguageStore(application);
        ((SettingsState) getState()).secondary.setContent(((DeviceStatusProvider) repository).isScreenSleepDisabled());
        publishState();
    }

    @Override
    public final Object createState() {
        return new SettingsState();
    }

    /**
     * Two independently scoped boolean contents; only secondary is set in this code.
     */
    public static final class SettingsState {

        public final ScopedContent<Boolean> primary = new ScopedContent<>();
        public final ScopedContent<Boolean> secondary = new ScopedContent<>();
    }
}
