package tw.com.dordalor.lib_cms_api.request

import Y6.b_2

/**
 * Several reading sessions travel in one body, and nothing here rejects an empty list.
 */
data class EBookPrivaDexRequestBody(
    @b_2("records") val records: List<Record>
) {

    /**
     * Times stay strings and duration is a separate number, so nothing here checks that they
     * agree.
     */
    data class Record(
        @b_2("member_id") val memberId: String,
        @b_2("start_time") val startTime: String,
        @b_2("end_time") val endTime: String,
        @b_2("duration") val duration: Long,
        @b_2("process_id") val processId: String,
        @b_2("book_uni_id") val bookUniId: String,
        @b_2("os_type") val osType: String,
        @b_2("device_vendor") val deviceVendor: String,
        @b_2("device_model") val deviceModel: String,
        @b_2("cat_sub") val catSub: String,
        @b_2("drm_type") val drmType: Int,
        @b_2("os_version") val osVersion: String
    )
}
