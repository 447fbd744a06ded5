package app.dravevo;

import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.SearchBookResponse;

/**
 * Passes failures to a(). On success it forwards only the total record count of the search
 * response to b().
 */
public final class TotalRecordsCallback
extends CmsApiCallback {
    public final T7.s_2 listener;

    public TotalRecordsCallback(g8.a_2.a_3 emitter) {
        this.listener = emitter;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        ((g8.a_2.a_3)this.listener).a(throwable);
    }

    @Override
    public final void onSuccess(BaseResponseBody baseResponseBody) {
        // The Integer is forwarded without unboxing, so a missing count is not turned into 0 here.
        Integer totalRecords = ((SearchBookResponse)baseResponseBody).getTotalRecords();
        ((g8.a_2.a_3)this.listener).b(totalRecords);
    }
}
