package app.dravevo;

import tw.com.dordalor.lib_cms_api.CmsClient;

/**
 * Declares no methods. It only keeps a reference to its DeviceStatusProvider.
 */
public final class DeviceRegistrationListener implements CmsClient.DeviceRegistrarHost {
    public final DeviceStatusProvider owner;

    public DeviceRegistrationListener(DeviceStatusProvider deviceStatusProvider) {
        this.owner = deviceStatusProvider;
    }
}
