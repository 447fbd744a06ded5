package tw.com.dordalor.data_source_cms_api.response;

import json.JsonName;

public class ReceiveFreeBookResponse extends BaseResponseBody {
    private final static int CODE_SUCCESS = 0;


    @JsonName("code")
    private int code;

    @JsonName("message")
    private String message;


    /**
     * Success needs both the base check and code 0. Any other code counts as failure.
     */
    @Override
    public boolean isSuccess() {
        return super.isSuccess() && code == CODE_SUCCESS;
    }
}
