/*
 * Response body for a book download request, exposing the download link, download token and
 * encryption type through getters, plus the book id and size fields.
 */
package tw.com.dordalor.data_source_cms_api.response;

import com.google.gson.annotations.SerializedName;

public class BookDownLoadURLResponse extends BaseResponseBody {

    @SerializedName("book_uni_id")
    private String bookUniId;

    @SerializedName("download_link")
    private String downloadLink;

    @SerializedName("download_token")
    private String downloadToken;

    @SerializedName("encrypt_type")
    private String encryptType;

    /**
     * Boxed Long, so it stays null when the response omits size.
     */
    @SerializedName("size")
    private Long size;

    public String getDownloadLink() {
        return downloadLink;
    }

    public String getDownloadToken() {
        return downloadToken;
    }

    public String getEncryptType() {
        return encryptType;
    }
}
