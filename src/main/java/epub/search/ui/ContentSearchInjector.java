package epub.search.ui;

/**
 * The injector that Hilt's generated component implements for Epub3ContentSearchFragment. It has no members to inject,
 * so the base class only casts the component to it once, on attach.
 */
public interface ContentSearchInjector {
}
