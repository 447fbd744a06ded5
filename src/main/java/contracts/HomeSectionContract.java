package contracts;

/**
 * The home section source that ServiceLocator.getPrefStore hands out; HomeSectionLoader implements
 * it, and its users cast to HomeSectionLoader for the calls.
 */
public interface HomeSectionContract {
}
