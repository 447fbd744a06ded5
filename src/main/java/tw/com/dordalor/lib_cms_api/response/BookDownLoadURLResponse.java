package tw.com.dordalor.lib_cms_api.response;

import Y6.JsonField;

/**
 * Download details for one book. The token and the link are separate values, and encrypt_type is
 * kept as raw text.
 */
public class BookDownLoadURLResponse extends BaseResponseBody {
    @JsonField("book_uni_id")
    private String bookUniId;

    @JsonField("download_token")
    private String downloadToken;

    @JsonField("download_link")
    private String downloadLink;

    @JsonField("encrypt_type")
    private String encryptType;

    /**
     * Boxed Long, so size can be null when the reply omits it. Unboxing it into a long then throws
     * NullPointerException.
     */
    @JsonField("size")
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
