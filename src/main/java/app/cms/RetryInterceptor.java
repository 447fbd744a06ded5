/*
 * Re-sends a request until it succeeds, with at most four attempts; a timeout is retried, and only
 * one on the final attempt propagates.
 */
package app.cms;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.net.SocketTimeoutException;

public final class RetryInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
      int maxRetries = 3;
        Request request = chain.request();
        Response response = null;
        
        // i runs from 0 to maxRetries, four attempts in all. A failed response from the last
        // attempt is returned, not closed; other IOExceptions escape at once.
        for (int i = 0; i <= maxRetries; i++) {
            try {
                // 如果 response 非空，先釋放資源
                if (response != null) {
                    response.close();
                }
                response = chain.proceed(request);
                if (response.isSuccessful()) {
                    break; // 若請求成功就跳出迴圈
                }
            } catch (SocketTimeoutException e) {
                if (i == maxRetries) {
                    throw e;
                }
            }
        }
        
        if (response == null) {
            throw new IOException("Failed to execute request after retries.");
        }
        
        return response;
    }
}
