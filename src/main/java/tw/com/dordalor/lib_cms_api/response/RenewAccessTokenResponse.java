package tw.com.dordalor.lib_cms_api.response;

import json.JsonName;

public class RenewAccessTokenResponse extends BaseResponseBody
{
    @JsonName("access_token") private String accessToken;
    /**
     * This field is read from the expires key and kept as an unparsed String. There are no
     * setters.
     */
    @JsonName("expires") private String accessTokenExpireTime;

    public String getAccessToken()
    {
        return accessToken;
    }

    public String getAccessTokenExpireTime()
    {
        return accessTokenExpireTime;
    }
}
