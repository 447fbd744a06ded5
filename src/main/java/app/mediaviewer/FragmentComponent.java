package app.mediaviewer;

/**
 * The injector that Hilt's fragment component implements for MediaViewerFragment. The fragment has
 * no injected members, so MediaViewerBaseFragment only casts the component to it once, on attach.
 */
public interface FragmentComponent {
}
