/*
 * Holds the currently open book's EpubBookInfo through a setter and getter.
 */
package app.epub.contract;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.model.EpubBookInfo;

public interface CurrentBookHolder {
    public void setBook(EpubBookInfo bookInfo);
    public EpubBookInfo getBook();
}
