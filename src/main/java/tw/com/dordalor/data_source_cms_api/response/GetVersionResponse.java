/*
 * Plain holder for the CMS version and server time, filled through setters. Only serverTime can be
 * read back.
 */
package tw.com.dordalor.data_source_cms_api.response;

public class GetVersionResponse {

	private String cmsVersion;
	private String serverTime;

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
