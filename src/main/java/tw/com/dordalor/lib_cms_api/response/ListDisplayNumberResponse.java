/*
 * Holds four per-user counts decoded by Gson: bookmarks, feedback, highlights and member books.
 * Each is a plain int, and it stays 0 when its key is missing from the JSON.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

public class ListDisplayNumberResponse extends BaseResponseBody {

    /**
     * @get:
     * 使用者的書籤數量
     *
     */
    @SerializedName("bookmark_total_records")
    private int bookmarkTotalRecords;

    /**
     * @get:
     * 使用者提意見次數
     *
     */
    @SerializedName("feedback_total_records")
    private int feedbackTotalRecords;

    /**
     * @get:
     * 使用者的劃線數量
     *
     */
    @SerializedName("highlight_total_records")
    private int highlightTotalRecords;

    /**
     * @get:
     * 使用者的會員電子書總數
     *
     */
    @SerializedName("memberbook_total_records")
    private int memberbookTotalRecords;

    /**
     * A count of 0 can mean either a real zero or an absent key; the class keeps no flag to tell
     * them apart.
     */
    public int getBookmarkTotalRecords() {
        return bookmarkTotalRecords;
    }

    public int getFeedbackTotalRecords() {
        return feedbackTotalRecords;
    }

    public int getHighlightTotalRecords() {
        return highlightTotalRecords;
    }

    public int getMemberbookTotalRecords() {
        return memberbookTotalRecords;
    }

    /**
     * These setters change only the in-memory value. Gson writes the fields directly, so the
     * setters run only when other code calls them.
     */
    public void setBookmarkTotalRecords(int bookmarkTotalRecords) {
        this.bookmarkTotalRecords = bookmarkTotalRecords;
    }

    public void setFeedbackTotalRecords(int feedbackTotalRecords) {
        this.feedbackTotalRecords = feedbackTotalRecords;
    }

    public void setHighlightTotalRecords(int highlightTotalRecords) {
        this.highlightTotalRecords = highlightTotalRecords;
    }

    public void setMemberbookTotalRecords(int memberbookTotalRecords) {
        this.memberbookTotalRecords = memberbookTotalRecords;
    }
}
