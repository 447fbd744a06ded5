/*
 * Turns a CMS response into a list of book ids, in one of two modes fixed at construction. Mode 0
 * hands a search response to the repository's own conversion. Any other mode builds a
 * CompatBookEntity for each usable next-buy item and passes the entities through the same
 * BookRepository2.toBookIdList step, so both modes end in the same output shape.
 */
package app.dravevo;

import android.text.TextUtils;

import java.util.ArrayList;

import app.book2.BookEntity;
import app.book2.CompatBookEntity;
import tw.com.dordalor.lib_cms_api.response.GetNextBuyListResponse;
import tw.com.dordalor.lib_cms_api.response.SearchBookResponse;

public final class BookMapper implements io.reactivex.rxjava3.functions.Function {
    public final BookRepository2 repo;
    /**
     * Selects the mode: 0 expects a SearchBookResponse and any other value a
     * GetNextBuyListResponse; a mismatched response fails with ClassCastException outside the
     * per-item guard.
     */
    public final int transformId;

    public BookMapper(BookRepository2 bookRepository, int transformId) {
        this.transformId = transformId;
        this.repo = bookRepository;
    }

    @Override // rx Function
    public final Object apply(Object response) {
        int transformId = this.transformId;
        if (transformId == 0) {
            SearchBookResponse searchBookResponse = (SearchBookResponse) response;
            return BookRepository2.toBookIdList(this.repo.toBookList(searchBookResponse));
        } else {
            GetNextBuyListResponse nextBuyListResponse = (GetNextBuyListResponse) response;
            // Presized to the item count, the upper bound, since skipped items add nothing.
            ArrayList bookEntities = new ArrayList(nextBuyListResponse.getItems().size());
            for (GetNextBuyListResponse.Item item : nextBuyListResponse.getItems()) {
                try {
                    // Items without a book id or item info are skipped, and any exception while
                    // filling one entity drops only that item through the empty catch, so a partly
                    // bad response still yields the rest.
                    if (!TextUtils.isEmpty(item.getBookUniId()) && item.getItemInfo() != null) {
                        GetNextBuyListResponse.Item.ItemInfo itemInfo = item.getItemInfo();
                        BookEntity entity = new CompatBookEntity();
                        entity.bookId = item.getBookUniId();
                        entity.allowTTS = BookDataParser.parseYesNo(itemInfo.getTtsFlag());
                        entity.bookAuthor = itemInfo.getAuthor();
                        String bookUniId = item.getBookUniId();
                        // License type here and product type below are both derived from the book
                        // id itself, not from the item info.
                        entity.bookContent = BookDataParser.parseLicenseType(bookUniId);
                        entity.bookEditor = itemInfo.getEditor();
                        entity.bookFormat = BookDataParser.parseFormatCode(itemInfo.getBookFormat());
                        entity.bookName = itemInfo.getCTitle();
                        entity.bookOriginalAuthor = itemInfo.getOAuthor();
                        entity.bookPainter = itemInfo.getIllustrator();
                        entity.bookReader = itemInfo.getReader();
                        entity.bookSpeaker = itemInfo.getSpeaker();
                        entity.bookTranslator = itemInfo.getTranslator();
                        entity.bookUpdateToVersionByAsking = BookDataParser.parseYesNo(itemInfo.getAskUpdateVersion());
                        entity.bookBookVersion = itemInfo.getCurVersion();
                        entity.categoryId = BookDataParser.getFirstTwoChars(itemInfo.getCategory());
                        entity.coverThumbnailUrl = itemInfo.getEfileCoverUrl();
                        entity.fileSize = itemInfo.getSize();
                        entity.isbn = itemInfo.getIsbn();
                        entity.itemId = itemInfo.getItem();
                        entity.itemType = BookDataParser.parseProductType(item.getBookUniId());
                        entity.language = itemInfo.getLanguage();
                        entity.publicationDate = BookDataParser.parseDateMillis(itemInfo.getPublishDate());
                        entity.publisherId = itemInfo.getPublisherId();
                        entity.publisherName = itemInfo.getPublisherName();
                        entity.rank = itemInfo.getRank();
                        // For audio or video items the size set above is replaced: content type 2
                        // takes the preview size and preview play time, any other type the full
                        // ones, with play time passed through toMillis.
                        if (BookRepository2.isAudioOrVideo(entity.itemType)) {
                            if (entity.bookContent == 2) {
                                entity.fileSize = itemInfo.getTotalPreviewSize();
                                entity.length = BookDataParser.toMillis(itemInfo.getTotalPreviewPlayTime());
                            } else {
                                entity.fileSize = itemInfo.getTotalSize();
                                entity.length = BookDataParser.toMillis(itemInfo.getTotalPlayTime());
                            }
                        }
                        bookEntities.add(entity);
                    }
                } catch (Exception ignored) {
                }
            }
            return BookRepository2.toBookIdList(bookEntities);
        }
    }
}
