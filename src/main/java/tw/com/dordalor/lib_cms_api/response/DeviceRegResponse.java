/*
 * Holds the device registration reply that Gson builds from JSON, on top of BaseResponseBody. The
 * keys mix styles: CmsToken and ShareURL are PascalCase, beside snake_case ones. Each
 * @SerializedName must match the server's key exactly, including case, or the field stays null.
 * The fields are only stored and returned, and nothing here compares the renew and expire times.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

public class DeviceRegResponse extends BaseResponseBody {
    @SerializedName("CmsToken")
    private String cmsToken;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("ShareURL")
    private String shareURL;

    @SerializedName("updated_time")
    private String updatedTime;

    /**
     * renew_time and expire_time arrive as numbers into boxed Long fields, so absent keys give
     * null, while updated_time is kept as a String.
     */
    @SerializedName("renew_time")
    private Long renewTime;

    @SerializedName("expire_time")
    private Long expireTime;

    public String getCmsToken() {
        return cmsToken;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public Long getRenewTime() {
        return renewTime;
    }

    public String getShareURL() {
        return shareURL;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setCmsToken(String cmsToken) {
        this.cmsToken = cmsToken;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRenewTime(Long renewTime) {
        this.renewTime = renewTime;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }
}
