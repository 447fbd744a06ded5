package app.bookcase;

/**
 * The injector that Hilt's fragment component implements for the bookcase fragments. The
 * fragments have no members to inject, so HiltBaseFragment only checks that the component is one.
 */
public interface FragmentComponent {
}
