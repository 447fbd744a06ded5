/*
 * Tests the bookcase request without a network. A stub interceptor records each address asked and
 * answers every call with one fixed JSON body. This lets the test check both the query the app
 * sends and how ListBookAndDrmResponse reads a page or an error.
 */
package app.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import retrofit2.Retrofit;
import tw.com.dordalor.lib_cms_api.response.ListBookAndDrmResponse;

/** The bookcase sync asks the CMS for a page of books with their rights and reads the answer, or its error, into the app's models. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListBookAndDrmApiTest {

    /**
     * Every address the stubbed clients were asked for, in order; index 0 is the test's first
     * call.
     */
    private final List<HttpUrl> asked = new ArrayList<>();

    /** The app's CMS client, answered by {@code json} (single quotes for double) in place of the server. */
    private CmsApi api(String json) {
        Retrofit retrofit = ConfirmationDialog.createFactory(RuntimeEnvironment.getApplication(), true);
        // The factory's own client is copied with the stub appended last, so its other
        // interceptors still run before the stub answers.
        OkHttpClient client = ((OkHttpClient) retrofit.callFactory()).newBuilder().addInterceptor(chain -> {
            asked.add(chain.request().url());
            // The stub always answers 200, and swapping single quotes for double lets the JSON be
            // written inline, which also changes any single quote inside a value.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(json.replace('\'', '"'), MediaType.get("application/json"))).build();
        }).build();
        // The Retrofit instance is rebuilt around the new client and keeps its base URL and
        // converters.
        return retrofit.newBuilder().client(client).build().create(CmsApi.class);
    }

    @Test
    public void aPageOfBooksIsAskedForAndItsRecordsRead() throws Exception {
        ListBookAndDrmResponse page = api("{'current_offset':100,'total_records':101,'updated_time':'2024-03-01T08:00:00+08:00','records':[{'book_uni_id':'B1',"
                + "'item_type':'E05','item_info':{'c_title':'Title','book_format':'reflowable','eplanids':['p1','p2'],"
                + "'drm_info':{'book_uni_id':'B1','drm_info':'rights','drm_type':'1'}}}]}")
                .listBookAndDrm(50, "2024-01-01T00:00:00+08:00", "N", 100, "asc", "Y", "w1", "9.9").execute().body();

        HttpUrl url = asked.get(0);
        // The query values come straight from the arguments: page size 50, offset 100 and the last
        // update time.
        assertEquals("/ListBookAndDrm", url.encodedPath());
        assertEquals("50", url.queryParameter("page_size"));
        assertEquals("100", url.queryParameter("offset"));
        assertEquals("2024-01-01T00:00:00+08:00", url.queryParameter("last_updated_time"));
        assertTrue(page.isSuccessful());
        assertEquals(101, page.getTotalRecords());
        ListBookAndDrmResponse.Record record = page.getRecords().get(0);
        assertEquals("B1", record.getBookUniId());
        assertEquals("Title", record.getItemInfo().getCTitle());
        assertEquals(Arrays.asList("p1", "p2"), record.getItemInfo().getEPlanIds());
        assertEquals("rights", record.getItemInfo().getDrmInfo().getDrmInfo());

        // An error body with no records still parses, so isSuccessful is false and the message is
        // read from error_message.
        ListBookAndDrmResponse refused = api("{'error_code':'E401','error_message':'token expired'}")
                .listBookAndDrm(50, null, "N", 0, "asc", "Y", "w1", "9.9").execute().body();
        assertFalse(refused.isSuccessful());
        assertEquals("token expired", refused.getErrorMessage());
    }
}
