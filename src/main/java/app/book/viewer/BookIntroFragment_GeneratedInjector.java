package app.book.viewer;

/**
 * The injector that Hilt's fragment component implements for BookIntroFragment: HiltBaseFragment
 * casts the component to it once, on attach, and hands it the fragment (IntroListener.accept).
 */
public interface BookIntroFragment_GeneratedInjector extends IntroListener {
}
