/*
 * Carries two Int values, goal_time and day_time, which Gson reads alongside the BaseResponseBody
 * fields.
 */
package tw.com.dordalor.lib_cms_api.response

import com.google.gson.annotations.SerializedName

data class EBookReadingGoalTodayResponse(
    @SerializedName("goal_time") val goalTime: Int,
    @SerializedName("day_time") val dayTime: Int
) : BaseResponseBody()
