/*
 * Wraps a ReadingRepository; ServiceInjector builds it as the TTS service's play-speed use case
 * after null-checking the repository.
 */
package app.epub;

import data.repository.ReadingRepository;

public final class EpubSettingsReaderSource {

    public final ReadingRepository epubSettingsRepository;

    public EpubSettingsReaderSource(ReadingRepository epubSettingsRepository) {
        this.epubSettingsRepository = epubSettingsRepository;
    }
}
