/*
 * Feeds the CMS plan-list result into an RxJava SingleEmitter, as
 * BookSearchRepository.getSubscriptionStatus does: the GetEPlanListResponse becomes the Single's
 * value and any request failure becomes its error.
 */
package app.dravevo;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import io.reactivex.rxjava3.core.Single;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.GetEPlanListResponse;

public final class EPlanListResponseHandler extends CmsApiCallback<GetEPlanListResponse> {
    public final SingleEmitter callback;

    public EPlanListResponseHandler(SingleEmitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(GetEPlanListResponse data) {
        callback.onSuccess(data);
    }

    @Override
    public final void onFailure(Throwable error) {
        callback.onError(error);
    }
}
