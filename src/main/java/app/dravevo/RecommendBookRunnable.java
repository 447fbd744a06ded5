/*
 * Converts a recommendation response into BookEntity rows and stores them under one category id.
 * run() maps each record's item info and recommend sections to entity fields through
 * BookDataParser, picks preview or full size and play time for audio or video items, and hands the
 * whole list to the local source's replaceBooksForTag.
 */
package app.dravevo;

import app.book2.BookEntity;
import io.reactivex.rxjava3.functions.Action;
import java.util.ArrayList;
import tw.com.dordalor.lib_cms_api.response.RecommendBookResponse;

public final class RecommendBookRunnable implements Action
{
    public final BookRepository2 repository;
    public final int categoryId;
    public final RecommendBookResponse response;
    
    public RecommendBookRunnable(final BookRepository2 repository, final int categoryId,
                                 final RecommendBookResponse response) {
        this.repository = repository;
        this.categoryId = categoryId;
        this.response = response;
    }
    
    @Override
    public final void run() {
        final BookRepository2 repository = this.repository;
        // Sized to the record count, though skipped records leave the list shorter.
        final ArrayList list = new ArrayList<BookEntity>(this.response.getRecords().size());
        for (final RecommendBookResponse.Record record : this.response.getRecords()) {
            // a record that fails to convert is skipped
            try {
                // Both strings start empty and each section appends with a trailing comma:
                // sections whose types parse to A and B with sorts 3 and 5 give "A,B," and
                // "A:3,B:5,"; with no sections both stay "".
                String bookTypes = "";
                String bookSorts = bookTypes;
                for (final RecommendBookResponse.Record.RecommendSection recommendSection : record.getRecommendSections()) {
                    bookTypes = bookTypes + BookDataParser.parseLevelCode(recommendSection.getBookType()) + ",";
                    bookSorts = bookSorts + BookDataParser.parseLevelCode(recommendSection.getBookType()) + ":" + recommendSection.getBookSort() + ",";
                }
                final RecommendBookResponse.Record.ItemInfo itemInfo = record.getItemInfo();
                final BookEntity bookEntity = new BookEntity();
                bookEntity.bookId = record.getBookUniId();
                bookEntity.allowTTS = BookDataParser.parseYesNo(itemInfo.getTtsFlag());
                bookEntity.bookAuthor = itemInfo.getAuthor();
                // bookContent and itemType are both derived from the book's unique id, not from
                // the item info.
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
                bookEntity.bookType = bookTypes;
                bookEntity.language = itemInfo.getLanguage();
                bookEntity.publicationDate = BookDataParser.parseDateMillis(itemInfo.getPublishDate());
                bookEntity.publisherId = itemInfo.getPublisherId();
                bookEntity.publisherName = itemInfo.getPublisherName();
                bookEntity.rank = itemInfo.getRank();
                bookEntity.bookSort = bookSorts;
                bookEntity.isComic = BookDataParser.parseYesNo(itemInfo.getIsComic());
                // Only the trial update time and online time are filled in from the item info.
                final BookEntity.TimeRange timeRange = new BookEntity.TimeRange(0);
                timeRange.trialLastUpdatedTime = BookDataParser.parseTimestamp(itemInfo.getUpdatedTime());
                timeRange.trialOnlineDate = BookDataParser.parseTimestamp(itemInfo.getStartTime());
                bookEntity.trial = timeRange;
                // For audio and video, the size set above is replaced: a bookContent of 2 takes
                // the preview size and play time, any other value the full ones, and the chosen
                // time goes through toMillis into length.
                if (BookRepository2.isAudioOrVideo(bookEntity.itemType)) {
                    Long totalPreviewPlayTime;
                    if (bookEntity.bookContent == 2) {
                        bookEntity.fileSize = itemInfo.getTotalPreviewSize();
                        totalPreviewPlayTime = itemInfo.getTotalPreviewPlayTime();
                    }
                    else {
                        bookEntity.fileSize = itemInfo.getTotalSize();
                        totalPreviewPlayTime = itemInfo.getTotalPlayTime();
                    }
                    bookEntity.length = BookDataParser.toMillis(totalPreviewPlayTime);
                }
                list.add(bookEntity);
            } catch (Exception ex) {
                continue;
            }
        }
        // Called even when every record was skipped, in which case replaceBooksForTag receives an
        // empty list.
        repository.localSource.replaceBooksForTag(this.categoryId, list);
    }
}
