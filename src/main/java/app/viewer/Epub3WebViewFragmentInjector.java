package app.viewer;

/**
 * The injector that Hilt's generated component implements for Epub3WebViewFragment. It has no members to inject,
 * so the base class only casts the component to it once, on attach.
 */
public interface Epub3WebViewFragmentInjector {
}
