package app.intro;

/**
 * The injector that Hilt's activity component implements for BookIntroActivity. The activity has
 * no members to inject, so InjectCallback only checks that the component is one.
 */
public interface BookIntroInjector {
}
