package app.util;

/**
 * The settings pages (and contact entries) a settings screen can open. The order is the one the
 * screens switch on by ordinal (SettingsViewModel titles, SettingsActivity pages, analytics names):
 * keep it.
 */
public enum ContactType {
    APP_INFO,
    ARCHIVE,
    CONTACT_US,
    FAST_LOGIN,
    HOME_PAGE_SETTINGS,
    INSTRUCTIONS,
    NOTIFICATION,
    QA,
    READ_LIST,
    SCREEN_SLEEP_SETTINGS,
    USER_TERMS,
    VOLUME_KEY_SETTINGS
}
