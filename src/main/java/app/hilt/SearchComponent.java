package app.hilt;

/**
 * The injector that Hilt's activity component implements for SearchActivity. The activity has no
 * injected members, so ActivityInjector only casts the component to it once, when the context is
 * available.
 */
public interface SearchComponent {
}
