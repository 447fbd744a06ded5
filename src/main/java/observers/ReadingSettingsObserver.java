package observers;

import data.repository.ReadingRepository;

/**
 * Holds the settings repository passed in; the reflowable read mode settings view model is built
 * with one.
 */
public final class ReadingSettingsObserver {

    public final ReadingRepository epubSettingsRepository;

    public ReadingSettingsObserver(ReadingRepository epubSettingsRepository) {
        this.epubSettingsRepository = epubSettingsRepository;
    }
}
