package logging;

import callbacks.Resumable;
import callbacks.SafeResumable;

import kotlin.jvm.internal.Intrinsics;

import outcome.Outcome;
import outcome.Outcomes;

import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.SimpleResponse;

/**
 * Sends the CMS result to one observer: the response on success, or a wrapped Outcome.Failure on
 * failure.
 */
public final class CmsSimpleCallback extends CmsApiCallback {
    public final Resumable<SimpleResponse> observer;

    public CmsSimpleCallback(SafeResumable observer) {
        this.observer = observer;
    }

    @Override
    public final void onSuccess(BaseResponseBody response) {
        SimpleResponse simpleResponse = (SimpleResponse) response;
        // The cast succeeds for null, so this check is what rejects a null response.
        Intrinsics.checkNotNullParameter(simpleResponse, "response");
        observer.resume(simpleResponse);
    }

    @Override
    public final void onFailure(Throwable throwable) {
        // The throwable is wrapped rather than thrown, so the observer always resumes.
        Outcome.Failure result = Outcomes.failure(throwable);
        observer.resume(result);
    }
}
