/*
 * Bridges a callback-style CMS request to a suspended Kotlin coroutine. Success resumes the
 * continuation with the response, and failure resumes it with a Result failure that the coroutine
 * sees as the thrown throwable. A continuation may be resumed only once, so only one of these
 * methods may run per request.
 */
package logging;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;


import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.SimpleResponse;

public final class CmsSimpleCallback extends CmsApiCallback<SimpleResponse> {
    public final Continuation<SimpleResponse> observer;

    public CmsSimpleCallback(Continuation<SimpleResponse> observer) {
        this.observer = observer;
    }

    @Override
    public final void onSuccess(SimpleResponse response) {
        // This check is what rejects a null response.
        Intrinsics.checkNotNullParameter(response, "response");
        observer.resumeWith(response);
    }

    @Override
    public final void onFailure(Throwable throwable) {
        Object result = ResultKt.createFailure(throwable);
        observer.resumeWith(result);
    }
}
