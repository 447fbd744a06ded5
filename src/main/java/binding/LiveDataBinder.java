package binding;

/**
 * Takes no dependency: the view model factories build one per EPUB 3 page view model, which holds
 * it.
 */
public final class LiveDataBinder {
}
