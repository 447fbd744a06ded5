/*
 * Mutable book record on top of BaseModel. Public fields hold catalog data such as names,
 * contributors, ISBN, publisher, sizes and dates, plus five nested groups whose field prefixes
 * mark them as bookcase, drm, free, local and trial data. The nested classes hold fields only and
 * have no behavior, so callers fill and read every field directly. Except for bookId, reference
 * fields start null and primitive ones start at false or 0.
 */
package app.book2;

import app.notes.model.MediaType;
import model.BaseModel;
import app.util.AreaRestriction;

public class BookEntity extends BaseModel {
    public String bookBookVersion;
    public String categoryId;
    /**
     * Each of these five groups starts null and must be created before its fields are set. The
     * field name matches the prefix of the fields inside its type; for example, free holds a
     * HighlightEntity with freeReadDays and similar fields.
     */
    public ProgressEntity bookcase;
    public ReadingSetting drm;
    public HighlightEntity free;
    public NoteEntity local;
    public TimeRange trial;
    public int bookContent;
    public int bookFormat;
    public boolean allowTTS;
    public String bookAuthor;
    public String cat;
    public String bookEditor;
    public String bookOriginalAuthor;
    public String isbn;
    public String bookSort;
    public String bookSpeaker;
    public String language;
    public boolean bookUpdateToVersionByAsking;
    public String sub;
    public String bookTranslator;
    public String publisherName;
    public Long fileSize;
    public String bookReader;
    public String bookType;
    public MediaType itemType;
    public String coverThumbnailUrl;
    public String itemId;
    public String publisherId;
    public Long length;
    public Long publicationDate;
    public String bookPainter;
    public String bookName;
    public Integer rank;
    public Boolean isComic;
    public Integer top;
    /**
     * The only field with a non-null default, so a fresh instance can be read for bookId without a
     * null check.
     */
    public String bookId = "";

    public static final class TimeRange {
        public Long trialLastUpdatedTime;
        public Long trialOnlineDate;

        public TimeRange() {}

        /**
         * Ignores its argument and leaves every field at its default, the same as the no-arg
         * constructor; each of the other nested classes has the same pair.
         */
        public TimeRange(int i) {}
    }

    public static final class NoteEntity {
        public String localBookVersion;
        public String localFilePath;
        public String localIgnoredBookVersion;
        public boolean localIsForHomePage;
        public boolean localIsFromGuest;
        public boolean localIsIgnoredBookVersionEdited;
        public boolean localIsReadFinishTimeEdited;
        public String localLastCfi;
        public Long localLastReadTime;
        public Long localReadFinishTime;
        public Integer localReadPercentage;

        public NoteEntity() {}

        public NoteEntity(int i) {}
    }

    public static final class HighlightEntity {
        public AreaRestriction freePurchaseAreaLimit;
        public String freePurchaseAreaNames;
        public Integer freeReadDays;
        public Long freeReadEndTime;
        public Long freeReceiveEndTime;
        public Long freeReceiveStartTime;
        public String freeType;
        public Long freeLastUpdatedTime;
        public Long freeOnlineDate;

        public HighlightEntity() {}

        public HighlightEntity(int i) {}
    }

    public static final class ReadingSetting {
        public boolean drmAllowAnnotation;
        public boolean drmAllowBookMark;
        public boolean drmAllowLike;
        public boolean drmAllowNote;
        public boolean drmAllowPublic;
        public Long drmAllowReadEndTime;
        public Long drmAllowReadStartTime;
        public boolean drmAllowShare;
        public String drmType;

        public ReadingSetting() {}

        public ReadingSetting(int i) {}
    }

    public static final class ProgressEntity {
        public Long bookcaseAuthStartTime;
        public boolean bookcaseIsArchive;
        public boolean bookcaseIsPrivate;
        public boolean bookcaseIsBuyOut;
        public String bookcaseLastCfi;
        public Long bookcaseLastReadTime;
        public Long bookcaseReadFinishTime;
        public Integer bookcaseReadPercentage;
        public Long bookcaseStartReadTime;
        public boolean isEdited;
        /**
         * Unlike the other timestamps in this group, this is a primitive long, so it reads 0
         * rather than null when unset.
         */
        public long lastUpdatedTime;
        public int queryAction;

        public ProgressEntity() {}

        public ProgressEntity(int i) {}
    }
}
