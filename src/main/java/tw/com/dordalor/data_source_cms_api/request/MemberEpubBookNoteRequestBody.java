package tw.com.dordalor.data_source_cms_api.request;

import java.util.List;

import json.JsonName;

public class MemberEpubBookNoteRequestBody {

    @JsonName("records")
    private List<Record> records;

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    /**
     * One note or highlight record. note, text and chapter start as empty strings, so they hold ""
     * instead of null until set. The other String fields start as null.
     */
    public static class Record {

        @JsonName("action")
        private String action;

        @JsonName("author_nick")
        private String authorNick;

        @JsonName("book_format")
        private String bookFormat;

        @JsonName("book_uni_id")
        private String bookUniId;

        @JsonName("cfi")
        private String cfi;

        @JsonName("cfieven")
        private String cfieven;

        @JsonName("color")
        private String color;

        /**
         * The element type is left open as List<?>, so this class puts no limit on the shape of
         * each entry.
         */
        @JsonName("graffiti")
        private List<?> graffiti;

        @JsonName("highlight_text")
        private String highlightText;

        /**
         * like and spine are primitive ints, so they hold 0 unless a value is assigned.
         */
        @JsonName("like")
        private int like;

        @JsonName("page")
        private String page;

        @JsonName("public_flag")
        private String publicFlag;

        @JsonName("spine")
        private int spine;

        @JsonName("type")
        private String type;

        @JsonName("updated_time")
        private String updatedTime;

        @JsonName("uuid")
        private String uuid;

        @JsonName("version")
        private String version;

        /**
         * Starts as "", so it is only null if setNote(null) is called. The same holds for text and
         * chapter.
         */
        @JsonName("note")
        private String note = "";

        @JsonName("text")
        private String text = "";

        @JsonName("chapter")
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

        /**
         * Passing null here replaces the "" default.
         */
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
