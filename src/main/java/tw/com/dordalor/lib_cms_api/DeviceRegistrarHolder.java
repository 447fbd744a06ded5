/*
 * A static slot for the DeviceRegistrar that CmsApiCallback reads under this class's lock.
 */
package tw.com.dordalor.lib_cms_api;

public final class DeviceRegistrarHolder {
	public static DeviceRegistrar registrar;
}
