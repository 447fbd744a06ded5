/*
 * Holds a renewed access token and its expiry time, read from the "access_token" and "expires"
 * keys; it has no setters, and each field stays null if its key is absent.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

public class RenewAccessTokenResponse extends BaseResponseBody
{
    @SerializedName("access_token") private String accessToken;
    @SerializedName("expires") private String accessTokenExpireTime;

    public String getAccessToken()
    {
        return accessToken;
    }

    public String getAccessTokenExpireTime()
    {
        return accessTokenExpireTime;
    }
}
