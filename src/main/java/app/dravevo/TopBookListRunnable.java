/*
 * Reads a top-book response into book entities and passes them, with the category and sub id, to
 * the repository's local source through replaceBooksInList. The field mapping follows
 * BookRepository2.toBookList, but each entity also carries the record's top, cat and sub values
 * and the comic flag, and it gets trial timestamps instead of free-read details. Records that
 * throw while being read are dropped, so the stored list can be shorter than the response.
 */
package app.dravevo;

import java.util.ArrayList;

import app.book2.BookEntity;
import tw.com.dordalor.lib_cms_api.response.GetTopBookResponse;
import io.reactivex.rxjava3.functions.Action;

public final class TopBookListRunnable
implements Action {
    public final BookRepository2 repository;
    /**
     * Together with subId, this picks the list whose books are replaced; both go unchanged to
     * replaceBooksInList.
     */
    public final String categoryId;
    public final String subId;
    public final GetTopBookResponse response;

    public TopBookListRunnable(BookRepository2 bookRepository2, String categoryId, String subId, GetTopBookResponse getTopBookResponse) {
        this.repository = bookRepository2;
        this.categoryId = categoryId;
        this.subId = subId;
        this.response = getTopBookResponse;
    }

    @Override
    public final void run() {
        BookRepository2 bookRepository2 = this.repository;
        GetTopBookResponse getTopBookResponse = this.response;
        // The total record count only sets the initial capacity; the list still grows to however
        // many records parse.
        ArrayList<BookEntity> bookEntities = new ArrayList<BookEntity>(getTopBookResponse.getTotalRecords());
        // A response with null records is treated as empty, and replaceBooksInList still runs,
        // with an empty list.
        if (getTopBookResponse.getRecords() != null) {
            for (GetTopBookResponse.Record record : getTopBookResponse.getRecords()) {
                try {
                    GetTopBookResponse.Record.ItemInfo itemInfo = record.getItemInfo();
                    BookEntity bookEntity = new BookEntity();
                    bookEntity.bookId = record.getBookUniId();
                    String ttsFlag = itemInfo.getTtsFlag();
                    bookEntity.allowTTS = BookDataParser.parseYesNo(ttsFlag);
                    bookEntity.bookAuthor = itemInfo.getAuthor();
                    bookEntity.bookContent = BookDataParser.parseLicenseType(record.getBookUniId());
                    bookEntity.bookEditor = itemInfo.getEditor();
                    bookEntity.bookFormat = BookDataParser.parseFormatCode(itemInfo.getBookFormat());
                    bookEntity.bookName = itemInfo.getCTitle();
                    bookEntity.bookOriginalAuthor = itemInfo.getOAuthor();
                    bookEntity.bookPainter = itemInfo.getIllustrator();
                    bookEntity.bookReader = itemInfo.getReader();
                    bookEntity.bookSpeaker = itemInfo.getSpeaker();
                    bookEntity.bookTranslator = itemInfo.getTranslator();
                    bookEntity.bookUpdateToVersionByAsking = BookDataParser.parseYesNo(itemInfo.getAskUpdateVersion());
                    bookEntity.bookBookVersion = itemInfo.getCurVersion();
                    bookEntity.categoryId = BookDataParser.getFirstTwoChars(itemInfo.getCategory());
                    bookEntity.coverThumbnailUrl = itemInfo.getEfileCoverUrl();
                    bookEntity.fileSize = itemInfo.getSize();
                    bookEntity.isbn = itemInfo.getIsbn();
                    bookEntity.itemId = itemInfo.getItem();
                    bookEntity.itemType = BookDataParser.parseProductType(record.getBookUniId());
                    bookEntity.bookType = "";
                    bookEntity.language = itemInfo.getLanguage();
                    bookEntity.publicationDate = BookDataParser.parseDateMillis(itemInfo.getPublishDate());
                    bookEntity.publisherId = itemInfo.getPublisherId();
                    bookEntity.publisherName = itemInfo.getPublisherName();
                    bookEntity.rank = itemInfo.getRank();
                    bookEntity.bookSort = "";
                    bookEntity.isComic = BookDataParser.parseYesNo(itemInfo.getIsComic());
                    // Only the update and online times are copied into the trial range; the
                    // free-read fields set by the other mappers are not set here.
                    BookEntity.TimeRange timeInfo = new BookEntity.TimeRange(0);
                    timeInfo.trialLastUpdatedTime = BookDataParser.parseTimestamp(itemInfo.getUpdatedTime());
                    timeInfo.trialOnlineDate = BookDataParser.parseTimestamp(itemInfo.getStartTime());
                    bookEntity.trial = timeInfo;
                    bookEntity.top = record.getTop();
                    bookEntity.cat = record.getCat();
                    bookEntity.sub = record.getSub();
                    // For audio and video the generic size is overwritten: a license type of 2
                    // takes the preview size and preview play time, any other the full ones, and
                    // the chosen play time goes through toMillis into length.
                    if (BookRepository2.isAudioOrVideo(bookEntity.itemType)) {
                        Long playTime;
                        if (bookEntity.bookContent == 2) {
                            bookEntity.fileSize = itemInfo.getTotalPreviewSize();
                            playTime = itemInfo.getTotalPreviewPlayTime();
                        } else {
                            bookEntity.fileSize = itemInfo.getTotalSize();
                            playTime = itemInfo.getTotalPlayTime();
                        }
                        bookEntity.length = BookDataParser.toMillis(playTime);
                    }
                    // Because the entity is added last, a record that throws partway contributes
                    // nothing to the list.
                    bookEntities.add(bookEntity);
                }
                catch (Exception exception) {
                    // a record that cannot be read is skipped
                }
            }
        }
        String categoryId = this.categoryId;
        String subId = this.subId;
        // This runs even when every record failed, handing the local source an empty list.
        bookRepository2.localSource.replaceBooksInList(categoryId, subId, bookEntities);
    }
}
