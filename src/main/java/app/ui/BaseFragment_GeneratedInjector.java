package app.ui;

/**
 * The injector that Hilt's fragment component implements for EpubTTSControllerFragment. The fragment has no injected
 * members, so HiltFragment only casts the component to it once, on attach.
 */
public interface BaseFragment_GeneratedInjector {
}
