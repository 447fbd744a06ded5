package app.cms;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The client's public IP address, which the CMS requests take as "ip" (free books, e-plan download
 * logs). Built by CmsUtils.getLocalRepository; callers trim the plain-text body and send an empty
 * string when the lookup fails. No file names the address service, so ConfirmationDialog's local
 * factory asks the app's host (R.string.host) at "ip".
 */
public interface LocalRepository {
    @GET("ip")
    Call<String> get();
}
