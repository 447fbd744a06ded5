package app.dravevo;

import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.SearchBookResponse;
import io.reactivex.rxjava3.core.SingleEmitter;

/**
 * Passes CMS API results to the emitter: failures go to onError, and a success goes to onSuccess as a
 * SearchBookResponse.
 */
public final class SearchCallback
extends CmsApiCallback {
    public final SingleEmitter listener;

    public SearchCallback(SingleEmitter emitter) {
        this.listener = emitter;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        this.listener.onError(throwable);
    }

    @Override
    public final void onSuccess(BaseResponseBody baseResponseBody) {
        // This cast assumes the callback was used for a search call. Any other body type throws
        // ClassCastException here.
        SearchBookResponse searchBookResponse = (SearchBookResponse)baseResponseBody;
        this.listener.onSuccess(searchBookResponse);
    }
}
