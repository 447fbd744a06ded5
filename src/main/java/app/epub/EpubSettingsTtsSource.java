/*
 * Wraps a ReadingRepository; ServiceInjector builds it as the TTS service's language use case
 * after null-checking the repository.
 */
package app.epub;

import data.repository.ReadingRepository;

public final class EpubSettingsTtsSource {

    public final ReadingRepository epubSettingsRepository;

    public EpubSettingsTtsSource(ReadingRepository epubSettingsRepository) {
        this.epubSettingsRepository = epubSettingsRepository;
    }
}
