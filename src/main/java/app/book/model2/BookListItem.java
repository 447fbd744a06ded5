package app.book.model2;

/**
 * One chapter of a media book as the media viewer and the media download list take it, made by
 * ComponentAdapter from a CompatChapterEntity: no string is null ("" stands for a missing one),
 * a missing format is 3, version is the local version or else the remote one, and key is
 * bookId + "_" + index.
 */
public final class BookListItem {
    public final boolean allowShare;
    public final String bookCoverUrl;
    public final int bookFormat;
    public final String bookId;
    public final String bookName;
    public final String bookVersion;
    public final String key;
    public final int index;
    public final boolean isScriptAvailable;
    public final boolean isSubtitleAvailable;
    /** True when the book's content type is 2. */
    public final boolean secondaryContent;
    public final String itemId;
    public final long length;
    public final String name;
    public final String scriptFileName;

    public BookListItem(boolean allowShare, String bookCoverUrl, int bookFormat, String bookId, String bookName,
            String bookVersion, String key, int index, boolean isScriptAvailable, boolean isSubtitleAvailable,
            boolean secondaryContent, String itemId, long length, String name, String scriptFileName) {
        this.allowShare = allowShare;
        this.bookCoverUrl = bookCoverUrl;
        this.bookFormat = bookFormat;
        this.bookId = bookId;
        this.bookName = bookName;
        this.bookVersion = bookVersion;
        this.key = key;
        this.index = index;
        this.isScriptAvailable = isScriptAvailable;
        this.isSubtitleAvailable = isSubtitleAvailable;
        this.secondaryContent = secondaryContent;
        this.itemId = itemId;
        this.length = length;
        this.name = name;
        this.scriptFileName = scriptFileName;
    }
}
