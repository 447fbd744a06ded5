package app.listeners;

/**
 * The injector that Hilt's generated component implements for EpubVideoPlayerFragment. It has no members to
 * inject, so the base class (HiltBaseFragment) only casts the component to it once, on attach.
 */
public interface VideoPlayerFragmentInjector {
}
