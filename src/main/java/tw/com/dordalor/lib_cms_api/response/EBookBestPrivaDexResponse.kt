/*
 * Gson maps the keys now_day, now_week and now_month onto these three Int properties, alongside
 * the fields inherited from BaseResponseBody.
 */
package tw.com.dordalor.lib_cms_api.response

import com.google.gson.annotations.SerializedName

data class EBookBestPrivaDexResponse(
    @SerializedName("now_day") val consecutiveReadingDays: Int,
    @SerializedName("now_week") val consecutiveReadingWeeks: Int,
    @SerializedName("now_month") val numberOfBooksReadThisMonth: Int
) : BaseResponseBody()
