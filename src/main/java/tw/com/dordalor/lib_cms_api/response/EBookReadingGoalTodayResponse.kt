package tw.com.dordalor.lib_cms_api.response

import Y6.b_2

/**
 * Nothing here keeps goalTime above zero, so any ratio against it needs a guard.
 */
data class EBookReadingGoalTodayResponse(
    @b_2("goal_time") val goalTime: Int,
    @b_2("day_time") val dayTime: Int
) : BaseResponseBody()
