package app.epub.highlight;

/**
 * The injector that Hilt's generated component implements for EpubHighlightActionsFragment. It has no members to inject,
 * so the base class only casts the component to it once, on attach.
 */
public interface HighlightActionsInjector {
}
