package app.fragment;

/**
 * The injector that Hilt's fragment component implements for ReflowableSettingsFragment. The fragment has no injected
 * members, so HiltFragment only casts the component to it once, on attach.
 */
public interface ReflowableSettingsFragmentInjector {
}
