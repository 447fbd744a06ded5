package epub;

import data.repository.ReadingRepository;

/**
 * Wraps the settings repository passed in, for the reflowable layout settings' font family; the field is
 * final and never reassigned.
 */
public final class FontAccessor {

    public final ReadingRepository epubSettingsRepository;

    public FontAccessor(ReadingRepository epubSettingsRepository) {
        this.epubSettingsRepository = epubSettingsRepository;
    }

    /** The wrapped repository, under the name the layout settings' writers read it by. */
    public ReadingRepository getRepository() {
        return epubSettingsRepository;
    }
}
