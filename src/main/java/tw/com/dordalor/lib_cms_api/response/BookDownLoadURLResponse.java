/*
 * Carries the download reply for one book, filled by Gson from the keys book_uni_id,
 * download_token, download_link, encrypt_type and size, plus the fields of BaseResponseBody. The
 * accessors only read and write fields, and nothing here checks that the link or token is present.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

public class BookDownLoadURLResponse extends BaseResponseBody {
    @SerializedName("book_uni_id")
    private String bookUniId;

    @SerializedName("download_token")
    private String downloadToken;

    @SerializedName("download_link")
    private String downloadLink;

    @SerializedName("encrypt_type")
    private String encryptType;

    /**
     * A boxed Long rather than long, so an absent or null size stays null instead of 0, and
     * callers must check it before unboxing.
     */
    @SerializedName("size")
    private Long size;

    public String getBookUniId() {
        return bookUniId;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public String getDownloadToken() {
        return downloadToken;
    }

    public String getEncryptType() {
        return encryptType;
    }

    public Long getSize() {
        return size;
    }

    public void setBookUniId(String bookUniId) {
        this.bookUniId = bookUniId;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public void setDownloadToken(String downloadToken) {
        this.downloadToken = downloadToken;
    }

    public void setEncryptType(String encryptType) {
        this.encryptType = encryptType;
    }

    public void setSize(Long size) {
        this.size = size;
    }
}
