/*
 * Request body that sends a batch of e-book note records, carrying highlight text, note text,
 * colour, page and position strings and a uuid for each entry. Each Record is filled through its
 * setters, and the list is attached with setRecords; the class has no getters, so values only flow
 * out through serialization.
 */
package tw.com.dordalor.data_source_cms_api.request;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MemberEpubBookNoteRequestBody {

    @SerializedName("records")
    private List<Record> records;

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    /**
     * A mutable note entry: each setter overwrites one field and returns nothing, so setters can
     * be called in any order.
     */
    public static class Record {

        @SerializedName("action")
        private String action;

        @SerializedName("author_nick")
        private String authorNick;

        @SerializedName("book_format")
        private String bookFormat;

        @SerializedName("book_uni_id")
        private String bookUniId;

        @SerializedName("cfi")
        private String cfi;

        @SerializedName("cfieven")
        private String cfieven;

        @SerializedName("color")
        private String color;

        /**
         * Wildcard element type, so Gson serializes each element by its runtime class; the list
         * goes out as a JSON array.
         */
        @SerializedName("graffiti")
        private List<?> graffiti;

        @SerializedName("highlight_text")
        private String highlightText;

        /**
         * like and spine are primitive ints, so they are always written and hold 0 until assigned.
         */
        @SerializedName("like")
        private int like;

        @SerializedName("page")
        private String page;

        @SerializedName("public_flag")
        private String publicFlag;

        @SerializedName("spine")
        private int spine;

        @SerializedName("type")
        private String type;

        @SerializedName("updated_time")
        private String updatedTime;

        @SerializedName("uuid")
        private String uuid;

        @SerializedName("version")
        private String version;

        /**
         * note, text and chapter start non-null, so with Gson's default settings these three keys
         * are present in the JSON even when their setters are never called, while other unset
         * String fields stay null and are omitted.
         */
        @SerializedName("note")
        private String note = "";

        @SerializedName("text")
        private String text = "";

        @SerializedName("chapter")
        private String chapter = "";

        public void setAction(String action) {
            this.action = action;
        }

        public void setAuthorNick(String authorNick) {
            this.authorNick = authorNick;
        }

        public void setBookFormat(String bookFormat) {
            this.bookFormat = bookFormat;
        }

        public void setBookUniId(String bookUniId) {
            this.bookUniId = bookUniId;
        }

        public void setCfi(String cfi) {
            this.cfi = cfi;
        }

        public void setCfieven(String cfieven) {
            this.cfieven = cfieven;
        }

        public void setChapter(String chapter) {
            this.chapter = chapter;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setHighlightText(String highlightText) {
            this.highlightText = highlightText;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdatedTime(String updatedTime) {
            this.updatedTime = updatedTime;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
