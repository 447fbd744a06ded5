package tw.com.dordalor.data_source_cms_api.response;

import json.JsonName;

/**
 * Check isSuccess() before reading these values.
 */
public class DeviceRegResponse extends BaseResponseBody {

    /**
     * Keys "CmsToken" and "ShareURL" are capitalized, unlike the rest. The JsonName values must
     * match the JSON exactly.
     */
    @JsonName("CmsToken")
    private String cmsToken;

    /**
     * expire_time and renew_time are boxed Longs, so they can be null. This class fixes no unit
     * for them.
     */
    @JsonName("expire_time")
    private Long expireTime;

    @JsonName("id")
    private String id;

    @JsonName("name")
    private String name;

    @JsonName("nickname")
    private String nickname;

    @JsonName("renew_time")
    private Long renewTime;

    @JsonName("ShareURL")
    private String shareURL;

    @JsonName("updated_time")
    private String updatedTime;

    public String getShareURL() {
        return shareURL;
    }
}
