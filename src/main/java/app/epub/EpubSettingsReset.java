/*
 * Holds one ReadingRepository, set by the constructor in a public final field; the class has no
 * methods.
 */
package app.epub;

import data.repository.ReadingRepository;

public final class EpubSettingsReset {

    public final ReadingRepository epubSettingsRepository;

    public EpubSettingsReset(ReadingRepository epubSettingsRepository) {
        this.epubSettingsRepository = epubSettingsRepository;
    }
}
