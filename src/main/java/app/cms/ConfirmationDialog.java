package app.cms;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import tw.com.dordalor.app.books_ebook_android.R;

/**
 * Builds and holds the HTTP clients and the Retrofit factories of the CMS API. Callers create each
 * one lazily under a lock of their own and keep it in the fields here.
 */
public final class ConfirmationDialog {

    /** The session cookie jar; MainApplication sets it before any CMS client is built. */
    public static CookieJar cookieInterceptor;
    public static Retrofit primaryFactory;
    public static Retrofit secondaryFactory;
    public static OkHttpClient defaultClient;
    public static OkHttpClient epubClient;

    private ConfirmationDialog() {
    }

    /** A client whose connect, read and write timeouts are the given seconds. */
    public static OkHttpClient createClient(int timeoutSeconds, boolean retry) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
        if (retry) {
            builder.addInterceptor(new RetryInterceptor());
        }
        return builder.build();
    }

    /** The CMS factory on the host of the app's resources; the short one times out sooner. */
    public static Retrofit createFactory(Context context, boolean shortTimeout) {
        OkHttpClient.Builder builder = createClient(shortTimeout ? 10 : 40, false).newBuilder();
        if (cookieInterceptor != null) {
            builder.cookieJar(cookieInterceptor);
        }
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.host))
                .client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * The factory of LocalRepository: plain-text answers on the app's host, on a short-timeout
     * client without the session cookies.
     */
    public static Retrofit createLocalFactory(Context context) {
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.host))
                .client(createClient(10, false))
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
    }
}
