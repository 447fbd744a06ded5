package tw.com.dordalor.lib_cms_api.response

import Y6.b_2

/**
 * All three counts are non-null, unlike the nullable day lists in the goal result.
 */
data class EBookBestPrivaDexResponse(
    @b_2("now_day") val consecutiveReadingDays: Int,
    @b_2("now_week") val consecutiveReadingWeeks: Int,
    @b_2("now_month") val numberOfBooksReadThisMonth: Int
) : BaseResponseBody()
