package app.bookintro;

/**
 * The injector that Hilt's fragment component implements for BookIntroFragment. The fragment has
 * no members to inject, so BookIntroBaseFragment only casts the component to it.
 */
public interface BookIntroComponent {
}
