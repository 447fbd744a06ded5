/*
 * Request body carrying a batch of records, each pairing a book_uni_id with a time string, written
 * under the JSON keys given in the annotations.
 */
package tw.com.dordalor.data_source_cms_api.request;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BookReadFinishRequestBody {
    @SerializedName("records")
    public List<Record> records;

    public static class Record {
        @SerializedName("book_uni_id")
        public String bookUniId;

        @SerializedName("time")
        public String time;
    }
}
