/*
 * Gson request body for a list of note records on a book, with private fields reached through
 * paired getters and setters. Most fields are nullable strings. spine and like are primitive ints
 * that default to 0 and are always written. note, text and chapter start as empty strings, so an
 * unset one goes out as empty text rather than null.
 */
package tw.com.dordalor.lib_cms_api.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Batch of book note records; keys come from the SerializedName annotations, not the Java names.
 */
public class MemberEpubBookNoteRequestBody {

    public List<Record> getRecords() {
        return records;
    }

    @SerializedName("records")
    private List<Record> records;

    /**
     * Keeps the caller's list reference; later changes to that list change the body.
     */
    public void setRecords(List<Record> records) {
        this.records = records;
    }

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
         * The wildcard type lets callers pass any list; Gson writes each element by its runtime
         * type.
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

        /**
         * Primitive, so there is no way to send like as absent; a record that never calls this
         * sends 0.
         */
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

        /**
         * Free-form string; this class accepts any value and checks none.
         */
        @SerializedName("action")
        private String action;

        @SerializedName("updated_time")
        private String updatedTime;

        @SerializedName("book_uni_id")
        private String bookUniId;

        @SerializedName("uuid")
        private String uuid;

        /**
         * cfi and cfieven are independent strings; nothing here keeps them consistent.
         */
        @SerializedName("cfi")
        private String cfi;

        @SerializedName("cfieven")
        private String cfieven;

        @SerializedName("page")
        private String page;

        /**
         * Primitive int, so a record that never calls setSpine sends 0.
         */
        @SerializedName("spine")
        private int spine;

        @SerializedName("color")
        private String color;

        @SerializedName("type")
        private String type;

        @SerializedName("version")
        private String version;

        @SerializedName("author_nick")
        private String authorNick;

        /**
         * A String rather than a boolean, so the flag's encoding is whatever the caller puts in.
         */
        @SerializedName("public_flag")
        private String publicFlag;

        @SerializedName("like")
        private int like;

        /**
         * This is only a starting value: setNote(null) still replaces it with null, and the same
         * holds for text and chapter.
         */
        @SerializedName("note")
        private String note = "";

        @SerializedName("text")
        private String text = "";

        @SerializedName("book_format")
        private String bookFormat;

        @SerializedName("chapter")
        private String chapter = "";

        /**
         * Stored under its own key, separate from text; neither field is derived from the other.
         */
        @SerializedName("highlight_text")
        private String highlightText;

        @SerializedName("graffiti")
        private List<?> graffiti;
    }
}
