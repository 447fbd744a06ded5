/*
 * Gson fills a count and two nullable string lists; each list is null when its key is missing from
 * the JSON.
 */
package tw.com.dordalor.lib_cms_api.response

import com.google.gson.annotations.SerializedName

data class EBookReadingGoalResultResponse(
    @SerializedName("achieve_count") val achieveCount: Int,
    @SerializedName("achieve_days") val achieveDays: List<String>?,
    @SerializedName("under_days") val underDays: List<String>?
) : BaseResponseBody()
