package tw.com.dordalor.lib_cms_api.request;

import Y6.b_2;

/**
 * Public fields with no checks; any of them may be sent as null.
 */
public class LogoutAPPSSORequestBody {
    @b_2("self_access_token")
    public String self_access_token;

    @b_2("sso_group_id")
    public String sso_group_id;

    @b_2("sso_token")
    public String sso_token;

    @b_2("sso_app_type")
    public String sso_app_type;
}
