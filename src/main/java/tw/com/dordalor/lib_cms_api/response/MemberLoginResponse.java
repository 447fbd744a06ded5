/*
 * Gson reads the member login answer from the CMS into this class, on top of the shared error
 * fields: the member's id, CMS token, nickname and name, plus the renew and expiry timestamps.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

public class MemberLoginResponse extends BaseResponseBody {
    /**
     * 會員登入的唯一ID
     */
    @SerializedName("id")
    private String id;

    /**
     * CMS加密Token
     */
    @SerializedName("CmsToken")
    private String cmsToken;

    /**
     * 當前日期時間的時間戳, UTF-{單位:秒}
     */
    @SerializedName("renew_time")
    private int renewTime;

    /**
     * 會員暱稱
     */
    @SerializedName("nickname")
    private String nickname;

    /**
     * 會員名稱 (手機號碼或Email)
     */
    @SerializedName("name")
    private String name;

    /**
     * 電子書版權時效 - 到期的時間戳, [UTF-{單位:秒}]
     */
    @SerializedName("expire_time")
    private int expireTime;

    /**
     * Each getter returns null for a field that the JSON lacks, because Gson leaves that field
     * unset.
     */
    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getName() {
        return name;
    }

    public String getCmsToken() {
        return cmsToken;
    }
}
