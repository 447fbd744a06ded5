package epubsettings;

import app.epub.EpubSettingsBookSource;
import app.epub.EpubSettingsPageSource;

/**
 * The display mode of the EPUB 3 page view: its read mode and page mode settings together. The view
 * model factories build one per view model; its fields are final and never reassigned.
 */
public final class DisplayModeSettings {

    public final EpubSettingsBookSource readModeSettings;

    public final EpubSettingsPageSource pageModeSettings;

    public DisplayModeSettings(EpubSettingsBookSource readModeSettings, EpubSettingsPageSource pageModeSettings) {
        this.readModeSettings = readModeSettings;
        this.pageModeSettings = pageModeSettings;
    }
}
