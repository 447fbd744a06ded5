/*
 * Gson turns this class into a JSON request body whose "records" array holds one object per
 * Record. The snake_case keys come from each @SerializedName annotation, not from the Kotlin
 * property names.
 */
package tw.com.dordalor.lib_cms_api.request

import com.google.gson.annotations.SerializedName

data class EBookPrivaDexRequestBody(
    @SerializedName("records") val records: List<Record>
) {

    data class Record(
        @SerializedName("member_id") val memberId: String,
        @SerializedName("start_time") val startTime: String,
        @SerializedName("end_time") val endTime: String,
        @SerializedName("duration") val duration: Long,
        @SerializedName("process_id") val processId: String,
        @SerializedName("book_uni_id") val bookUniId: String,
        @SerializedName("os_type") val osType: String,
        @SerializedName("device_vendor") val deviceVendor: String,
        @SerializedName("device_model") val deviceModel: String,
        @SerializedName("cat_sub") val catSub: String,
        @SerializedName("drm_type") val drmType: Int,
        @SerializedName("os_version") val osVersion: String
    )
}
