/*
 * Mutable reader position: a locator string plus chapter, page, page count, offset and progress
 * values, with a total that can only be read.
 */
package app.epub.contract;

public interface ReadingPosition {
    String getLocator();
    void setLocator(String locator);

    int getChapterIndex();
    void setChapterIndex(int index);

    int getPageIndex();
    void setPageIndex(int pageIndex);

    int getPageCount();
    void setPageCount(int pageCount);

    int getOffset();
    void setOffset(int offset);

    int getProgress();
    void setProgress(int progress);

    int getTotal();
}
