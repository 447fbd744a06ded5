package tw.com.dordalor.lib_cms_api.response;

import Y6.JsonField;

/**
 * {
 *     "book_uni_id": "A104"
 * }
 */
public class BookUniIdResponse extends BaseResponseBody {
    /**
     * Public field with no accessors, read directly. The sample value is "A104".
     */
    @JsonField("book_uni_id")
    public String bookUniId;
}
