package tw.com.dordalor.lib_cms_api.request;

import Y6.b_2;

/**
 * Field names match the snake_case keys in their annotations.
 */
public class RenewAPPSSORequestBody {
    @b_2("sso_group_id")
    public String sso_group_id;

    @b_2("sso_token")
    public String sso_token;

    @b_2("sibling_device_id")
    public String sibling_device_id;

    @b_2("sibling_client_id")
    public String sibling_client_id;

    @b_2("sso_app_type")
    public String sso_app_type;
}
