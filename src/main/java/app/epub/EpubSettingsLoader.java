/*
 * Keeps one ReadingRepository, stored unchanged by the constructor in a public final field;
 * nothing else happens here.
 */
package app.epub;

import data.repository.ReadingRepository;

public final class EpubSettingsLoader {

    public final ReadingRepository epubSettingsRepository;

    public EpubSettingsLoader(ReadingRepository epubSettingsRepository) {
        this.epubSettingsRepository = epubSettingsRepository;
    }
}
