package app.book2;

import app.notes.model.MediaType;
import model.BaseModel;

/**
 * Mutable holder with public fields. Only rawContent starts non-null, as an empty string.
 */
public class BookEntity extends BaseModel {
    public String filePath;
    public String fileName;
    public ProgressEntity progress;
    public ReadingSetting readingSetting;
    public HighlightEntity highlight;
    public NoteEntity noteInfo;
    public TimeRange timeRange;
    public int pageCount;
    public int count;
    public boolean isLocal;
    public String title;
    public String subtitle;
    public String author;
    public String publisher;
    public String isbn;
    public String coverUrl;
    public String description;
    public String language;
    public boolean isPinned;
    public String series;
    public String category;
    public String tag;
    public Long createdAt;
    public String sourceUrl;
    public String remoteId;
    public MediaType itemType;
    public String fileHash;
    public String deviceId;
    public String note;
    public Long lastReadAt;
    public Long updatedAt;
    public String location;
    public String color;
    public Integer version;
    public Boolean isFavorite;
    public Integer status;
    public String rawContent = "";

    /**
     * In each nested class, the int constructor ignores its argument and gives the same result as
     * the no-argument one.
     */
    public static final class TimeRange {
        public Long start;
        public Long end;

        public TimeRange() {}

        public TimeRange(int i) {}
    }

    public static final class NoteEntity {
        public String bookId;
        public String noteId;
        public String content;
        public boolean isDeleted;
        public boolean isSynced;
        public boolean isHidden;
        public boolean isFavorite;
        public String color;
        public Long createdAt;
        public Long updatedAt;
        public Integer position;

        public NoteEntity() {}

        public NoteEntity(int i) {}
    }

    public static final class HighlightEntity {
        public int highlightId;
        public String bookId;
        public Integer color;
        public Long startOffset;
        public Long endOffset;
        public Long position;
        public String text;
        public Long createdAt;
        public Long updatedAt;

        public HighlightEntity() {}

        public HighlightEntity(int i) {}
    }

    public static final class ReadingSetting {
        public boolean twoPageMode;
        public boolean fullScreen;
        public boolean showProgress;
        public boolean useVolumeKeys;
        public boolean nightMode;
        public Long fontSize;
        public Long brightness;
        public boolean keepScreenOn;
        public String fontFamily;

        public ReadingSetting() {}

        public ReadingSetting(int i) {}
    }

    public static final class ProgressEntity {
        public Long id;
        public boolean isStarted;
        public boolean isFinished;
        public boolean isBookmarked;
        public String location;
        public Long totalTime;
        public Long lastReadAt;
        public Integer percent;
        public Long updatedAt;
        public boolean isSynced;
        public long offset;
        public int chapterIndex;

        public ProgressEntity() {}

        public ProgressEntity(int i) {}
    }
}
