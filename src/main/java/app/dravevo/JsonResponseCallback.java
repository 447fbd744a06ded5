package app.dravevo;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.SingleEmitter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tw.com.dordalor.lib_cms_api.response.GetVersionResponse;

/**
 * Turns the CMS version call's plain JSON text into the server time: the text is read as a
 * GetVersionResponse and its serverTime parsed to epoch milliseconds, which the emitter receives. A
 * failed call, an empty or unreadable body, or a server time that does not parse is an error.
 */
public final class JsonResponseCallback implements Callback<String> {
    public final SingleEmitter emitter;

    public JsonResponseCallback(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String body = response.body();
        if (!response.isSuccessful() || body == null) {
            emitter.onError(new IllegalStateException("GetVersion failed: HTTP " + response.code()));
            return;
        }
        Long serverTime;
        try {
            GetVersionResponse version = new Gson().fromJson(body, GetVersionResponse.class);
            serverTime = version == null ? null : BookDataParser.parseTimestamp(version.getServerTime());
        } catch (RuntimeException e) {
            emitter.onError(e);
            return;
        }
        if (serverTime == null) {
            emitter.onError(new IllegalStateException("GetVersion gave no server time"));
            return;
        }
        emitter.onSuccess(serverTime);
    }

    @Override
    public void onFailure(Call<String> call, Throwable error) {
        emitter.onError(error);
    }
}
