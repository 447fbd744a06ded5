/*
 * Work happens in two phases. When apply runs, each record is mapped at once into two parallel
 * lists. The Completable it returns does the storing only when subscribed, walking both lists by
 * index. toBook and toChapters are static helpers with no shared state, and the lambda captures
 * only the repository and the two lists.
 */
package app.functions;

import java.util.ArrayList;
import java.util.List;

import app.book2.BookEntity;
import app.book2.CompatBookEntity;
import app.book2.ReadingEntity;
import app.dravevo.BookDataParser;
import app.dravevo.BookRepository2;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import tw.com.dordalor.lib_cms_api.response.BookInfoResponse;

/**
 * Stores a CMS response of the book repository, built with a kind like the other kinded functions.
 * Kind 5, the one kind that a caller passes (BookRepository2.fetchClassification), turns the book
 * info records into book rows with their bookcase state and chapter rows, and returns the step that
 * stores each book with its chapters (BookSyncDao.upsertBookWithReadLists). A record that fails to
 * map is left out, as in the repository's other response mappers.
 */
public final class RepositoryFunction implements Function<Object, CompletableSource> {
    public final int kind;
    /**
     * For kind 5 this must be a BookRepository2, or the cast in apply throws ClassCastException.
     */
    public final Object target;

    public RepositoryFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final CompletableSource apply(Object value) {
        // An unknown kind is accepted by the constructor and only fails here, on the first apply.
        switch (this.kind) {
            case 5: {
                final BookRepository2 repository = (BookRepository2) this.target;
                BookInfoResponse response = (BookInfoResponse) value;
                final ArrayList<BookEntity> books = new ArrayList<>();
                final ArrayList<ArrayList<ReadingEntity>> chapterLists = new ArrayList<>();
                for (BookInfoResponse.Record record : response.getRecords()) {
                    try {
                        // Both rows are added only after both mappings succeed, so books and
                        // chapterLists stay the same length. Index i in each list always refers to
                        // the same record, and a throw in toChapters leaves neither list changed.
                        BookEntity book = toBook(record);
                        ArrayList<ReadingEntity> chapters = toChapters(book, record.getItemInfo());
                        books.add(book);
                        chapterLists.add(chapters);
                    } catch (Exception e) {
                        // the record is left out
                    }
                }
                // Each subscription runs the whole loop again over the same already-mapped lists.
                // A throw from the DAO ends the loop with the earlier books already stored and
                // makes the Completable signal onError.
                return new CompletableFromAction(() -> {
                    for (int i = 0; i < books.size(); i++) {
                        repository.localSource.upsertBookWithReadLists(books.get(i), chapterLists.get(i));
                    }
                });
            }
            default:
                throw new IllegalArgumentException("RepositoryFunction kind " + this.kind);
        }
    }

    /** The book row, with the same field mapping as the book sync of the bookcase. */
    private static BookEntity toBook(BookInfoResponse.Record record) {
        BookInfoResponse.Record.ItemInfoBean itemInfo = record.getItemInfo();
        BookEntity book = new CompatBookEntity();
        book.bookId = record.getBookUniId();
        book.allowTTS = BookDataParser.parseYesNo(itemInfo.getTtsFlag());
        book.bookAuthor = itemInfo.getAuthor();
        // Both the license type here and the item type below are derived from the book's unique
        // id, not from itemInfo.
        book.bookContent = BookDataParser.parseLicenseType(record.getBookUniId());
        book.bookEditor = itemInfo.getEditor();
        book.bookFormat = BookDataParser.parseFormatCode(itemInfo.getBookFormat());
        book.bookName = itemInfo.getCTitle();
        book.bookOriginalAuthor = itemInfo.getOAuthor();
        book.bookPainter = itemInfo.getIllustrator();
        book.bookReader = itemInfo.getReader();
        book.bookSpeaker = itemInfo.getSpeaker();
        book.bookTranslator = itemInfo.getTranslator();
        book.bookUpdateToVersionByAsking = BookDataParser.parseYesNo(itemInfo.getAskUpdateVersion());
        book.bookBookVersion = itemInfo.getCurVersion();
        book.categoryId = BookDataParser.getFirstTwoChars(itemInfo.getCategory());
        book.coverThumbnailUrl = itemInfo.getEfileCoverUrl();
        book.fileSize = itemInfo.getSize();
        book.isbn = itemInfo.getIsbn();
        book.itemId = itemInfo.getItem();
        book.itemType = BookDataParser.parseProductType(record.getBookUniId());
        book.language = itemInfo.getLanguage();
        book.publicationDate = BookDataParser.parseDateMillis(itemInfo.getPublishDate());
        book.publisherId = itemInfo.getPublisherId();
        book.publisherName = itemInfo.getPublisherName();
        book.rank = itemInfo.getRank();
        book.isComic = BookDataParser.parseYesNo(itemInfo.getIsComic());

        BookEntity.ProgressEntity bookcase = new BookEntity.ProgressEntity(0);
        bookcase.bookcaseAuthStartTime = BookDataParser.parseTimestamp(itemInfo.getAuthTime());
        List<String> readLists = itemInfo.getReadlistIdnames();
        // A null read-list gives false for both flags. Otherwise each flag is true only if the
        // exact name is in the list.
        bookcase.bookcaseIsArchive = readLists != null && readLists.contains("archive");
        bookcase.bookcaseIsPrivate = readLists != null && readLists.contains("private");
        bookcase.bookcaseLastCfi = itemInfo.getLastLoc();
        bookcase.bookcaseLastReadTime = BookDataParser.parseTimestamp(itemInfo.getLastReadTime());
        Long updatedMillis = BookDataParser.parseTimestamp(itemInfo.getUpdatedTime());
        // A null timestamp is stored as 0 here, while the other time fields keep null.
        bookcase.lastUpdatedTime = updatedMillis == null ? 0L : updatedMillis.longValue();
        // no action -> 0, "add" -> 1, "del" -> 2, any other action -> 3
        String action = itemInfo.getAction();
        // equals is case-sensitive, so "add" gives 1 but "ADD" gives 3.
        bookcase.queryAction = action == null ? 0 : action.equals("add") ? 1 : action.equals("del") ? 2 : 3;
        Long finishMillis = BookDataParser.parseTimestamp(itemInfo.getFinishTime());
        // Only a positive finish time is kept; for example, 0 or -1 is stored as null.
        bookcase.bookcaseReadFinishTime = finishMillis == null || finishMillis.longValue() <= 0 ? null : finishMillis;
        bookcase.bookcaseReadPercentage = itemInfo.getPercent();
        bookcase.bookcaseStartReadTime = BookDataParser.parseTimestamp(itemInfo.getStartReadTime());
        book.bookcase = bookcase;

        // Audio and video take the preview totals for license type 2 and the full totals otherwise.
        if (BookRepository2.isAudioOrVideo(book.itemType)) {
            Long playTime;
            if (book.bookContent == 2) {
                // Overwrites the size set from getSize above. Items other than audio and video
                // keep that size and their length as constructed.
                book.fileSize = itemInfo.getTotalPreviewSize();
                playTime = itemInfo.getTotalPreviewPlayTime();
            } else {
                book.fileSize = itemInfo.getTotalSize();
                playTime = itemInfo.getTotalPlayTime();
            }
            book.length = BookDataParser.toMillis(playTime);
        }
        return book;
    }

    /** One chapter row per chapter of the record; the DAO keeps each stored playback URL. */
    private static ArrayList<ReadingEntity> toChapters(BookEntity book,
            BookInfoResponse.Record.ItemInfoBean itemInfo) {
        List<BookInfoResponse.Record.Chapter> chapters = itemInfo.getChapters();
        // A null chapter list yields an empty list, and the book is still stored, with no
        // chapters.
        ArrayList<ReadingEntity> rows = new ArrayList<>(chapters == null ? 0 : chapters.size());
        if (chapters == null) {
            return rows;
        }
        for (BookInfoResponse.Record.Chapter chapter : chapters) {
            ReadingEntity row = new ReadingEntity();
            // Each chapter row carries its book's id.
            row.rawText = book.bookId;
            row.count = chapter.getChapterNo();
            row.isPinned = BookDataParser.parseYesNo(chapter.getIsScript());
            row.isHidden = BookDataParser.parseYesNo(chapter.getIsSubtitle());
            // chapterLength is in seconds, the row keeps milliseconds
            row.durationMs = (long) (chapter.getChapterLength() * 1000f);
            row.title = chapter.getChapterName();
            row.coverPath = chapter.getScriptFilename();
            rows.add(row);
        }
        return rows;
    }
}
