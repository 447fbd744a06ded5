/*
 * Registers this device with the CMS and coalesces concurrent requests. addListener queues a
 * listener and starts one getDeviceReg call only if none is in flight. When that call finishes,
 * notifyListeners gives every queued listener the success or the cause, clears the queue and
 * allows the next registration. The device id comes from the host's preferences, or is generated
 * and stored before the call. A successful response writes isDeviceRegistered and shareUrl to the
 * same SharedPreferences.
 */
package tw.com.dordalor.lib_cms_api;

import com.google.firebase.crashlytics.FirebaseCrashlytics;


import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;


import app.cms.CmsApi;
import app.cms.CmsUtils;
import app.cms.DateCryptoUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import tw.com.dordalor.lib_cms_api.response.DeviceRegResponse;

public final class DeviceRegistrar {
	public interface DeviceRegistrationListener {
		void onRegistered();

		void onFailure(Throwable cause);
	}

	public static final String manufacturer;
	public static final String model;
	public final static String appId;

	static {
		manufacturer = Build.MANUFACTURER;
		model = Build.MODEL;
		appId = DateCryptoUtils.sdkVersion;
	}

	public final Context appContext;
	public final CmsApi api;
	public final ArrayList<DeviceRegistrationListener> pending = new ArrayList<>();
	public final DeviceRegistrarHost host;

	/**
	 * Guarded by this object's monitor in addListener and notifyListeners; true from the start of
	 * a call until its listeners have been notified.
	 */
	public volatile boolean registering;

	public DeviceRegistrar(Context context, app.dravevo.DeviceRegistrationListener host) {
		this.registering = false;
		this.appContext = context.getApplicationContext();
		this.api = CmsUtils.getCmsApi(context);
		this.host = host;
	}

	/**
	 * Synchronized, so two callers cannot both start a request: the second only appends to pending
	 * and waits for the first call's outcome.
	 */
	public final synchronized void addListener(DeviceRegistrationListener listener) {
		pending.add(listener);

		if (!registering) {
			registering = true;
			registerDevice();
		}
	}

	/**
	 * Locks the registrar, so no listener can be added while the queue is being drained; listeners
	 * run while that lock is held.
	 */
	public static void notifyListeners(DeviceRegistrar self, Throwable cause) {

		synchronized (self) {

			if (cause == null)
				for (DeviceRegistrationListener listener : self.pending)
					listener.onRegistered();
			else
				for (DeviceRegistrationListener listener : self.pending)
					listener.onFailure(cause);

			// The queue is cleared and the flag reset together, so the next addListener starts a
			// fresh request rather than joining a finished one.
			self.pending.clear();
			self.registering = false;
		}
	}

	public final synchronized void registerDevice() {
		// The device id is read through the host cast to the constructor's parameter type, which
		// is where its preferences live.
		String deviceId = ((app.dravevo.DeviceRegistrationListener) host).owner.preferences.getDeviceId();

		if (deviceId == null) {
			// A random UUID without dashes, so the 36-character form becomes 32 hex characters.
			deviceId = UUID.randomUUID().toString().replaceAll("-", "");
			final app.dravevo.DeviceRegistrationListener appHost = (app.dravevo.DeviceRegistrationListener) host;

			if (deviceId != null) {
				FirebaseCrashlytics.getInstance().setCustomKey("DeviceId", deviceId);
			}

			final SharedPreferences.Editor editor = appHost.owner.preferences.prefs.edit();
			editor.putString("deviceId", deviceId);
			// commit() writes synchronously, so the new id is persisted before the request that
			// uses it is sent.
			editor.commit();
		}

		// Example arguments: locale "en_US", screen "1080x1920", density "2.625". The last
		// argument negates isDeviceRegistered, so it is "true" before the first success and
		// "false" afterwards.
		api.getDeviceReg(
				deviceId, Locale.getDefault().toString(), "android", appId,
				appContext.getResources().getDisplayMetrics().widthPixels + "x" + appContext.getResources().getDisplayMetrics().heightPixels,
				String.valueOf(appContext.getResources().getDisplayMetrics().density),
				manufacturer, model,
				((app.dravevo.DeviceRegistrationListener) host).owner.preferences.prefs.getString("firebaseToken", null),
				String.valueOf(!((app.dravevo.DeviceRegistrationListener) host).owner.preferences.prefs.getBoolean("isDeviceRegistered", false))

		).enqueue(new Callback<DeviceRegResponse>() {

			@Override
			public final void onResponse(Call<DeviceRegResponse> call, Response<DeviceRegResponse> response) {
				final DeviceRegResponse body = response.body();

				// Any parsed body counts as success; a null body, as for non-2xx responses, is
				// reported to all listeners as a failure.
				if (body != null) {
					final app.dravevo.DeviceRegistrationListener appHost = (app.dravevo.DeviceRegistrationListener) host;

					final SharedPreferences.Editor registeredEditor = appHost.owner.preferences.prefs.edit();
					// Once stored, later registrations send "false" as the last getDeviceReg
					// argument.
					registeredEditor.putBoolean("isDeviceRegistered", true);
					registeredEditor.commit();

					final String pushToken = appHost.owner.preferences.prefs.getString("firebaseToken", null);
					final SharedPreferences.Editor tokenEditor = appHost.owner.preferences.prefs.edit();
					tokenEditor.putString("firebaseToken", pushToken);
					tokenEditor.commit();

					final String shareUrl = body.getShareURL();
					final SharedPreferences.Editor shareUrlEditor = appHost.owner.preferences.prefs.edit();
					// On Android, putString with a null value removes the key, so a response
					// without a share URL clears any earlier one.
					shareUrlEditor.putString("shareUrl", shareUrl);
					shareUrlEditor.commit();

					notifyListeners(DeviceRegistrar.this, null);
				} else
					notifyListeners(DeviceRegistrar.this, new RuntimeException("Response body is empty!"));
			}

			@Override
			public final void onFailure(Call<DeviceRegResponse> call, Throwable cause) {
				// Transport failures reach every waiting listener, and the registering flag is
				// reset so a later addListener can try again.
				notifyListeners(DeviceRegistrar.this, cause);
			}

		});
	}

	public interface DeviceRegistrarHost {
	}
}
