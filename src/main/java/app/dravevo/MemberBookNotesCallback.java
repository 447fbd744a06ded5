package app.dravevo;

import tw.com.dordalor.lib_cms_api.CmsApiCallback;
import tw.com.dordalor.lib_cms_api.response.BaseResponseBody;
import tw.com.dordalor.lib_cms_api.response.MemberBookNotesResponse;

public final class MemberBookNotesCallback extends CmsApiCallback {
    public final T7.s_2 callback;

    public MemberBookNotesCallback(g8.a_2.a_3 callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Throwable th) {
        ((g8.a_2.a_3) this.callback).a(th);
    }

    @Override
    public final void onSuccess(BaseResponseBody t) {
        ((g8.a_2.a_3) this.callback).b((MemberBookNotesResponse) t);
    }
}
