package tw.com.dordalor.data_source_cms_api.request;

import java.util.List;

import json.JsonName;

/**
 * Request body with a single JSON member, "key", holding a list of strings.
 */
public class AddSystemConfigRequestBody {

    @JsonName("key")
    private List<String> key;
}
