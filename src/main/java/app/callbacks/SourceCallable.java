package app.callbacks;

import app.dravevo.AppComponents;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.GetEntranceResponse;

/**
 * Source of a CMS request, built with a kind like the other kinded callbacks. Kind 6, the one kind
 * that a caller passes (app.booklist.BookListViewModel), asks the CMS API held by AppComponents for
 * the guide entrances and hands the response, or the failure, to the emitter.
 */
public final class SourceCallable implements SingleOnSubscribe<GetEntranceResponse> {
    public final int kind;
    public final Object target;

    public SourceCallable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void subscribe(SingleEmitter<GetEntranceResponse> emitter) {
        ((AppComponents) target).api.getEntrance().enqueue(new EntranceCallback(emitter));
    }

    /** Passes the entrance response or the failure of the request on to the emitter. */
    public static final class EntranceCallback extends CmsApiCallback<GetEntranceResponse> {
        public final SingleEmitter<GetEntranceResponse> emitter;

        public EntranceCallback(SingleEmitter<GetEntranceResponse> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onSuccess(GetEntranceResponse body) {
            emitter.onSuccess(body);
        }

        @Override
        public void onFailure(Throwable t) {
            emitter.onError(t);
        }
    }
}
