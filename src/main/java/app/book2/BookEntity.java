package app.book2;

import app.notes.model.MediaType;
import model.BaseModel;

/**
 * Mutable holder with public fields. Only rawContent starts non-null, as an empty string.
 */
public class BookEntity extends BaseModel {
    public String bookBookVersion;
    public String categoryId;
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
    public String bookId = "";

    /**
     * In each nested class, the int constructor ignores its argument and gives the same result as
     * the no-argument one.
     */
    public static final class TimeRange {
        public Long lastUpdatedTime;
        public Long onlineDate;

        public TimeRange() {}

        public TimeRange(int i) {}
    }

    public static final class NoteEntity {
        public String bookVersion;
        public String filePath;
        public String ignoredBookVersion;
        public boolean isForHomePage;
        public boolean isFromGuest;
        public boolean isIgnoredBookVersionEdited;
        public boolean isReadFinishTimeEdited;
        public String lastCfi;
        public Long lastReadTime;
        public Long readFinishTime;
        public Integer readPercentage;

        public NoteEntity() {}

        public NoteEntity(int i) {}
    }

    public static final class HighlightEntity {
        public int purchaseAreaLimit;
        public String purchaseAreaNames;
        public Integer readDays;
        public Long readEndTime;
        public Long receiveEndTime;
        public Long receiveStartTime;
        public String type;
        public Long lastUpdatedTime;
        public Long onlineDate;

        public HighlightEntity() {}

        public HighlightEntity(int i) {}
    }

    public static final class ReadingSetting {
        public boolean allowAnnotation;
        public boolean allowBookMark;
        public boolean allowLike;
        public boolean allowNote;
        public boolean allowPublic;
        public Long allowReadEndTime;
        public Long allowReadStartTime;
        public boolean allowShare;
        public String type;

        public ReadingSetting() {}

        public ReadingSetting(int i) {}
    }

    public static final class ProgressEntity {
        public Long authStartTime;
        public boolean isArchive;
        public boolean isPrivate;
        public boolean isBuyOut;
        public String lastCfi;
        public Long lastReadTime;
        public Long readFinishTime;
        public Integer readPercentage;
        public Long startReadTime;
        public boolean isEdited;
        public long lastUpdatedTime;
        public int queryAction;

        public ProgressEntity() {}

        public ProgressEntity(int i) {}
    }
}
