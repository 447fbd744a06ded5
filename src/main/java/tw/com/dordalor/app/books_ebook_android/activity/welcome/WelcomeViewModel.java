/*
 * Supplies the welcome screen's repository and an empty state, and records that the introduction
 * has been shown as soon as the view model is created.
 */
package tw.com.dordalor.app.books_ebook_android.activity.welcome;

import android.app.Application;

import app.dravevo.DeviceStatusProvider;
import app.dravevo.ServiceLocator;

import app.content.StateViewModel;

import contract.ContentRepository;

import android.content.SharedPreferences;

public final class WelcomeViewModel extends StateViewModel {
    public final ContentRepository repository;

    public WelcomeViewModel(Application application) {
        super(application);
        this.repository = ServiceLocator.getLanguageStore(application);
        SharedPreferences.Editor preferencesEditor = ((DeviceStatusProvider) this.repository).preferences.prefs.edit();
        preferencesEditor.putBoolean("isAppIntroductionShown", true);
        // commit writes synchronously, so the flag is stored before the constructor returns.
        preferencesEditor.commit();
    }

    @Override
    public final Object createState() {
        return new WelcomeState();
    }

    public static final class WelcomeState {
    }
}
