package app.dravevo;

import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.SimpleResponse;

public final class SimpleResponseRefreshCallback extends CmsApiCallback {
    public final T7.c_2 callback;
    public final BookRepository2 owner;

    public SimpleResponseRefreshCallback(BookRepository2 repo, b8.c_2.a_2 callback) {
        this.owner = repo;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(BaseResponseBody t) {
        SimpleResponse response = (SimpleResponse) t;
        this.owner.setNeedUpdateNextBuy(true);
        ((b8.c_2.a_2) this.callback).a();
    }

    @Override
    public final void onFailure(Throwable th) {
        ((b8.c_2.a_2) this.callback).b(th);
    }
}
