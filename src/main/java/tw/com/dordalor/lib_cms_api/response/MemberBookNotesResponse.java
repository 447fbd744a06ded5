/*
 * Holds one page of a member's book-note records as Gson reads them from JSON. The outer class
 * carries the list and two counters, and each nested Record carries one entry's text, location,
 * styling, flags and timestamps. Gson binds each JSON key named in @SerializedName straight onto
 * the private field, so the getters read back what the payload held and the setters let callers
 * overwrite values after parsing. No field is validated or converted here: times stay as strings
 * and flags stay as whatever string the server sent.
 */
package tw.com.dordalor.lib_cms_api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MemberBookNotesResponse extends BaseResponseBody
{
    /**
     * Primitive int, so an absent "current_offset" key leaves 0 rather than null, and callers
     * cannot tell a missing offset from a real zero.
     */
    @SerializedName("current_offset") private int currentOffset;
    /**
     * Gson leaves this null when the "records" key is absent, so check for null before iterating;
     * an empty JSON array yields an empty list instead.
     */
    @SerializedName("records") private List<Record> records;
    /**
     * Count reported by the server and kept apart from records; nothing here checks that it
     * matches records.size().
     */
    @SerializedName("total_records") private int totalRecords;

    public int getCurrentOffset()
    {
        return currentOffset;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this response
     * object.
     */
    public List<Record> getRecords()
    {
        return records;
    }

    public int getTotalRecords()
    {
        return totalRecords;
    }

    public void setCurrentOffset(int currentOffset)
    {
        this.currentOffset = currentOffset;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getRecords().
     */
    public void setRecords(List<Record> records)
    {
        this.records = records;
    }

    public void setTotalRecords(int totalRecords)
    {
        this.totalRecords = totalRecords;
    }

    /**
     * One note entry; each field maps to one key of the entry object, and an entry missing a key
     * keeps the Java default for that field's type, null for strings and false or 0 for
     * primitives.
     */
    public static class Record
    {
        @SerializedName("action") private String action;
        /**
         * archived and deleted are primitive booleans, so a missing key reads as false and cannot
         * be told apart from an explicit false.
         */
        @SerializedName("archived") private boolean archived;
        @SerializedName("author_nick") private String authorNick;
        @SerializedName("book_format") private String bookFormat;
        @SerializedName("book_uni_id") private String bookUniId;
        /**
         * cfi and cfieven are kept as opaque strings; nothing in this class parses or compares
         * them.
         */
        @SerializedName("cfi") private String cfi;
        @SerializedName("cfieven") private String cfieven;
        @SerializedName("chapter") private String chapter;
        @SerializedName("color") private String color;
        @SerializedName("deleted") private boolean deleted;
        @SerializedName("highlight_text") private String highlightText;
        @SerializedName("item") private String item;
        /**
         * Both reading times are plain strings with no format enforced here, so any date parsing,
         * and any failure of it, belongs to the caller.
         */
        @SerializedName("last_read_time") private String lastReadTime;
        @SerializedName("name") private String name;
        @SerializedName("note") private String note;
        @SerializedName("page") private String page;
        /**
         * publicFlag and shareFlag are strings, not booleans, so callers compare them against the
         * literal values the server sends.
         */
        @SerializedName("public_flag") private String publicFlag;
        @SerializedName("share_flag") private String shareFlag;
        /**
         * The only floating-point field; a missing "spine" key reads as 0.0.
         */
        @SerializedName("spine") private double spine;
        @SerializedName("start_read_time") private String startReadTime;
        @SerializedName("text") private String text;
        @SerializedName("type") private String type;
        @SerializedName("updated_time") private String updatedTime;
        @SerializedName("uuid") private String uuid;
        @SerializedName("version") private String version;

        public String getAction()
        {
            return action;
        }

        public boolean isArchived()
        {
            return archived;
        }

        public String getAuthorNick()
        {
            return authorNick;
        }

        public String getBookFormat()
        {
            return bookFormat;
        }

        public String getBookUniId()
        {
            return bookUniId;
        }

        public String getCfi()
        {
            return cfi;
        }

        public String getCfieven()
        {
            return cfieven;
        }

        public String getChapter()
        {
            return chapter;
        }

        public String getColor()
        {
            return color;
        }

        public boolean isDeleted()
        {
            return deleted;
        }

        public String getHighlightText()
        {
            return highlightText;
        }

        public String getItem()
        {
            return item;
        }

        public String getLastReadTime()
        {
            return lastReadTime;
        }

        public String getName()
        {
            return name;
        }

        public String getNote()
        {
            return note;
        }

        public String getPage()
        {
            return page;
        }

        public String getPublicFlag()
        {
            return publicFlag;
        }

        public String getShareFlag()
        {
            return shareFlag;
        }

        public double getSpine()
        {
            return spine;
        }

        public String getStartReadTime()
        {
            return startReadTime;
        }

        public String getText()
        {
            return text;
        }

        public String getType()
        {
            return type;
        }

        public String getUpdatedTime()
        {
            return updatedTime;
        }

        public String getUuid()
        {
            return uuid;
        }

        public String getVersion()
        {
            return version;
        }

        public void setAction(String action)
        {
            this.action = action;
        }

        public void setArchived(boolean archived)
        {
            this.archived = archived;
        }

        public void setAuthorNick(String authorNick)
        {
            this.authorNick = authorNick;
        }

        public void setBookFormat(String bookFormat)
        {
            this.bookFormat = bookFormat;
        }

        public void setBookUniId(String bookUniId)
        {
            this.bookUniId = bookUniId;
        }

        public void setCfi(String cfi)
        {
            this.cfi = cfi;
        }

        public void setCfieven(String cfieven)
        {
            this.cfieven = cfieven;
        }

        public void setChapter(String chapter)
        {
            this.chapter = chapter;
        }

        public void setColor(String color)
        {
            this.color = color;
        }

        public void setDeleted(boolean deleted)
        {
            this.deleted = deleted;
        }

        public void setHighlightText(String highlightText)
        {
            this.highlightText = highlightText;
        }

        public void setItem(String item)
        {
            this.item = item;
        }

        public void setLastReadTime(String lastReadTime)
        {
            this.lastReadTime = lastReadTime;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public void setNote(String note)
        {
            this.note = note;
        }

        public void setPage(String page)
        {
            this.page = page;
        }

        public void setPublicFlag(String publicFlag)
        {
            this.publicFlag = publicFlag;
        }

        public void setShareFlag(String shareFlag)
        {
            this.shareFlag = shareFlag;
        }

        /**
         * Takes a primitive, so the value can be reset to 0.0 but not to an absent state.
         */
        public void setSpine(double spine)
        {
            this.spine = spine;
        }

        public void setStartReadTime(String startReadTime)
        {
            this.startReadTime = startReadTime;
        }

        public void setText(String text)
        {
            this.text = text;
        }

        public void setType(String type)
        {
            this.type = type;
        }

        public void setUpdatedTime(String updatedTime)
        {
            this.updatedTime = updatedTime;
        }

        public void setUuid(String uuid)
        {
            this.uuid = uuid;
        }

        public void setVersion(String version)
        {
            this.version = version;
        }
    }
}
