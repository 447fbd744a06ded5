package contract;

import android.net.Uri;

/**
 * The source that ServiceLocator.getRegionStore hands out; ShareUrlBuilder implements it, and its users cast to
 * ShareUrlBuilder for the calls.
 */
public interface LinkProvider {
    /** The number that the contact page dials, as a tel: address. */
    Uri phoneUri();

    /** The address that the contact page writes to, as a mailto: address. */
    Uri mailUri();
}
