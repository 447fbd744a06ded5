package app.util;

/**
 * The settings pages (and contact entries) a settings screen can open. The order is the one the
 * screens switch on by ordinal (SettingsViewModel titles, SettingsActivity pages, analytics names):
 * keep it. NOTIFICATION has no page there.
 */
public enum ContactType {
    ARCHIVE,
    APP_INFO,
    SSO_ACCOUNT_INFO,
    CONTACT_US,
    HOME_PAGE_SETTINGS,
    INSTRUCTIONS,
    NOTIFICATION,
    FAST_LOGIN,
    QA,
    READ_LIST,
    SCREEN_SLEEP_SETTINGS,
    USER_TERMS
}
