/*
 * Wraps a single ReadingRepository in a public final field set once by the constructor, with no
 * methods.
 */
package app.epub;

import data.repository.ReadingRepository;

public final class EpubSettingsFlow {

    public final ReadingRepository epubSettingsRepository;

    public EpubSettingsFlow(ReadingRepository epubSettingsRepository) {
        this.epubSettingsRepository = epubSettingsRepository;
    }
}
