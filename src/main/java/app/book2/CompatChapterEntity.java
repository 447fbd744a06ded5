/*
 * Immutable chapter record of sixteen fields with value-style equals, hashCode and toString. The
 * full constructor sets every field and rejects a null bookId. The no-argument constructor fills
 * false, 0 or null everywhere except bookId, which gets an empty string so it passes that check.
 * equals and hashCode cover all sixteen fields in declaration order. toString prints bookContent
 * as a word and passes bookFormat to BookFormats.nameOf.
 */
package app.book2;

import common.StringHashes;
import formats.BookFormats;
import kotlin.jvm.internal.Intrinsics;
import convert.BookTypeConverter;
import support.DataSupport;

/**
 * 兼容章节实体。
 */
public final class CompatChapterEntity {

    /**
     * 是否可分享
     */
    public final boolean allowShare;

    /**
     * 内容类型
     */
    public final int bookContent;

    /**
     * 内容封面
     */
    public final String bookCoverUrl;

    /**
     * 书籍格式
     */
    public final int bookFormat;

    /**
     * 书籍 id
     */
    public final String bookId;

    /**
     * 书籍名称
     */
    public final String bookName;

    /**
     * 章节索引
     */
    public final int index;

    /**
     * 是否有文稿
     */
    public final boolean isScriptAvailable;

    /**
     * 是否有字幕
     */
    public final boolean isSubtitleAvailable;

    /**
     * 章节 id
     */
    public final String itemId;

    /**
     * 长度
     */
    public final long length;

    /**
     * 本地书籍版本
     */
    public final String localBookVersion;

    /**
     * 章节名称
     */
    public final String name;

    /**
     * 播放地址
     */
    public final String playbackUrl;

    /**
     * 远端书籍版本
     */
    public final String remoteBookVersion;

    /**
     * 文稿文件名
     */
    public final String scriptFileName;

    public CompatChapterEntity() {
        this(false, 0, null, 0, "", null, 0, false, false, null, 0L, null, null, null, null, null);
    }

    public CompatChapterEntity(boolean allowShare, int bookContent, String bookCoverUrl, int bookFormat, String bookId, String bookName, int index, boolean isScriptAvailable, boolean isSubtitleAvailable, String itemId, long length, String localBookVersion, String name, String playbackUrl, String remoteBookVersion, String scriptFileName) {
        // checkNotNullParameter throws before any field is set when bookId is null; every other
        // reference field may be null.
        Intrinsics.checkNotNullParameter(bookId, "bookId");
        this.allowShare = allowShare;
        this.bookContent = bookContent;
        this.bookCoverUrl = bookCoverUrl;
        this.bookFormat = bookFormat;
        this.bookId = bookId;
        this.bookName = bookName;
        this.index = index;
        this.isScriptAvailable = isScriptAvailable;
        this.isSubtitleAvailable = isSubtitleAvailable;
        this.itemId = itemId;
        this.length = length;
        this.localBookVersion = localBookVersion;
        this.name = name;
        this.playbackUrl = playbackUrl;
        this.remoteBookVersion = remoteBookVersion;
        this.scriptFileName = scriptFileName;
    }

    /**
     * Fields are compared one by one and the first difference returns false, e.g. two chapters
     * alike except for playbackUrl are unequal. Nullable strings go through Intrinsics.areEqual,
     * so two nulls match.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CompatChapterEntity)) {
            return false;
        }
        CompatChapterEntity compatChapterEntity = (CompatChapterEntity) object;
        if (this.allowShare != compatChapterEntity.allowShare) {
            return false;
        }
        if (this.bookContent != compatChapterEntity.bookContent) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bookCoverUrl, compatChapterEntity.bookCoverUrl)) {
            return false;
        }
        if (this.bookFormat != compatChapterEntity.bookFormat) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bookId, compatChapterEntity.bookId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bookName, compatChapterEntity.bookName)) {
            return false;
        }
        if (this.index != compatChapterEntity.index) {
            return false;
        }
        if (this.isScriptAvailable != compatChapterEntity.isScriptAvailable) {
            return false;
        }
        if (this.isSubtitleAvailable != compatChapterEntity.isSubtitleAvailable) {
            return false;
        }
        if (!Intrinsics.areEqual(this.itemId, compatChapterEntity.itemId)) {
            return false;
        }
        if (this.length != compatChapterEntity.length) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localBookVersion, compatChapterEntity.localBookVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, compatChapterEntity.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.playbackUrl, compatChapterEntity.playbackUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.remoteBookVersion, compatChapterEntity.remoteBookVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scriptFileName, compatChapterEntity.scriptFileName)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses a multiply-by-31 chain, starting from 1 or 0 for allowShare.
        int result = (this.allowShare ? 1 : 0) * 31;
        int bookContent = this.bookContent;
        // A nonzero bookContent adds its value minus one and 0 adds 0, e.g. 1 adds 0 and 2 adds 1,
        // so 0 and 1 contribute the same.
        result = (result + (bookContent == 0 ? 0 : (bookContent - 1))) * 31;
        String bookCoverUrl = this.bookCoverUrl;
        result = (result + (bookCoverUrl == null ? 0 : bookCoverUrl.hashCode())) * 31;
        int bookFormat = this.bookFormat;
        // bookFormat is shifted the same way. bookId, index and length are folded in through
        // helper calls that receive the running value and 31.
        result = StringHashes.combine(
                (result + (bookFormat == 0 ? 0 : (bookFormat - 1))) * 31,
                this.bookId, 31);
        String bookName = this.bookName;
        result = (result + (bookName == null ? 0 : bookName.hashCode())) * 31;
        result = BookTypeConverter.combineWithInt(this.index, result, 31);
        result = (result + (this.isScriptAvailable ? 1 : 0)) * 31;
        result = (result + (this.isSubtitleAvailable ? 1 : 0)) * 31;
        String itemId = this.itemId;
        result = DataSupport.hashLong((result + (itemId == null ? 0 : itemId.hashCode())) * 31, this.length, 31);
        String localBookVersion = this.localBookVersion;
        result = (result + (localBookVersion == null ? 0 : localBookVersion.hashCode())) * 31;
        String name = this.name;
        result = (result + (name == null ? 0 : name.hashCode())) * 31;
        String playbackUrl = this.playbackUrl;
        result = (result + (playbackUrl == null ? 0 : playbackUrl.hashCode())) * 31;
        String remoteBookVersion = this.remoteBookVersion;
        result = (result + (remoteBookVersion == null ? 0 : remoteBookVersion.hashCode())) * 31;
        String scriptFileName = this.scriptFileName;
        // The final field is added without a further multiplication.
        return result + (scriptFileName != null ? scriptFileName.hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("CompatChapterEntity(allowShare=");
        sb.append(this.allowShare);
        sb.append(", bookContent=");
        int i = this.bookContent;
        // bookContent prints NORMAL for 1, TRIAL for 2 and the text null for any other value, such
        // as 0.
        sb.append(i != 1 ? i != 2 ? "null" : "TRIAL" : "NORMAL");
        sb.append(", bookCoverUrl=");
        sb.append(this.bookCoverUrl);
        sb.append(", bookFormat=");
        // bookFormat is printed as whatever BookFormats.nameOf returns for it.
        sb.append(BookFormats.nameOf(this.bookFormat));
        sb.append(", bookId=");
        sb.append(this.bookId);
        sb.append(", bookName=");
        sb.append(this.bookName);
        sb.append(", index=");
        sb.append(this.index);
        sb.append(", isScriptAvailable=");
        sb.append(this.isScriptAvailable);
        sb.append(", isSubtitleAvailable=");
        sb.append(this.isSubtitleAvailable);
        sb.append(", itemId=");
        sb.append(this.itemId);
        sb.append(", length=");
        sb.append(this.length);
        sb.append(", localBookVersion=");
        sb.append(this.localBookVersion);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", playbackUrl=");
        sb.append(this.playbackUrl);
        sb.append(", remoteBookVersion=");
        sb.append(this.remoteBookVersion);
        sb.append(", scriptFileName=");
        return DataSupport.appendAndBuild(sb, this.scriptFileName, ")");
    }
}
