/*
 * Holds one ReadingRepository in a public final field that the constructor sets as given, null
 * included.
 */
package app.epub;

import data.repository.ReadingRepository;

public final class EpubSettingsBookSource {

    public final ReadingRepository epubSettingsRepository;

    public EpubSettingsBookSource(ReadingRepository epubSettingsRepository) {
        this.epubSettingsRepository = epubSettingsRepository;
    }
}
