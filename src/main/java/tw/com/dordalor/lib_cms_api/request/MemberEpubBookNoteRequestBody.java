package tw.com.dordalor.lib_cms_api.request;

import Y6.b_2;

import java.util.List;

/**
 * Batch of book note records; keys come from the b_2 annotations, not the Java names.
 */
public class MemberEpubBookNoteRequestBody {

    public List<Record> getRecords() {
        return records;
    }

    @b_2("records")
    private List<Record> records;

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    /**
     * Plain data holder; setters accept any value, including null, without checking.
     */
    public static class Record {

        public String getAction() {
            return action;
        }

        public String getAuthorNick() {
            return authorNick;
        }

        public String getBookFormat() {
            return bookFormat;
        }

        public String getBookUniId() {
            return bookUniId;
        }

        public String getCfi() {
            return cfi;
        }

        public String getCfieven() {
            return cfieven;
        }

        public String getChapter() {
            return chapter;
        }

        public String getColor() {
            return color;
        }

        /**
         * Returns the stored list itself; changes made by the caller affect this record.
         */
        public List<?> getGraffiti() {
            return graffiti;
        }

        public String getHighlightText() {
            return highlightText;
        }

        public int getLike() {
            return like;
        }

        public String getNote() {
            return note;
        }

        public String getPage() {
            return page;
        }

        public String getPublicFlag() {
            return publicFlag;
        }

        public int getSpine() {
            return spine;
        }

        public String getText() {
            return text;
        }

        public String getType() {
            return type;
        }

        public String getUpdatedTime() {
            return updatedTime;
        }

        public String getUuid() {
            return uuid;
        }

        public String getVersion() {
            return version;
        }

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

        public void setGraffiti(List<?> graffiti) {
            this.graffiti = graffiti;
        }

        public void setHighlightText(String highlightText) {
            this.highlightText = highlightText;
        }

        public void setLike(int like) {
            this.like = like;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setPublicFlag(String publicFlag) {
            this.publicFlag = publicFlag;
        }

        public void setSpine(int spine) {
            this.spine = spine;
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

        @b_2("action")
        private String action;

        @b_2("updated_time")
        private String updatedTime;

        @b_2("book_uni_id")
        private String bookUniId;

        @b_2("uuid")
        private String uuid;

        @b_2("cfi")
        private String cfi;

        @b_2("cfieven")
        private String cfieven;

        @b_2("page")
        private String page;

        /**
         * Primitive int, so an unset spine holds 0 and can never be null.
         */
        @b_2("spine")
        private int spine;

        @b_2("color")
        private String color;

        @b_2("type")
        private String type;

        @b_2("version")
        private String version;

        @b_2("author_nick")
        private String authorNick;

        @b_2("public_flag")
        private String publicFlag;

        /**
         * Primitive int, so an unset like count holds 0 and can never be null.
         */
        @b_2("like")
        private int like;

        /**
         * Starts as an empty string, so an unset note is never null unless set to null.
         */
        @b_2("note")
        private String note = "";

        /**
         * Starts as an empty string, so an unset text is never null unless set to null.
         */
        @b_2("text")
        private String text = "";

        @b_2("book_format")
        private String bookFormat;

        /**
         * Starts as an empty string, so an unset chapter is never null unless set to null.
         */
        @b_2("chapter")
        private String chapter = "";

        @b_2("highlight_text")
        private String highlightText;

        /**
         * The element type is unconstrained; nothing here checks what the list holds.
         */
        @b_2("graffiti")
        private List<?> graffiti;
    }
}
