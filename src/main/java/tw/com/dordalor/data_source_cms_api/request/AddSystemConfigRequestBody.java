/*
 * Request body that sends a list of strings under the JSON key "key".
 */
package tw.com.dordalor.data_source_cms_api.request;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AddSystemConfigRequestBody {

    @SerializedName("key")
    private List<String> key;
}
