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
        final ArrayList list = new ArrayList<BookEntity>(this.response.getRecords().size());
        for (final RecommendBookResponse.Record record : this.response.getRecords()) {
            // a record that fails to convert is skipped
            try {
                String bookTypes = "";
                String bookSorts = bookTypes;
                for (final RecommendBookResponse.Record.RecommendSection recommendSection : record.getRecommendSections()) {
                    bookTypes = bookTypes + BookDataParser.parseLevelCode(recommendSection.getBookType()) + ",";
                    bookSorts = bookSorts + BookDataParser.parseLevelCode(recommendSection.getBookType()) + ":" + recommendSection.getBookSort() + ",";
                }
                final RecommendBookResponse.Record.ItemInfo itemInfo = record.getItemInfo();
                final BookEntity e = new BookEntity();
                e.bookId = record.getBookUniId();
                e.allowTTS = BookDataParser.parseYesNo(itemInfo.getTtsFlag());
                e.bookAuthor = itemInfo.getAuthor();
                e.bookContent = BookDataParser.parseLicenseType(record.getBookUniId());
                e.bookEditor = itemInfo.getEditor();
                e.bookFormat = BookDataParser.parseFormatCode(itemInfo.getBookFormat());
                e.bookName = itemInfo.getCTitle();
                e.bookOriginalAuthor = itemInfo.getOAuthor();
                e.bookPainter = itemInfo.getIllustrator();
                e.bookReader = itemInfo.getReader();
                e.bookSpeaker = itemInfo.getSpeaker();
                e.bookTranslator = itemInfo.getTranslator();
                e.bookUpdateToVersionByAsking = BookDataParser.parseYesNo(itemInfo.getAskUpdateVersion());
                e.bookBookVersion = itemInfo.getCurVersion();
                e.categoryId = BookDataParser.getFirstTwoChars(itemInfo.getCategory());
                e.coverThumbnailUrl = itemInfo.getEfileCoverUrl();
                e.fileSize = itemInfo.getSize();
                e.isbn = itemInfo.getIsbn();
                e.itemId = itemInfo.getItem();
                e.itemType = BookDataParser.parseProductType(record.getBookUniId());
                e.bookType = bookTypes;
                e.language = itemInfo.getLanguage();
                e.publicationDate = BookDataParser.parseDateMillis(itemInfo.getPublishDate());
                e.publisherId = itemInfo.getPublisherId();
                e.publisherName = itemInfo.getPublisherName();
                e.rank = itemInfo.getRank();
                e.bookSort = bookSorts;
                e.isComic = BookDataParser.parseYesNo(itemInfo.getIsComic());
                final BookEntity.TimeRange timeRange = new BookEntity.TimeRange(0);
                timeRange.trialLastUpdatedTime = BookDataParser.parseTimestamp(itemInfo.getUpdatedTime());
                timeRange.trialOnlineDate = BookDataParser.parseTimestamp(itemInfo.getStartTime());
                e.trial = timeRange;
                if (BookRepository2.isAudioOrVideo(e.itemType)) {
                    Long totalPreviewPlayTime;
                    if (e.bookContent == 2) {
                        e.fileSize = itemInfo.getTotalPreviewSize();
                        totalPreviewPlayTime = itemInfo.getTotalPreviewPlayTime();
                    }
                    else {
                        e.fileSize = itemInfo.getTotalSize();
                        totalPreviewPlayTime = itemInfo.getTotalPlayTime();
                    }
                    e.length = BookDataParser.toMillis(totalPreviewPlayTime);
                }
                list.add(e);
            } catch (Exception ex) {
                continue;
            }
        }
        repository.localSource.replaceBooksForTag(this.categoryId, list);
    }
}
