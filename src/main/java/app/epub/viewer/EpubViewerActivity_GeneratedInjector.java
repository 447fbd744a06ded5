package app.epub.viewer;

/**
 * The injector that Hilt's generated component implements for EpubViewerActivity. It has no members to inject,
 * so the activity's context callback only casts the component to it once.
 */
public interface EpubViewerActivity_GeneratedInjector {
}
