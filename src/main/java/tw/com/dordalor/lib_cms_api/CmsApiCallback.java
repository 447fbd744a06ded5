/*
 * Adapts Retrofit callbacks to CMS responses. A body whose isSuccessful() is true goes to
 * onSuccess. An unsuccessful body becomes a CmsApiException and goes to onFailure, unless its
 * error type is DEVICE_NEED_REGISTRATION; then the call waits on the shared DeviceRegistrar and is
 * retried once. Every failure reaches the subclass first, and CMS errors are then published on
 * errorReporter.
 */
package tw.com.dordalor.lib_cms_api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

public abstract class CmsApiCallback<T extends BaseResponseBody> implements Callback<T> {

	/**
	 * A BehaviorSubject replays the latest CMS error to each new subscriber, so late observers
	 * still see the last failure.
	 */
	public static final BehaviorSubject<CmsApiException> errorReporter = BehaviorSubject.create();

	/**
	 * Set by DeviceRegistrationRetry before re-sending, so a second registration error on the
	 * retry goes straight to onFailure instead of looping.
	 */
	public volatile boolean retried;

	@Override
	public final void onResponse(Call<T> call, Response<T> response) {

		// Retrofit gives a null body for non-2xx responses, so an HTTP 500 ends up as the
		// "Response is empty!" failure below.
		final BaseResponseBody body = response.body();

		if (body != null) {
			if (body.isSuccessful())
				onSuccess((T) body);
			else {
				final CmsApiException error = new CmsApiException(body.getErrorCode(), body.getErrorMessage());
				boolean needRetry = false;

				final CmsApiException.ErrorType type = error.getErrorType();

				if (type != null)
					switch (type) {
						case DEVICE_NEED_REGISTRATION:
							// Register the device first and retry the call afterwards
							final DeviceRegistrar registrar;

							// Takes the DeviceRegistrarHolder class monitor to read the shared
							// static registrar.
							synchronized (DeviceRegistrarHolder.class) {
								registrar = DeviceRegistrarHolder.registrar;
							}

							// With no registrar or after one retry, needRetry stays false and the
							// error is reported normally.
							if (registrar != null && !retried) {
								registrar.addListener(new DeviceRegistrationRetry(this, call, error));
								needRetry = true;
							}
							break;
					}

				if (!needRetry)
					onFailure(call, error);
			}
		} else
			onFailure(call, new RuntimeException("Response is empty!"));
	}

	@Override
	public final void onFailure(Call<T> call, Throwable cause) {

		// The subclass hook runs before the error is broadcast, so subscribers are notified after
		// the subclass has handled the failure.
		onFailure(cause);

		if (cause instanceof CmsApiException) {
			final CmsApiException cmsError = (CmsApiException) cause;

			errorReporter.onNext(cmsError);
		}

		if (cause.getMessage() != null) {
			cause.getMessage();
		}
	}

	public abstract void onSuccess(T body);

	public abstract void onFailure(Throwable t);
}
