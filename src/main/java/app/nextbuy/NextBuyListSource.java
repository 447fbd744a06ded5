package app.nextbuy;

import app.dravevo.BookRepository2;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import retrofit2.Call;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.GetNextBuyListResponse;

/**
 * Sends the prepared next-buy list request and hands its response (or the CMS error) to the
 * subscriber. BookRepository2.fetchNextBuyList maps the response and cancels the call on dispose.
 */
public final class NextBuyListSource implements SingleOnSubscribe {
    public final BookRepository2 repository;
    public final Call<GetNextBuyListResponse> call;

    public NextBuyListSource(BookRepository2 repository, Call<GetNextBuyListResponse> call) {
        this.repository = repository;
        this.call = call;
    }

    @Override
    public final void subscribe(final SingleEmitter emitter) {
        this.call.enqueue(new CmsApiCallback<GetNextBuyListResponse>() {
            @Override
            public void onSuccess(GetNextBuyListResponse data) {
                emitter.onSuccess(data);
            }

            @Override
            public void onFailure(Throwable error) {
                emitter.onError(error);
            }
        });
    }
}
