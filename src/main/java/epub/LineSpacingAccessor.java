package epub;

import data.repository.ReadingRepository;

/**
 * Wraps the settings repository passed in, for the reflowable layout settings' line spacing; the field is
 * final and never reassigned.
 */
public final class LineSpacingAccessor {

    public final ReadingRepository epubSettingsRepository;

    public LineSpacingAccessor(ReadingRepository epubSettingsRepository) {
        this.epubSettingsRepository = epubSettingsRepository;
    }
}
