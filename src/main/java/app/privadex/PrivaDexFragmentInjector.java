package app.privadex;

/**
 * The injector that Hilt's fragment component implements for PrivaDexFragment. The fragment has
 * no injected members, so HiltComponentFragment only casts the component to it once, on attach.
 */
public interface PrivaDexFragmentInjector {
}
