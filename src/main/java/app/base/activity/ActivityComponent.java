package app.base.activity;

/**
 * The injector that Hilt's activity component implements for SettingsActivity. The activity has
 * no injected members, so ActivityInjector only casts the component to it once, when the context
 * is available.
 */
public interface ActivityComponent {
}
