/*
 * Checks the retries of the client that ConfirmationDialog.createClient builds, using a stub
 * interceptor that counts its calls and answers or throws in place of the network. A request is
 * made at most four times, the first try plus three retries. It stops at the first 200, and after
 * the fourth failure that answer is returned or the exception is thrown.
 */
package app.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;

/** The CMS client's retries: a failed answer is asked again up to three times, a timeout too. */
public class RetryInterceptorTest {

    private static final Request REQUEST = new Request.Builder().url("http://localhost/api").build();

    private static Response answer(Request request, int code) {
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("m")
                .body(ResponseBody.create("", MediaType.get("text/plain"))).build();
    }

    @Test
    public void failedAnswersAreRetriedUntilOneSucceeds() throws IOException {
        AtomicInteger calls = new AtomicInteger();
        // Calls 1 and 2 get 503 and call 3 gets 200, so retrying stops after three calls.
        OkHttpClient client = ConfirmationDialog.createClient(10, true).newBuilder()
                .addInterceptor(chain -> answer(chain.request(), calls.incrementAndGet() < 3 ? 503 : 200)).build();
        assertEquals(200, client.newCall(REQUEST).execute().code());
        assertEquals(3, calls.get());

        calls.set(0);
        OkHttpClient failing = ConfirmationDialog.createClient(10, true).newBuilder()
                .addInterceptor(chain -> answer(chain.request(), 500 + calls.incrementAndGet())).build();
        assertEquals(504, failing.newCall(REQUEST).execute().code());
    }

    @Test
    public void timeoutsAreRetriedThreeTimesThenThrown() throws IOException {
        AtomicInteger calls = new AtomicInteger();
        OkHttpClient client = ConfirmationDialog.createClient(10, true).newBuilder()
                .addInterceptor(chain -> {
                    calls.incrementAndGet();
                    throw new SocketTimeoutException("slow");
                }).build();
        try {
            client.newCall(REQUEST).execute();
            fail("timeout expected");
        } catch (SocketTimeoutException expected) {
            // One first try plus three retries.
            assertEquals(4, calls.get());
        }
    }
}
