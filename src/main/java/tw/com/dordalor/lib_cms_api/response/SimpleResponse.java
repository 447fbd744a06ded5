/*
 * Adds the CMS's boolean result to the shared error fields, and a missing result reads as false.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

public class SimpleResponse extends BaseResponseBody {
    @SerializedName("result")
    private boolean result;

    public boolean getResult() {
        return result;
    }
}
