package tw.com.dordalor.data_source_cms_api.response;

import json.JsonName;

public class SimpleResponse extends BaseResponseBody {
    /**
     * Primitive boolean, so a missing result reads as false.
     */
    @JsonName("result")
    private boolean result;

    public boolean getResult() {
        return result;
    }
}
