package tw.com.dordalor.data_source_cms_api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Check isSuccess() before reading these values.
 */
public class DeviceRegResponse extends BaseResponseBody {

    /**
     * Keys "CmsToken" and "ShareURL" are capitalized, unlike the rest. The SerializedName values must
     * match the JSON exactly.
     */
    @SerializedName("CmsToken")
    private String cmsToken;

    /**
     * expire_time and renew_time are boxed Longs, so they can be null. This class fixes no unit
     * for them.
     */
    @SerializedName("expire_time")
    private Long expireTime;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("renew_time")
    private Long renewTime;

    @SerializedName("ShareURL")
    private String shareURL;

    @SerializedName("updated_time")
    private String updatedTime;

    public String getShareURL() {
        return shareURL;
    }
}
