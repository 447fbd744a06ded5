package tw.com.dordalor.lib_cms_api.request;

import Y6.b_2;

/**
 * Public fields with no checks; any of them may be sent as null.
 */
public class SetBiometricsRequestBody {

    @b_2("bio_token")
    public String bio_token;

    @b_2("action")
    public String action;

    @b_2("device_id")
    public String device_id;

    @b_2("request_id")
    public String request_id;

    @b_2("request_time")
    public String request_time;

}
