package tw.com.dordalor.lib_cms_api.request;

import Y6.b_2;

/**
 * Public fields with no checks; any of them may be sent as null.
 */
public class SetSSORequestBody {
    @b_2("sso_group_id")
    public String sso_group_id;

    @b_2("code")
    public String code;

    @b_2("redirect_uri")
    public String redirect_uri;
}
