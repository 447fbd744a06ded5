package contract;

/**
 * The source that ServiceLocator.getRegionStore hands out; ShareUrlBuilder implements it, and its users cast to
 * ShareUrlBuilder for the calls.
 */
public interface LinkProvider {
}
