package app.ui.hilt;

/**
 * The injector that Hilt's fragment component implements for PrivaDexWebViewFragment. The fragment has no injected
 * members, so HiltBaseFragment only casts the component to it once, on attach.
 */
public interface FragmentComponent {
}
