package app.dravevo;

import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.SearchBookResponse;

/**
 * Passes CMS API results to the emitter: failures go to a(), and a success goes to b() as a
 * SearchBookResponse.
 */
public final class SearchCallback
extends CmsApiCallback {
    public final T7.s_2 listener;

    public SearchCallback(g8.a_2.a_3 emitter) {
        this.listener = emitter;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        ((g8.a_2.a_3)this.listener).a(throwable);
    }

    @Override
    public final void onSuccess(BaseResponseBody baseResponseBody) {
        // This cast assumes the callback was used for a search call. Any other body type throws
        // ClassCastException here.
        SearchBookResponse searchBookResponse = (SearchBookResponse)baseResponseBody;
        ((g8.a_2.a_3)this.listener).b(searchBookResponse);
    }
}
