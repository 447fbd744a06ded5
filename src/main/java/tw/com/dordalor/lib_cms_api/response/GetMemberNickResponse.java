/*
 * Holds a nickname and its update time, each bound to its JSON key by @SerializedName, alongside
 * whatever fields BaseResponseBody contributes.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

public class GetMemberNickResponse extends BaseResponseBody {

    @SerializedName("nickname")
    private String nickname;

    /**
     * Kept as the raw text from the response; nothing here parses it as a date.
     */
    @SerializedName("updated_time")
    private String updatedTime;

    public String getNickname() {
        return nickname;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }
}
