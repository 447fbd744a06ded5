/*
 * Reads system_setting as a string-to-string map alongside updated_time.
 */
package tw.com.dordalor.data_source_cms_api.response;

import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

public class SystemConfigResponse extends BaseResponseBody {
    /**
     * Each key under system_setting becomes a map entry with a string value. The map is null when
     * the key is absent.
     */
    @SerializedName("system_setting")
    private HashMap<String, String> systemSetting;


    /**
     * 最後更新時間
     */
    @SerializedName("updated_time")
    private String updatedTime;

    public static class SystemSetting {
        @SerializedName("instructions_display")
        private String instructionsDisplay;
    }
}
