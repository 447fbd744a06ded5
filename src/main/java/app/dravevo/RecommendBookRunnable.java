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
                e.rawContent = record.getBookUniId();
                e.isSynced = BookDataParser.parseYesNo(itemInfo.getTtsFlag());
                e.title = itemInfo.getAuthor();
                e.pageCount = BookDataParser.parseLicenseType(record.getBookUniId());
                e.author = itemInfo.getEditor();
                e.currentPage = BookDataParser.parseFormatCode(itemInfo.getBookFormat());
                e.cover = itemInfo.getCTitle();
                e.publisher = itemInfo.getOAuthor();
                e.isbn = itemInfo.getIllustrator();
                e.language = itemInfo.getReader();
                e.description = itemInfo.getSpeaker();
                e.category = itemInfo.getTranslator();
                e.isFavorite = BookDataParser.parseYesNo(itemInfo.getAskUpdateVersion());
                e.filePath = itemInfo.getCurVersion();
                e.fileName = BookDataParser.getFirstTwoChars(itemInfo.getCategory());
                e.fileHash = itemInfo.getEfileCoverUrl();
                e.createdAt = itemInfo.getSize();
                e.updatedAt = itemInfo.getIsbn();
                e.deviceId = itemInfo.getItem();
                e.itemType = BookDataParser.parseProductType(record.getBookUniId());
                e.remoteId = bookTypes;
                e.sourceUrl = itemInfo.getLanguage();
                e.endTime = BookDataParser.parseDateMillis(itemInfo.getPublishDate());
                e.note = itemInfo.getPublisherId();
                e.tag = itemInfo.getPublisherName();
                e.version = itemInfo.getRank();
                e.coverUrl = bookSorts;
                e.isDeleted = BookDataParser.parseYesNo(itemInfo.getIsComic());
                final BookEntity.TimeRange timeRange = new BookEntity.TimeRange(0);
                timeRange.updatedTime = BookDataParser.parseTimestamp(itemInfo.getUpdatedTime());
                timeRange.startTime = BookDataParser.parseTimestamp(itemInfo.getStartTime());
                e.timeRange = timeRange;
                if (BookRepository2.isPlayableType(e.itemType)) {
                    Long totalPreviewPlayTime;
                    if (e.pageCount == 2) {
                        e.createdAt = itemInfo.getTotalPreviewSize();
                        totalPreviewPlayTime = itemInfo.getTotalPreviewPlayTime();
                    }
                    else {
                        e.createdAt = itemInfo.getTotalSize();
                        totalPreviewPlayTime = itemInfo.getTotalPlayTime();
                    }
                    e.startTime = BookDataParser.toMillis(totalPreviewPlayTime);
                }
                list.add(e);
            } catch (Exception ex) {
                continue;
            }
        }
        repository.localSource.replaceBooksForTag(this.categoryId, list);
    }
}
