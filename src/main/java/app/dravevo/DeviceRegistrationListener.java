/*
 * Holds the DeviceStatusProvider that created it, serving as that provider's host object for the
 * CMS library's DeviceRegistrar.
 */
package app.dravevo;

import tw.com.dordalor.lib_cms_api.DeviceRegistrar;

public final class DeviceRegistrationListener implements DeviceRegistrar.DeviceRegistrarHost {
    public final DeviceStatusProvider owner;

    public DeviceRegistrationListener(DeviceStatusProvider deviceStatusProvider) {
        this.owner = deviceStatusProvider;
    }
}
