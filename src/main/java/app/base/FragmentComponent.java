package app.base;

/**
 * The injector that Hilt's fragment component implements for EpubPageDirectionTipsFragment. The fragment has no injected
 * members, so BaseFragment only casts the component to it once, on attach.
 */
public interface FragmentComponent {
}
