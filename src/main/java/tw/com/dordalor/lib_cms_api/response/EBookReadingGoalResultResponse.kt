package tw.com.dordalor.lib_cms_api.response

import Y6.b_2

/**
 * Both day lists are nullable, so callers must handle null as well as empty.
 */
data class EBookReadingGoalResultResponse(
    @b_2("achieve_count") val achieveCount: Int,
    @b_2("achieve_days") val achieveDays: List<String>?,
    @b_2("under_days") val underDays: List<String>?
) : BaseResponseBody()
