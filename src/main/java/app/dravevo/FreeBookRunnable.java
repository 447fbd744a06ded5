/*
 * Runs one of two actions chosen by kind. Kind 0 reads a free-book response record by record into
 * book entities and hands them to the BookRepository2's local source through replaceAllBooks; the
 * field mapping matches BookRepository2.toBookList, plus the comic flag. Any other kind asks a
 * RepositoryHub's preference store to sync by the name held in arg2. Both arguments are untyped,
 * so a kind that does not match the objects passed fails with a ClassCastException when run.
 */
package app.dravevo;

import java.util.ArrayList;

import app.book2.BookEntity;
import tw.com.dordalor.lib_cms_api.response.FreeBookResponse;
import io.reactivex.rxjava3.functions.Action;

public final class FreeBookRunnable
implements Action {
    public final int kind;
    public final Object arg1;
    public final Object arg2;

    /**
     * The argument order differs from the field order: the kind sits between the two payloads.
     */
    public FreeBookRunnable(Object arg1, int kind, Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        Object second = this.arg2;
        Object first = this.arg1;
        // Case 0 only breaks out of the switch, so the code after it is the kind-0 branch; the
        // default returns early.
        switch (this.kind) {
            default: {
                ((RepositoryHub)first).preferenceStore.syncByName((String)second);
                return;
            }
            case 0: 
        }
        BookRepository2 bookRepository2 = (BookRepository2)first;
        FreeBookResponse freeBookResponse = (FreeBookResponse)second;
        ArrayList<BookEntity> bookEntities = new ArrayList<BookEntity>(freeBookResponse.getRecords().size());
        for (FreeBookResponse.Record record : freeBookResponse.getRecords()) {
            try {
                FreeBookResponse.Record.ItemInfo itemInfo = record.getItemInfo();
                // Plain BookEntity here, where BookRepository2.toBookList builds CompatBookEntity
                // instances.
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
                // The generic size is kept only for items that are not audio or video; those get
                // it overwritten below.
                bookEntity.fileSize = itemInfo.getSize();
                bookEntity.isbn = itemInfo.getIsbn();
                bookEntity.itemId = itemInfo.getItem();
                bookEntity.itemType = BookDataParser.parseProductType(record.getBookUniId());
                bookEntity.language = itemInfo.getLanguage();
                bookEntity.publicationDate = BookDataParser.parseDateMillis(itemInfo.getPublishDate());
                bookEntity.publisherId = itemInfo.getPublisherId();
                bookEntity.publisherName = itemInfo.getPublisherName();
                bookEntity.rank = itemInfo.getRank();
                bookEntity.isComic = BookDataParser.parseYesNo(itemInfo.getIsComic());
                BookEntity.HighlightEntity highlightEntity = new BookEntity.HighlightEntity(0);
                String purchaseAreaLimit = itemInfo.getPurchaseAreaLimit();
                // "C" -> 2, "O" -> 1, anything else (or missing) -> 3
                int n = 3;
                if (purchaseAreaLimit != null) {
                    if (purchaseAreaLimit.equals("C")) {
                        n = 2;
                    } else if (purchaseAreaLimit.equals("O")) {
                        n = 1;
                    }
                }
                // The area code chosen above goes through BookConverters before it is stored on
                // the free-read details.
                highlightEntity.freePurchaseAreaLimit = converter.BookConverters.toFreeAreaLimit(n);
                highlightEntity.freePurchaseAreaNames = itemInfo.getPurchaseAreaCarea();
                highlightEntity.freeReadDays = itemInfo.getFreeReadDays();
                highlightEntity.freeReadEndTime = BookDataParser.parseTimestamp(itemInfo.getFreeReadExpireTime());
                highlightEntity.freeReceiveEndTime = BookDataParser.parseTimestamp(itemInfo.getFreeEndTime());
                highlightEntity.freeReceiveStartTime = BookDataParser.parseTimestamp(itemInfo.getFreeStartTime());
                highlightEntity.freeType = itemInfo.getFreeType();
                highlightEntity.freeLastUpdatedTime = BookDataParser.parseTimestamp(itemInfo.getUpdatedTime());
                highlightEntity.freeOnlineDate = BookDataParser.parseTimestamp(itemInfo.getStartTime());
                bookEntity.free = highlightEntity;
                // For audio and video the license type decides which totals apply: when it parses
                // to 2 the preview size and preview play time are used, otherwise the full ones,
                // and the chosen play time is passed through toMillis into length.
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
                // The entity is added only after every field is set, so a record that throws
                // partway leaves nothing half-filled in the list.
                bookEntities.add(bookEntity);
            }
            catch (Exception exception) {
                // a record that cannot be read is skipped
            }
        }
        // Records that failed to parse are simply missing here; a response with no records hands
        // an empty list on.
        bookRepository2.localSource.replaceAllBooks(bookEntities);
    }
}
