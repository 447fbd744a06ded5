/*
 * Gson target carrying a member's nickname. Only the nickname is readable, because updatedTime is
 * mapped but has no getter.
 */
package tw.com.dordalor.data_source_cms_api.response;

import com.google.gson.annotations.SerializedName;

/**
 * 會員訊息更新_讀取會員暱稱
 */
public class GetMemberNickResponse extends BaseResponseBody{

	@SerializedName("nickname")
	private String nickname;

	@SerializedName("updated_time")
	private String updatedTime;

	public String getNickname() {
		return nickname;
	}
}
