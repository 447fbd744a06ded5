/*
 * Holds two strings, cmsVersion and serverTime; with no @SerializedName annotations or base type,
 * name-based JSON mapping would use keys spelled exactly as the fields.
 */
package tw.com.dordalor.lib_cms_api.response;

public class GetVersionResponse {
    private String cmsVersion;
    private String serverTime;

    public String getCmsVersion() {
        return cmsVersion;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setCmsVersion(String cmsVersion) {
        this.cmsVersion = cmsVersion;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }
}
