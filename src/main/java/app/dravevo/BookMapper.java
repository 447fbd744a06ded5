package app.dravevo;

import android.text.TextUtils;

import java.util.ArrayList;

import app.book2.BookEntity;
import app.book2.CompatBookEntity;
import tw.com.dordalor.lib_cms_api.response.GetNextBuyListResponse;
import tw.com.dordalor.lib_cms_api.response.SearchBookResponse;

public final class BookMapper implements functions.Mapper {
    public final BookRepository2 repo;
    public final int transformId;

    public BookMapper(BookRepository2 bookRepository, int transformId) {
        this.transformId = transformId;
        this.repo = bookRepository;
    }

    @Override // functions.Mapper
    public final Object apply(Object response) {
        // Id 0 maps a SearchBookResponse through the repository. Any other id expects a
        // GetNextBuyListResponse, which is converted field by field here.
        int i = this.transformId;
        if (i == 0) {
            SearchBookResponse searchBookResponse = (SearchBookResponse) response;
            return BookRepository2.toBookIdList(this.repo.toBookList(searchBookResponse));
        } else {
            GetNextBuyListResponse response2 = (GetNextBuyListResponse) response;
            ArrayList arrayList = new ArrayList(response2.getItems().size());
            for (GetNextBuyListResponse.Item item : response2.getItems()) {
                // An exception while mapping one item drops only that item, and the rest of the
                // list still converts.
                try {
                    // Items without a non-empty bookUniId or without item info are skipped
                    // silently.
                    if (!TextUtils.isEmpty(item.getBookUniId()) && item.getItemInfo() != null) {
                        GetNextBuyListResponse.Item.ItemInfo itemInfo = item.getItemInfo();
                        BookEntity entity = new CompatBookEntity();
                        // Fields do not line up by name: the id goes to rawContent, the author to
                        // title, the editor to author, and so on. Follow the assignments, not the
                        // names, when changing this.
                        entity.rawContent = item.getBookUniId();
                        String ttsFlag = itemInfo.getTtsFlag();
                        entity.isSynced = BookDataParser.parseYesNo(ttsFlag);
                        entity.title = itemInfo.getAuthor();
                        String bookUniId = item.getBookUniId();
                        // License type and product type are both parsed from the bookUniId itself,
                        // not from item info.
                        entity.pageCount = BookDataParser.parseLicenseType(bookUniId);
                        entity.author = itemInfo.getEditor();
                        entity.currentPage = BookDataParser.parseFormatCode(itemInfo.getBookFormat());
                        entity.cover = itemInfo.getCTitle();
                        entity.publisher = itemInfo.getOAuthor();
                        entity.isbn = itemInfo.getIllustrator();
                        entity.language = itemInfo.getReader();
                        entity.description = itemInfo.getSpeaker();
                        entity.category = itemInfo.getTranslator();
                        entity.isFavorite = BookDataParser.parseYesNo(itemInfo.getAskUpdateVersion());
                        entity.filePath = itemInfo.getCurVersion();
                        entity.fileName = BookDataParser.getFirstTwoChars(itemInfo.getCategory());
                        entity.fileHash = itemInfo.getEfileCoverUrl();
                        entity.createdAt = itemInfo.getSize();
                        entity.updatedAt = itemInfo.getIsbn();
                        entity.deviceId = itemInfo.getItem();
                        String bookUniId2 = item.getBookUniId();
                        entity.itemType = BookDataParser.parseProductType(bookUniId2);
                        entity.sourceUrl = itemInfo.getLanguage();
                        entity.endTime = BookDataParser.parseDateMillis(itemInfo.getPublishDate());
                        entity.note = itemInfo.getPublisherId();
                        entity.tag = itemInfo.getPublisherName();
                        entity.version = itemInfo.getRank();
                        // For playable types, size and play time are overwritten: license type 2
                        // takes the preview totals and any other type takes the full totals.
                        if (BookRepository2.isPlayable(entity.itemType)) {
                            if (entity.pageCount == 2) {
                                entity.createdAt = itemInfo.getTotalPreviewSize();
                                entity.startTime = BookDataParser.toMillis(itemInfo.getTotalPreviewPlayTime());
                            } else {
                                entity.createdAt = itemInfo.getTotalSize();
                                entity.startTime = BookDataParser.toMillis(itemInfo.getTotalPlayTime());
                            }
                        }
                        arrayList.add(entity);
                    }
                } catch (Exception ignored) {
                }
            }
            // Both branches end in toBookIdList, so callers get the same result shape.
            return BookRepository2.toBookIdList(arrayList);
        }
    }
}
