package app.book.model2;

import app.notes.model.AnnotationType;

/**
 * One note as NoteEntity.toNoteRecord hands it out. The fields keep the names that NoteVO.fromDO
 * reads, in the order of the constructor, which is the order of NoteVO's constructor; the
 * parameter names tell what NoteEntity passes into each. The annotation type is held as its code.
 */
public final class NoteDO {
    public final String bookId;
    public final boolean pinned;
    public final int layout;
    public final String startOffset;
    public final String endOffset;
    public final String chapterTitle;
    public final String pageLabel;
    public final String selectedText;
    public final String memo;
    public final Integer colorIndex;
    public final String createdAtText;
    public final int colorCode;
    public final String updatedAtText;
    public final long timestamp;
    public final Long serverId;
    public final Long localId;
    public final String title;
    public final String tags;
    public final int status;

    public NoteDO(String noteId, boolean allowShare, int bookFormat, String bookId, String itemId, String bookName,
            String bookVersion, String cfi, String cfiEven, Integer chapterIndex, String chapterName, int color,
            String contentText, long lastUpdatedTime, Long pageFirst, Long pageSecond, String page,
            String referenceText, AnnotationType type) {
        this.bookId = noteId;
        this.pinned = allowShare;
        this.layout = bookFormat;
        this.startOffset = bookId;
        this.endOffset = itemId;
        this.chapterTitle = bookName;
        this.pageLabel = bookVersion;
        this.selectedText = cfi;
        this.memo = cfiEven;
        this.colorIndex = chapterIndex;
        this.createdAtText = chapterName;
        this.colorCode = color;
        this.updatedAtText = contentText;
        this.timestamp = lastUpdatedTime;
        this.serverId = pageFirst;
        this.localId = pageSecond;
        this.title = page;
        this.tags = referenceText;
        this.status = type.code;
    }
}
