/*
 * Wraps a single book_uni_id String from the reply, which Gson reads into a public field.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

/**
 * {
 *     "book_uni_id": "A104"
 * }
 */
public class BookUniIdResponse extends BaseResponseBody {
    @SerializedName("book_uni_id")
    public String bookUniId;
}
