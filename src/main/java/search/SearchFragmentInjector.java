package search;

/**
 * The injector that Hilt's fragment component implements for SearchFragment; HiltBaseFragment
 * calls it once, when the fragment is first attached.
 */
public interface SearchFragmentInjector {
    void inject(SearchFragment fragment);
}
