/*
 * Holds four record totals that Gson reads from the JSON keys bookmark_total_records,
 * feedback_total_records, highlight_total_records and memberbook_total_records. Each total is an
 * int, so a key missing from the body reads as 0.
 */
package tw.com.dordalor.data_source_cms_api.response;

import com.google.gson.annotations.SerializedName;

public class ListDisplayNumberResponse extends BaseResponseBody {
    /**
     *  筆記總數
     */
    @SerializedName("bookmark_total_records")
    private int bookmarkTotalRecords;

    /**
     * 回饋筆數
     */
    @SerializedName("feedback_total_records")
    private int feedbackTotalRecords;

    /**
     * 書摘總數
     */
    @SerializedName("highlight_total_records")
    private int highlightTotalRecords;

    /**
     * 書櫃書籍總筆數
     */
    @SerializedName("memberbook_total_records")
    private int memberbookTotalRecords;

}
