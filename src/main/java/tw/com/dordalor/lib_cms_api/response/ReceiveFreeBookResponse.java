/*
 * Success needs a null error_code and a body code of 0, so a code of 1 fails even when no
 * error_code is sent.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

public class ReceiveFreeBookResponse extends BaseResponseBody {
    private final static int CODE_SUCCESS = 0;


    /**
     * This stays 0 when the JSON omits it, so a missing code counts as success.
     */
    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;


    @Override
    public boolean isSuccessful() {
        return super.isSuccessful() && code == CODE_SUCCESS;
    }
}
