package app.settings.ui;

/**
 * The injector that Hilt's fragment component implements for VolumeKeyPageSettingsFragment. The fragment has no injected
 * members, so ContextInjectingDialogFragment only casts the component to it once, on attach.
 */
public interface BookIntroViewModel2 {
}
