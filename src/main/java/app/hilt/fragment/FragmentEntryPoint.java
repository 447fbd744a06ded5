package app.hilt.fragment;

/**
 * The injector that Hilt's fragment component implements for EpubAudioPlayerFragment. The fragment has no injected
 * members, so HiltBaseFragment only casts the component to it once, on attach.
 */
public interface FragmentEntryPoint {
}
