package epub;

import data.repository.ReadingRepository;

/**
 * Wraps the settings repository passed in, for the reflowable layout settings' font size; the field is
 * final and never reassigned.
 */
public final class FontSizeAccessor {

    public final ReadingRepository epubSettingsRepository;

    public FontSizeAccessor(ReadingRepository epubSettingsRepository) {
        this.epubSettingsRepository = epubSettingsRepository;
    }
}
