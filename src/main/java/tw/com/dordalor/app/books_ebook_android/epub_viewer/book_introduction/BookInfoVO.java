/*
 * Holds the fields of the book-introduction screen and passes them between components as a
 * Parcelable. The EpubBookInfo constructor copies fields across, chooses a cover value by
 * fallback, takes labels from the layout's ordinal, and formats the file size for display. CREATOR
 * rebuilds an instance by reading the strings back in the exact order writeToParcel wrote them.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer.book_introduction;

import app.fragment.base.MultiCallback;

import app.util.BookLayout;
import app.notes.model.MediaType;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.text.DecimalFormat;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.model.EpubBookInfo;

/**
 * Only the twelve strings written in writeToParcel survive parcelling. subtitle, editionType,
 * isBook and expiryDate come back null or false.
 */
public class BookInfoVO implements Parcelable {
    /**
     * Each readString must keep the same position as its writeString; a field added to one method
     * must be added at the same place in the other.
     */
    public static final Creator<BookInfoVO> CREATOR = new Creator<BookInfoVO>() {
        @Override
        public BookInfoVO createFromParcel(Parcel in) {
            BookInfoVO bookInfoVO = new BookInfoVO(0);
            bookInfoVO.title = in.readString();
            bookInfoVO.author = in.readString();
            bookInfoVO.coverUrl = in.readString();
            bookInfoVO.publisher = in.readString();
            bookInfoVO.isbn = in.readString();
            bookInfoVO.publishDate = in.readString();
            bookInfoVO.sizeLabel = in.readString();
            bookInfoVO.deviceLabel = in.readString();
            bookInfoVO.version = in.readString();
            bookInfoVO.language = in.readString();
            bookInfoVO.description = in.readString();
            bookInfoVO.bookId = in.readString();
            return bookInfoVO;
        }

        @Override
        public BookInfoVO[] newArray(int size) {
            return new BookInfoVO[size];
        }
    };

    /** The book's id (EpubBookInfo.bookId), which the last page's prompt marks, shares and adds to the next-buy list. */
    public String bookId;
    public String title;
    public String subtitle;
    public String author;
    public String coverUrl;
    public String publisher;
    public String isbn;
    public String publishDate;
    public String sizeLabel;
    public BookLayout editionType;
    public String deviceLabel;
    public String version;
    public String language;
    public String description;
    public boolean isBook;
    public Long expiryDate;

    public BookInfoVO() {

    }

    public BookInfoVO(EpubBookInfo epubBookInfo) {

        this.bookId = epubBookInfo.bookId;
        this.title = epubBookInfo.title;
        this.subtitle = epubBookInfo.subtitle;
        this.author = epubBookInfo.creator;
        // coverUrl takes the first non-empty value of language, identifier, modifiedDate and
        // subject; if all four are null or empty, it stays null.
        if (!TextUtils.isEmpty(epubBookInfo.language)) {
            this.coverUrl = epubBookInfo.language;
        }
        else if (!TextUtils.isEmpty(epubBookInfo.identifier)) {
            this.coverUrl = epubBookInfo.identifier;
        }
        else if (!TextUtils.isEmpty(epubBookInfo.modifiedDate)) {
            this.coverUrl = epubBookInfo.modifiedDate;
        }
        else if (!TextUtils.isEmpty(epubBookInfo.subject)) {
            this.coverUrl = epubBookInfo.subject;
        }
        this.publisher = epubBookInfo.publisher;
        this.isbn = epubBookInfo.direction;
        this.publishDate = epubBookInfo.pageProgression;

        // 创建版型和设备标签
        String editionLabel = null;
        String deviceLabel = null;

        // Only ordinals 1 and 2 set labels; any other layout, including ordinal 0, leaves both
        // editionLabel and deviceLabel null.
        switch (epubBookInfo.layout.ordinal()) {
            case 1:
                editionLabel = "EPUB固定版型";
                deviceLabel = "平板";
                break;
            case 2:
                editionLabel = "EPUB流動版型";
                deviceLabel = "手機、平板";
                break;
        }


        // 创建尺寸和版型标签
        long size = Long.parseLong(epubBookInfo.rights);

        String sizeLabel;
        // size is rights parsed as a byte count, and text that is not a number makes parseLong
        // throw NumberFormatException. A size of zero or less becomes "0" with no unit.
        if (size <= 0) {
            sizeLabel = "0";
        }
        else {
            final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
            // digitGroups is the power of 1024 at or below size. For 1536, log10(1536)/log10(1024)
            // ≈ 3.186/3.010 ≈ 1.06, truncated to 1, so 1536/1024 = 1.5 prints as "1.5 kB". The
            // pattern keeps at most one decimal and groups thousands, so 1023 prints as "1,023 B".
            int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
            sizeLabel = new DecimalFormat("#,##0.#").format(
                    size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
        }

        this.sizeLabel = MultiCallback.concat3(editionLabel, "/", sizeLabel);

        this.editionType = epubBookInfo.layout;
        this.deviceLabel = deviceLabel;
        this.version = epubBookInfo.filePath;
        this.language = epubBookInfo.coverPath;
        this.description = epubBookInfo.author;
        // isBook is true only when toc is exactly MediaType.BOOK.
        this.isBook = epubBookInfo.toc == MediaType.BOOK;
        this.expiryDate = epubBookInfo.lastUpdated;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(coverUrl);
        dest.writeString(publisher);
        dest.writeString(isbn);
        dest.writeString(publishDate);
        dest.writeString(sizeLabel);
        dest.writeString(deviceLabel);
        dest.writeString(version);
        dest.writeString(language);
        dest.writeString(description);
        dest.writeString(bookId);
    }

    // 供 CREATOR 還原時建立空物件
    public BookInfoVO(int i) {}
}
