package app.ui.readmode;

/**
 * The injector that Hilt's fragment component implements for EpubReflowAbleReadModeSettingsFragment. The fragment has no injected
 * members, so HiltBaseFragment only casts the component to it once, on attach.
 */
public interface ReadModeSettingsInjector {
}
