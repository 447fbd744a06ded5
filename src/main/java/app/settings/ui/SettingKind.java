package app.settings.ui;

/**
 * The on/off settings that the volume key page settings screen lists, one switch each.
 */
public enum SettingKind {
    /** Turning pages with the volume keys. */
    PAGE_TURNING
}
