package app.book2;

import app.book.model2.Book;
import app.notes.model.DownloadState;
import app.notes.model.MediaType;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import support.DataSupport;

/**
 * 兼容书籍实体。
 */
public final class CompatBookEntity extends BookEntity {
    public final String categoryName;

    public CompatBookEntity() {
        this(null);
    }

    public CompatBookEntity(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Equality considers only categoryName, not any inherited field. hashCode below must stay in
     * step with this.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompatBookEntity)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categoryName, ((CompatBookEntity) obj).categoryName)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String categoryName = this.categoryName;
        return categoryName == null ? 0 : categoryName.hashCode();
    }

    public String toString() {
        return DataSupport.appendAndBuild(new StringBuilder("CompatBookEntity(categoryName="), this.categoryName, ")");
    }

    /**
     * 转换为 Book 模型。
     */
    public Book toBook() {
        // bookId, bookName, rank and itemId are checked for null and fail fast. Every other field
        // may be null and is passed through or given a default.
        String bookId = this.bookId;
        Intrinsics.checkNotNullExpressionValue(bookId, "bookId");
        PlayerStore playerStore = this.playerStore;
        Long startedAt = playerStore != null ? playerStore.startedAt : null;
        Long finishedAt = playerStore != null ? playerStore.finishedAt : null;
        boolean completed = playerStore != null ? playerStore.completed : false;
        boolean pinned = this.pinned;
        String author = this.author;
        String coverUrl = this.coverUrl;
        int state = this.bookState;
        // A bookState of 0 is stored as 3 in the Book. The raw value is still used for notTrial,
        // stampBased and the stamp parsing below.
        int bookState = state == 0 ? 3 : state;
        String intro = this.intro;
        String bookName = this.bookName;
        Intrinsics.checkNotNullExpressionValue(bookName, "bookName");
        String publisher = this.publisher;
        String translator = this.translator;
        String narrator = this.narrator;
        String summary = this.summary;
        String tags = this.tags;
        String language = this.language;
        PlayerJobStore playerJobStore = this.playerJobStore;
        String latestVersion;
        DownloadState downloadState;
        // The book is up to date when the local version equals either the latest or the compatible
        // version. Otherwise optionalUpdate decides which update state applies. Without a latest
        // version the book counts as not downloaded.
        if (playerJobStore != null && (latestVersion = playerJobStore.latestVersion) != null) {
            if (!Intrinsics.areEqual(this.localVersion, latestVersion)
                    && !Intrinsics.areEqual(this.localVersion, this.playerJobStore.compatibleVersion)) {
                downloadState = this.optionalUpdate ? DownloadState.UPDATE_AVAILABLE : DownloadState.UPDATE_REQUIRED;
            } else {
                downloadState = DownloadState.UP_TO_DATE;
            }
        } else {
            downloadState = DownloadState.NOT_DOWNLOADED;
        }
        String localVersion = this.localVersion;
        String versionName = this.versionName;
        PlayerJobStore stampJobStore = this.playerJobStore;
        String stamp;
        // The stamp from the job store wins, and the prefs stamp is used only when that is absent.
        if (stampJobStore == null || (stamp = stampJobStore.stamp) == null) {
            PlayerPrefs stampPrefs = this.playerPrefs;
            if (stampPrefs != null) {
                stamp = stampPrefs.stamp;
            } else {
                stamp = null;
            }
        }
        String filePath = this.filePath;
        Long fileSize = this.fileSize;
        BookData bookData = this.bookData;
        Long startTime = bookData != null ? bookData.startTime : null;
        Long endTime = bookData != null ? bookData.endTime : null;
        Number rank = this.rank;
        Intrinsics.checkNotNullExpressionValue(rank, "rank");
        // A rank of 4 or more counts as high, so 3 gives false and 4 gives true.
        boolean highRank = rank.intValue() >= 4;
        PlayerPrefs playerPrefs = this.playerPrefs;
        boolean autoPlay = playerPrefs != null ? playerPrefs.autoPlay : false;
        boolean shared = playerPrefs != null ? playerPrefs.shared : false;
        PlayerJobStore contentJobStore = this.playerJobStore;
        boolean hasContent = (contentJobStore != null ? contentJobStore.content : null) != null;
        boolean notTrial = this.bookState != 2;
        BookData extraData = this.bookData;
        boolean hasExtra = (extraData != null ? extraData.extra : null) != null;
        boolean styled;
        if (extraData != null) {
            styled = extraData.style != 3;
        } else {
            styled = false;
        }
        PlayerStore startStore = this.playerStore;
        boolean hasStartedAt = (startStore != null ? startStore.startedAt : null) != null;
        boolean hasRange;
        // With no start time, a missing sortOrder still counts as a range. Only an explicit 0
        // gives false.
        if (extraData != null) {
            if (extraData.startTime == null) {
                Integer sortOrder = extraData.sortOrder;
                hasRange = sortOrder == null || sortOrder.intValue() != 0;
            } else {
                hasRange = true;
            }
        } else {
            hasRange = false;
        }
        BookData endData = this.bookData;
        boolean hasEndTime = (endData != null ? endData.endTime : null) != null;
        int stampState = this.bookState;
        boolean stampBased = stampState == 1 || stampState == 4;
        PlayerPrefs prefs = this.playerPrefs;
        boolean needsUpdateTime;
        // This is true only when prefs has no updatedAt and the job store has content but no
        // updatedAt of its own.
        if ((prefs != null ? prefs.updatedAt : null) == null) {
            PlayerJobStore jobStore = this.playerJobStore;
            needsUpdateTime = (jobStore != null ? jobStore.content : null) != null
                    && (jobStore != null ? jobStore.updatedAt : null) == null;
        } else {
            needsUpdateTime = false;
        }
        boolean offline = prefs != null ? prefs.offline : false;
        boolean hasSize;
        // This mirrors the size choice below. A ready job store size counts, or any prefs size.
        if ((prefs != null ? prefs.size : null) == null) {
            PlayerJobStore jobStore = this.playerJobStore;
            hasSize = jobStore != null && jobStore.isReady && jobStore.size != null;
        } else {
            hasSize = true;
        }
        boolean hasBookmark = (prefs != null ? prefs.bookmark : null) != null;
        boolean prefsNewer = false;
        // Both timestamps must be present. Equal times give false, so prefs must be strictly
        // newer.
        if ((prefs != null ? prefs.updatedAt : null) != null) {
            PlayerJobStore jobStore = this.playerJobStore;
            if ((jobStore != null ? jobStore.updatedAt : null) != null) {
                Long localUpdatedAt = prefs != null ? prefs.updatedAt : null;
                Intrinsics.checkNotNull(localUpdatedAt);
                long localTime = localUpdatedAt;
                PlayerJobStore newerJobStore = this.playerJobStore;
                Long jobUpdatedAt = newerJobStore != null ? newerJobStore.updatedAt : null;
                Intrinsics.checkNotNull(jobUpdatedAt);
                prefsNewer = localTime > jobUpdatedAt;
            }
        }
        boolean onShelf = this.shelfState == 2;
        String itemId = this.itemId;
        Intrinsics.checkNotNullExpressionValue(itemId, "itemId");
        MediaType mediaType = this.mediaType;
        String itemName = this.itemName;
        String lastReadText = this.lastReadText;
        Long lastReadTime = this.lastReadTime;
        // stamp 以 "@" 分隔：前段转为整数，后段乘以 1000
        int jobState = this.bookState;
        Integer jobStampIndex = null;
        // For state 1 the stamp may be null. checkNotNull then throws, and the catch leaves the
        // index null. For state 4 a missing stamp skips parsing entirely.
        if (jobState == 1 || (jobState == 4 && (this.playerJobStore != null ? this.playerJobStore.stamp : null) != null)) {
            try {
                PlayerJobStore jobStore = this.playerJobStore;
                String jobStamp = jobStore != null ? jobStore.stamp : null;
                Intrinsics.checkNotNull(jobStamp);
                // Element 0 must parse as an int, otherwise toIntOrNull yields null.
                jobStampIndex = StringsKt.toIntOrNull((String) StringsKt.Z(jobStamp, new String[]{"@"}, 0, 6).get(0));
            } catch (Throwable e) {
                jobStampIndex = null;
            }
        }
        int jobTimeState = this.bookState;
        Long jobStampTime = null;
        if (jobTimeState == 1
                || (jobTimeState == 4 && (this.playerJobStore != null ? this.playerJobStore.stamp : null) != null)) {
            try {
                PlayerJobStore jobStore = this.playerJobStore;
                String jobStamp = jobStore != null ? jobStore.stamp : null;
                Intrinsics.checkNotNull(jobStamp);
                // For example, a second part of "1700" gives 1,700,000 ms. Non-numeric text gives
                // null.
                Long seconds = StringsKt.toLongOrNull((String) StringsKt.Z(jobStamp, new String[]{"@"}, 0, 6).get(1));
                if (seconds != null) {
                    jobStampTime = seconds * 1000;
                }
            } catch (Throwable e) {
                jobStampTime = null;
            }
        }
        Long addedTime = this.addedTime;
        BookData styleData = this.bookData;
        int rawStyle;
        if (styleData != null) {
            rawStyle = styleData.style;
        } else {
            rawStyle = 0;
        }
        // A missing bookData or a style of 0 both become 3.
        int style = rawStyle == 0 ? 3 : rawStyle;
        String text = styleData != null ? styleData.text : null;
        PlayerJobStore sizeJobStore = this.playerJobStore;
        Long size;
        // The job store size is used only when isReady is set, otherwise the prefs size. Version
        // instead prefers the job store whenever it has one.
        if (sizeJobStore != null && sizeJobStore.isReady) {
            size = sizeJobStore.size;
        } else {
            PlayerPrefs sizePrefs = this.playerPrefs;
            size = sizePrefs != null ? sizePrefs.size : null;
        }
        Integer version = sizeJobStore != null ? sizeJobStore.version : null;
        if (version == null) {
            PlayerPrefs versionPrefs = this.playerPrefs;
            version = versionPrefs != null ? versionPrefs.version : null;
        }
        // A version missing from both sources becomes 0.
        int versionValue = version == null ? 0 : version;
        PlayerPrefs indexPrefs = this.playerPrefs;
        String prefsStamp = indexPrefs != null ? indexPrefs.stamp : null;
        int prefsState = this.bookState;
        Integer prefsStampIndex = null;
        // This is the same stamp parsing as above, applied to the prefs stamp instead of the job
        // store stamp.
        if (prefsState == 1 || (prefsState == 4 && (indexPrefs != null ? indexPrefs.stamp : null) != null)) {
            try {
                String value = indexPrefs != null ? indexPrefs.stamp : null;
                Intrinsics.checkNotNull(value);
                prefsStampIndex = StringsKt.toIntOrNull((String) StringsKt.Z(value, new String[]{"@"}, 0, 6).get(0));
            } catch (Throwable e) {
                // 解析失败时保持为 null
            }
        }
        PlayerPrefs timePrefs = this.playerPrefs;
        Long prefsUpdatedAt = timePrefs != null ? timePrefs.updatedAt : null;
        int timeState = this.bookState;
        Long prefsStampTime = null;
        if (timeState == 1 || (timeState == 4 && (timePrefs != null ? timePrefs.stamp : null) != null)) {
            try {
                String value = timePrefs != null ? timePrefs.stamp : null;
                Intrinsics.checkNotNull(value);
                Long seconds = StringsKt.toLongOrNull((String) StringsKt.Z(value, new String[]{"@"}, 0, 6).get(1));
                if (seconds != null) {
                    prefsStampTime = seconds * 1000;
                }
            } catch (Throwable e) {
                prefsStampTime = null;
            }
        }
        Boolean hidden = this.hidden;
        // A null hidden flag is treated as not hidden.
        Boolean hiddenValue = hidden == null ? false : hidden.booleanValue();
        return new Book(bookId, startedAt, finishedAt, completed, pinned, author, coverUrl, bookState, intro, bookName,
                publisher, translator, narrator, summary, tags, language, downloadState, localVersion, versionName,
                this.categoryName, stamp, filePath, fileSize, startTime, endTime, highRank, autoPlay, shared, hasContent,
                notTrial, hasExtra, styled, hasStartedAt, hasRange, hasEndTime, stampBased, needsUpdateTime, offline,
                hasSize, hasBookmark, prefsNewer, onShelf, itemId, mediaType, itemName, lastReadText, lastReadTime,
                jobStampIndex, jobStampTime, addedTime, style, text, size, versionValue, prefsStamp, prefsStampIndex,
                prefsUpdatedAt, prefsStampTime, hiddenValue);
    }
}
