package app.epub;

import data.repository.ReadingRepository;

/**
 * Wraps the settings repository passed in; the field is final and never reassigned.
 */
public final class EpubSettingsAccessor {

    public final ReadingRepository epubSettingsRepository;

    public EpubSettingsAccessor(ReadingRepository epubSettingsRepository) {
        this.epubSettingsRepository = epubSettingsRepository;
    }

    /** The wrapped repository, under the name the layout settings' writers read it by. */
    public ReadingRepository getRepository() {
        return epubSettingsRepository;
    }
}
