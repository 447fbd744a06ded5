/*
 * Queued by CmsApiCallback on a DeviceRegistrar. After registration it re-sends a copy of the
 * failed call with the same callback; if registration fails, it reports the original CMS error
 * instead of the registration cause.
 */
package tw.com.dordalor.lib_cms_api;

public final class DeviceRegistrationRetry implements DeviceRegistrar.DeviceRegistrationListener {
	public final CmsApiCallback owner;
	public final retrofit2.Call call;
	public final CmsApiException error;

	public DeviceRegistrationRetry(
			CmsApiCallback owner,
			retrofit2.Call call,
			CmsApiException error) {

		this.owner = owner;
		this.call = call;
		this.error = error;
	}

	@Override
	public final void onRegistered() {
		// The device is registered now; repeat the original call only once
		owner.retried = true;
		// A Retrofit Call can be executed only once, so the call is cloned before it is enqueued
		// again.
		call.clone().enqueue(owner);
	}

	@Override
	public final void onFailure(Throwable cause) {
		owner.onFailure(call, error);
	}
}
