/*
 * Without @SerializedName, Gson matches JSON keys to the property names as written; records may be
 * null.
 */
package tw.com.dordalor.lib_cms_api.response

data class EBookReadingTrendResponse(
    val total: Int,
    val records: List<Record>?
) : BaseResponseBody() {

    data class Record(
        val label: String,
        val value: Int
    )
}
