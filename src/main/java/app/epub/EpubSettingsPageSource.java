/*
 * Stores one ReadingRepository, exactly as passed to the constructor, in a public final field; it
 * has no methods.
 */
package app.epub;

import data.repository.ReadingRepository;

public final class EpubSettingsPageSource {

    public final ReadingRepository epubSettingsRepository;

    public EpubSettingsPageSource(ReadingRepository epubSettingsRepository) {
        this.epubSettingsRepository = epubSettingsRepository;
    }
}
