/*
 * Adds a category name to the inherited book record and converts the record into a Book model.
 * toBook reads the inherited scalar fields plus four optional sub-records: drm, local, bookcase
 * and free. When a sub-record is null, each value taken from it becomes null or false. Where local
 * and bookcase both hold a value, local usually wins. Several reading positions are parsed from
 * cfi strings of the form index@seconds, and equals and hashCode look only at categoryName, not at
 * any inherited field.
 */
package app.book2;

import app.book.model2.Book;
import app.util.DownloadStatus;
import app.notes.model.MediaType;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import support.DataSupport;

/**
 * 兼容书籍实体。
 */
public final class CompatBookEntity extends BookEntity {
    /**
     * May be null; it is passed straight into the Book and is the sole input of equals, hashCode
     * and toString.
     */
    public final String categoryName;

    public CompatBookEntity() {
        this(null);
    }

    public CompatBookEntity(String categoryName) {
        this.categoryName = categoryName;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompatBookEntity)) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal, so two instances without a category
        // compare equal whatever their inherited fields hold.
        if (!Intrinsics.areEqual(this.categoryName, ((CompatBookEntity) obj).categoryName)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String categoryName = this.categoryName;
        // A null category hashes to 0, which keeps hashCode consistent with equals.
        return categoryName == null ? 0 : categoryName.hashCode();
    }

    public String toString() {
        return DataSupport.appendAndBuild(new StringBuilder("CompatBookEntity(categoryName="), this.categoryName, ")");
    }

    /**
     * 转换为 Book 模型。
     */
    public Book toBook() {
        String bookId = this.bookId;
        // bookId, bookName, rank and itemId must be non-null. Kotlin's check throws a
        // NullPointerException naming the field, so toBook fails instead of building a partial
        // Book.
        Intrinsics.checkNotNullExpressionValue(bookId, "bookId");
        ReadingSetting playerStore = this.drm;
        // Without a drm record, both times are null and completed is false.
        Long startedAt = playerStore != null ? playerStore.drmAllowReadEndTime : null;
        Long finishedAt = playerStore != null ? playerStore.drmAllowReadStartTime : null;
        boolean completed = playerStore != null ? playerStore.drmAllowShare : false;
        boolean pinned = this.allowTTS;
        String author = this.bookAuthor;
        String coverUrl = this.bookEditor;
        int state = this.bookFormat;
        // A bookFormat of 0 is reported as 3; any other value passes through, e.g. 2 stays 2.
        int bookState = state == 0 ? 3 : state;
        String intro = this.isbn;
        String bookName = this.bookName;
        Intrinsics.checkNotNullExpressionValue(bookName, "bookName");
        String publisher = this.bookOriginalAuthor;
        String translator = this.bookPainter;
        String narrator = this.publisherName;
        String summary = this.bookReader;
        String tags = this.bookSpeaker;
        String language = this.bookTranslator;
        NoteEntity playerJobStore = this.local;
        String latestVersion;
        DownloadStatus downloadState;
        // No local record or no local version gives NOT_DOWNLOADED. Otherwise bookBookVersion
        // counts as up to date when it matches either the local version or
        // localIgnoredBookVersion. For example, local 3, remote 4 and ignored 4 gives UP_TO_DATE.
        // With ignored 2 instead, it gives UPDATE_AVAILABLE if bookUpdateToVersionByAsking is
        // true, else UPDATE_REQUIRED.
        if (playerJobStore != null && (latestVersion = playerJobStore.localBookVersion) != null) {
            if (!Intrinsics.areEqual(this.bookBookVersion, latestVersion)
                    && !Intrinsics.areEqual(this.bookBookVersion, this.local.localIgnoredBookVersion)) {
                downloadState = this.bookUpdateToVersionByAsking ? DownloadStatus.UPDATE_AVAILABLE : DownloadStatus.UPDATE_REQUIRED;
            } else {
                downloadState = DownloadStatus.UP_TO_DATE;
            }
        } else {
            downloadState = DownloadStatus.NOT_DOWNLOADED;
        }
        String localVersion = this.bookBookVersion;
        String versionName = this.categoryId;
        NoteEntity stampJobStore = this.local;
        String stamp;
        // The local cfi is preferred; the bookcase cfi is used only when local or its cfi is null.
        if (stampJobStore == null || (stamp = stampJobStore.localLastCfi) == null) {
            ProgressEntity stampPrefs = this.bookcase;
            if (stampPrefs != null) {
                stamp = stampPrefs.bookcaseLastCfi;
            } else {
                stamp = null;
            }
        }
        String filePath = this.coverThumbnailUrl;
        Long fileSize = this.fileSize;
        HighlightEntity bookData = this.free;
        Long startTime = bookData != null ? bookData.freeReadEndTime : null;
        Long endTime = bookData != null ? bookData.freeReceiveEndTime : null;
        Number rank = this.rank;
        Intrinsics.checkNotNullExpressionValue(rank, "rank");
        // For example, rank 4 or 5 gives true and 3 gives false.
        boolean highRank = rank.intValue() >= 4;
        ProgressEntity playerPrefs = this.bookcase;
        boolean autoPlay = playerPrefs != null ? playerPrefs.bookcaseIsArchive : false;
        boolean shared = playerPrefs != null ? playerPrefs.bookcaseIsBuyOut : false;
        NoteEntity contentJobStore = this.local;
        // True only when a local record exists and has a file path.
        boolean hasContent = (contentJobStore != null ? contentJobStore.localFilePath : null) != null;
        boolean notTrial = this.bookFormat != 2;
        HighlightEntity extraData = this.free;
        boolean hasExtra = (extraData != null ? extraData.freeType : null) != null;
        boolean styled;
        if (extraData != null) {
            // A free record whose limit is null also counts as limited here, because null differs
            // from UNLIMITED.
            styled = extraData.freePurchaseAreaLimit != app.util.AreaRestriction.UNLIMITED;
        } else {
            styled = false;
        }
        ReadingSetting startStore = this.drm;
        boolean hasStartedAt = (startStore != null ? startStore.drmAllowReadEndTime : null) != null;
        boolean hasRange;
        // No free record gives false, and a set freeReadEndTime gives true. Otherwise it is true
        // unless freeReadDays is exactly 0, so null days still gives true.
        if (extraData != null) {
            if (extraData.freeReadEndTime == null) {
                Integer sortOrder = extraData.freeReadDays;
                hasRange = sortOrder == null || sortOrder.intValue() != 0;
            } else {
                hasRange = true;
            }
        } else {
            hasRange = false;
        }
        HighlightEntity endData = this.free;
        boolean hasEndTime = (endData != null ? endData.freeReceiveEndTime : null) != null;
        int stampState = this.bookFormat;
        boolean stampBased = stampState == 1 || stampState == 4;
        ProgressEntity prefs = this.bookcase;
        boolean needsUpdateTime;
        // True only when bookcase has no last read time while local has a file path but no last
        // read time either.
        if ((prefs != null ? prefs.bookcaseLastReadTime : null) == null) {
            NoteEntity jobStore = this.local;
            needsUpdateTime = (jobStore != null ? jobStore.localFilePath : null) != null
                    && (jobStore != null ? jobStore.localLastReadTime : null) == null;
        } else {
            needsUpdateTime = false;
        }
        boolean offline = prefs != null ? prefs.bookcaseIsPrivate : false;
        boolean hasSize;
        if ((prefs != null ? prefs.bookcaseReadFinishTime : null) == null) {
            NoteEntity jobStore = this.local;
            // Without a bookcase finish time, the local one counts only if it is flagged as edited
            // and is non-null.
            hasSize = jobStore != null && jobStore.localIsReadFinishTimeEdited && jobStore.localReadFinishTime != null;
        } else {
            hasSize = true;
        }
        boolean hasBookmark = (prefs != null ? prefs.bookcaseAuthStartTime : null) != null;
        boolean prefsNewer = false;
        // Compared only when both last read times exist; otherwise prefsNewer stays false. The
        // checkNotNull calls re-read values already checked, e.g. bookcase 2000 against local 1500
        // gives true, and equal times give false.
        if ((prefs != null ? prefs.bookcaseLastReadTime : null) != null) {
            NoteEntity jobStore = this.local;
            if ((jobStore != null ? jobStore.localLastReadTime : null) != null) {
                Long localUpdatedAt = prefs != null ? prefs.bookcaseLastReadTime : null;
                Intrinsics.checkNotNull(localUpdatedAt);
                long localTime = localUpdatedAt;
                NoteEntity newerJobStore = this.local;
                Long jobUpdatedAt = newerJobStore != null ? newerJobStore.localLastReadTime : null;
                Intrinsics.checkNotNull(jobUpdatedAt);
                prefsNewer = localTime > jobUpdatedAt;
            }
        }
        boolean onShelf = this.bookContent == 2;
        String itemId = this.itemId;
        Intrinsics.checkNotNullExpressionValue(itemId, "itemId");
        MediaType mediaType = this.itemType;
        String itemName = this.bookType;
        String lastReadText = this.language;
        Long lastReadTime = this.length;
        // stamp 以 "@" 分隔：前段转为整数，后段乘以 1000
        int jobState = this.bookFormat;
        Integer jobStampIndex = null;
        // Format 1 always attempts the parse, but format 4 only does so with a non-null local cfi.
        // For format 1 with no local cfi, checkNotNull throws and the catch leaves the index null.
        if (jobState == 1 || (jobState == 4 && (this.local != null ? this.local.localLastCfi : null) != null)) {
            try {
                NoteEntity jobStore = this.local;
                String jobStamp = jobStore != null ? jobStore.localLastCfi : null;
                Intrinsics.checkNotNull(jobStamp);
                // Only the text before the first @ is read, and a non-numeric part yields null,
                // e.g. "12@30" gives 12 and "x@30" gives null.
                jobStampIndex = StringsKt.toIntOrNull((String) StringsKt.split(jobStamp, new String[]{"@"}, false, 0).get(0));
            } catch (Throwable e) {
                jobStampIndex = null;
            }
        }
        int jobTimeState = this.bookFormat;
        Long jobStampTime = null;
        if (jobTimeState == 1
                || (jobTimeState == 4 && (this.local != null ? this.local.localLastCfi : null) != null)) {
            try {
                NoteEntity jobStore = this.local;
                String jobStamp = jobStore != null ? jobStore.localLastCfi : null;
                Intrinsics.checkNotNull(jobStamp);
                // A cfi without @ makes get(1) throw, which the catch turns into null; "12@30"
                // gives 30000 ms. The multiplication is not range-checked, so seconds above
                // Long.MAX_VALUE / 1000 wrap around.
                Long seconds = StringsKt.toLongOrNull((String) StringsKt.split(jobStamp, new String[]{"@"}, false, 0).get(1));
                if (seconds != null) {
                    jobStampTime = seconds * 1000;
                }
            } catch (Throwable e) {
                jobStampTime = null;
            }
        }
        Long addedTime = this.publicationDate;
        HighlightEntity styleData = this.free;
        int rawStyle;
        if (styleData != null) {
            // The enum ordinal is shifted by one so that 0 can stand for no free record or a null
            // limit, e.g. ordinal 0 gives 1.
            rawStyle = styleData.freePurchaseAreaLimit == null ? 0 : styleData.freePurchaseAreaLimit.ordinal() + 1;
        } else {
            rawStyle = 0;
        }
        // A raw value of 0 is then reported as 3.
        int style = rawStyle == 0 ? 3 : rawStyle;
        String text = styleData != null ? styleData.freePurchaseAreaNames : null;
        NoteEntity sizeJobStore = this.local;
        Long size;
        // When local is flagged as edited, its finish time is used even if null. The bookcase
        // value is only the fallback for unedited or missing local records.
        if (sizeJobStore != null && sizeJobStore.localIsReadFinishTimeEdited) {
            size = sizeJobStore.localReadFinishTime;
        } else {
            ProgressEntity sizePrefs = this.bookcase;
            size = sizePrefs != null ? sizePrefs.bookcaseReadFinishTime : null;
        }
        // The local percentage is taken first, then the bookcase one, then 0, e.g. local null and
        // bookcase 40 gives 40.
        Integer version = sizeJobStore != null ? sizeJobStore.localReadPercentage : null;
        if (version == null) {
            ProgressEntity versionPrefs = this.bookcase;
            version = versionPrefs != null ? versionPrefs.bookcaseReadPercentage : null;
        }
        int versionValue = version == null ? 0 : version;
        ProgressEntity indexPrefs = this.bookcase;
        String prefsStamp = indexPrefs != null ? indexPrefs.bookcaseLastCfi : null;
        int prefsState = this.bookFormat;
        Integer prefsStampIndex = null;
        // Same index parse as for local, but on the bookcase cfi. For format 1 with no bookcase
        // cfi, the throw inside the try leaves the index null.
        if (prefsState == 1 || (prefsState == 4 && (indexPrefs != null ? indexPrefs.bookcaseLastCfi : null) != null)) {
            try {
                String value = indexPrefs != null ? indexPrefs.bookcaseLastCfi : null;
                Intrinsics.checkNotNull(value);
                prefsStampIndex = StringsKt.toIntOrNull((String) StringsKt.split(value, new String[]{"@"}, false, 0).get(0));
            } catch (Throwable e) {
                // 解析失败时保持为 null
            }
        }
        ProgressEntity timePrefs = this.bookcase;
        Long prefsUpdatedAt = timePrefs != null ? timePrefs.bookcaseLastReadTime : null;
        int timeState = this.bookFormat;
        Long prefsStampTime = null;
        // Takes the seconds after @ in the bookcase cfi and converts them to milliseconds the same
        // way as for local.
        if (timeState == 1 || (timeState == 4 && (timePrefs != null ? timePrefs.bookcaseLastCfi : null) != null)) {
            try {
                String value = timePrefs != null ? timePrefs.bookcaseLastCfi : null;
                Intrinsics.checkNotNull(value);
                Long seconds = StringsKt.toLongOrNull((String) StringsKt.split(value, new String[]{"@"}, false, 0).get(1));
                if (seconds != null) {
                    prefsStampTime = seconds * 1000;
                }
            } catch (Throwable e) {
                prefsStampTime = null;
            }
        }
        Boolean hidden = this.isComic;
        // A null isComic is passed as false.
        Boolean hiddenValue = hidden == null ? false : hidden.booleanValue();
        // The Book constructor takes these positionally, so a new or moved value must keep the
        // same order; categoryName sits between versionName and stamp.
        return new Book(bookId, startedAt, finishedAt, completed, pinned, author, coverUrl, bookState, intro, bookName,
                publisher, translator, narrator, summary, tags, language, downloadState, localVersion, versionName,
                this.categoryName, stamp, filePath, fileSize, startTime, endTime, highRank, autoPlay, shared, hasContent,
                notTrial, hasExtra, styled, hasStartedAt, hasRange, hasEndTime, stampBased, needsUpdateTime, offline,
                hasSize, hasBookmark, prefsNewer, onShelf, itemId, mediaType, itemName, lastReadText, lastReadTime,
                jobStampIndex, jobStampTime, addedTime, style, text, size, versionValue, prefsStamp, prefsStampIndex,
                prefsUpdatedAt, prefsStampTime, hiddenValue);
    }
}
