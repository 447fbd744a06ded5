/*
 * Base response holding error_code and error_message, which every response class here inherits.
 */
package tw.com.dordalor.data_source_cms_api.response;

import com.google.gson.annotations.SerializedName;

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
     * True only when error_code is absent or JSON null; any value present, such as
     * {"error_code":"E1"}, makes this false.
     */
    public boolean isSuccess() {
        return errorCode == null;
    }
}
