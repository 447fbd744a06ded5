package epub.viewer.ui;

/**
 * The injector that Hilt's generated component implements for Epub3ViewerActivity. It has no members to inject,
 * so the activity's context callback only casts the component to it once.
 */
public interface BookListFragment {
}
