package app.splash;

/**
 * Hilt's injector of {@link SplashFragment}: the fragment component implements it, and
 * {@link BaseHiltFragment} casts its component to it on attach. SplashFragment has no injected
 * members.
 */
public interface SplashFragmentInjector {
    void injectSplashFragment(SplashFragment fragment);
}
