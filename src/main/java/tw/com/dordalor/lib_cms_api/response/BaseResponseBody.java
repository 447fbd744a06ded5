package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Base for every CMS response. Success depends only on error_code.
 */
public class BaseResponseBody {

    @SerializedName("error_code")
    private String errorCode;

    @SerializedName("error_message")
    private String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * True only when error_code is null.
     */
    public boolean isSuccessful() {
        return errorCode == null;
    }

    /**
     * Checks the values a response must carry; throws IllegalArgumentException naming the
     * missing ones. The plain response carries none to check.
     */
    public void checkResponseDataCorrect() {
    }
}
