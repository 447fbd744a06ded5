package app.epub.toolbar;

/**
 * The injector that Hilt's generated component implements for EpubToolbarFragment. It has no members to inject,
 * so the base class only casts the component to it once, on attach.
 */
public interface EpubToolbarComponent {
}
