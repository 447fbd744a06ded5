/*
 * Holds an all-final, parcelable snapshot of one book for the Android screens. It is built from a
 * Book record by fromRecord, or for a whole list by toVOList. fromRecord maps raw codes onto the
 * BookLayout, DownloadStatus and AreaRestriction enums and formats display strings through string
 * resources, so it needs a Context. The public constructor fills defaults for two primitive
 * fields. writeToParcel and the Parcel constructor carry every field except id, in one fixed order
 * that both sides must share.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import tw.com.dordalor.app.books_ebook_android.R;
import app.util.AreaRestriction;
import app.util.BookLayout;
import app.notes.model.MediaType;
import app.util.DownloadStatus;

import app.book.model2.Book;

import org.threeten.bp.Duration;

import format.DateFormatter;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 取自 Book
 */
public class BookVO implements Parcelable {
    //註解: VO = Value Object, 值物件.

    public final String bookId;                     //書籍ID
    /** bookId, under the name the dispatch hubs and the open-book flow read it by. */
    public final String id;
    /**
     * Set to Long.MAX_VALUE when the constructor receives null, so a missing value is larger than
     * every other long.
     */
    public final long validUntil;                   //有效期限
    /**
     * Set to 0 when the constructor receives null.
     */
    public final long lastPosition;                   //上次閱讀的進度

    public final boolean isFree;                    //免費
    public final boolean isPurchased;               //是否已購

    public final String authorName;                 //作者名
    public final String translatorName;             //譯者名
    /**
     * fromRecord sets this through BookLayout.from(book.bookFormat), and it is parcelled as a
     * Serializable.
     */
    public final BookLayout contentFormat;           //閱讀格式
    public final String publisherName;              //出版商
    public final String illustratorName;            //繪者名
    public final String editorName;                 //主編
    public final String coverUrl;                   //書籍封面網址

    public final String summary;                    //摘要描述
    public final String subtitle;                   //副標題
    /**
     * Null when the record's status is null or its ordinal is beyond 3, as mapped in fromRecord.
     */
    public final DownloadStatus downloadStatus;       //下載狀態
    public final String isbn;                       //ISBN
    public final String edition;                    //版次
    public final String publishDate;                //出版日期字串

    /**
     * These three times stay null when absent; writeToParcel puts a presence byte before each, so
     * null survives the round trip.
     */
    public final Long startTime;                    //閱讀起始時間
    public final Long endTime;                      //閱讀結束時間
    public final Long expireTime;                   //過期時間

    /**
     * Null when the record's area code is 0 or above 3, as mapped in fromRecord.
     */
    public final AreaRestriction areaRestriction;     //地區限制
    public final String sampleUrl;                  //試閱地址

    public final boolean isHidden;                  //是否隱藏
    public final boolean isNew;                     //是否新書.
    public final boolean isHot;                     //是否熱銷
    public final boolean isRecommended;             //是否推薦
    public final boolean isLimited;                 //是否限免/下殺
    public final boolean isOnShelf;                 //是否上架

    public final boolean isRead;                    //是否讀過
    public final boolean isFavorite;                //是否收藏
    public final boolean isLocked;                  //是否加鎖
    public final boolean isPreview;                 //是否試閱
    public final boolean isAudio;                   //是否有聲書
    public final boolean isComic;                   //是否為漫畫
    public final boolean isSerial;                  //是否為連載書
    public final boolean isFinished;                //是否完結
    public final boolean isVip;                     //是否VIP book
    public final boolean isPromoted;
    public final boolean isBundled;                 //是否為書包
    public final boolean isExclusive;               //是否為專屬的

    public final String coverThumbUrl;              //縮圖
    public final String coverLargeUrl;              //封面

    /**
     * Copied unchanged from book.itemType in fromRecord.
     */
    public final MediaType category;             //分類

    public final String language;                   //語言 (書籍語言)
    public final String copyrightNote;              //版權資訊
    /**
     * fileSize, pageTotal and the counts and rank numbers below are boxed so they can stay null,
     * and each is parcelled behind a 0/1 presence byte.
     */
    public final Long fileSize;                     //檔大小
    public final Integer pageTotal;                 //總頁數

    public final Long downloadCount;                //下載數/人氣
    public final Long viewCount;                    //瀏覽數/人氣
    public final String tagLine;                    //宣傳語

    public final Long rankValue;                    //排名
    public final Integer rankPosition;              //排名名次
    public final Integer rankChange;                //排名變動

    public final String seriesName;                 //系列書名稱
    public final Long chapterCount;                 //本書章節數
    public final Long volumeNumber;                 //所屬集數

    public final String genreName;                  // 文類名稱(主要分類)
    public final String ratingText;                 // 分級標記
    public final String keywordText;                // 搜尋書籍關鍵字
    public final String licenseName;                // License of book
    public final String providerName;               // 內容提供者

    /**
     * Primitive here, but the public constructor takes it as a Boolean and unboxes it, so that
     * argument must not be null.
     */
    public final boolean hasUpdate;                  //書籍版本是否有更新.

    /**
     * Converts each element with fromRecord and keeps the input order; the result starts at the
     * input's size, and an empty list gives an empty ArrayList. Each raw element is cast to Book,
     * so a non-Book element throws ClassCastException, and a null list throws
     * NullPointerException.
     */
    public static ArrayList toVOList(Context context, List bookList) {
        ArrayList list = new ArrayList(bookList.size());
        Iterator i = bookList.iterator();
        while (i.hasNext()) {
            list.add(fromRecord(context, (Book)i.next()));
        }
        return list;
    }

    /**
     * Copies each argument into its field unchanged, with three exceptions: a null validUntil
     * becomes Long.MAX_VALUE, a null lastPosition becomes 0, and id is set to the same string as
     * bookId.
     */
    public BookVO(String bookId, Long validUntil, Long lastPosition, boolean isFree, boolean isPurchased,
                   String authorName, String translatorName, BookLayout contentFormat,
                   String publisherName, String illustratorName, String editorName,
                   String coverUrl, String summary, String subtitle,
                   DownloadStatus downloadStatus, String isbn, String edition,
                   String publishDate, Long startTime, Long endTime,
                   Long expireTime, AreaRestriction areaRestriction, String sampleUrl,
                   boolean isHidden, boolean isNew, boolean isHot, boolean isRecommended,
                   boolean isLimited, boolean isOnShelf,
                   boolean isRead, boolean isFavorite, boolean isLocked, boolean isPreview,
                   boolean isAudio, boolean isComic, boolean isSerial, boolean isFinished,
                   boolean isVip, boolean isPromoted, boolean isBundled, boolean isExclusive,
                   String coverThumbUrl, String coverLargeUrl, MediaType category,
                   String language, String copyrightNote, Long fileSize,
                   Integer pageTotal, Long downloadCount, Long viewCount,
                   String tagLine, Long rankValue, Integer rankPosition,
                   Integer rankChange, String seriesName, Long chapterCount,
                   Long volumeNumber, String genreName, String ratingText,
                   String keywordText, String licenseName, String providerName,
                   Boolean hasUpdate) {
        this.bookId = bookId;
        // Both constructors make id and bookId the same reference; only bookId goes into the
        // parcel.
        this.id = bookId;
        // No null can reach this primitive field, so a missing value is stored as the largest
        // long.
        this.validUntil = validUntil != null ? validUntil : Long.MAX_VALUE;
        this.lastPosition = lastPosition != null ? lastPosition : 0;

        this.isFree = isFree;
        this.isPurchased = isPurchased;

        this.authorName = authorName;
        this.translatorName = translatorName;
        this.contentFormat = contentFormat;
        this.publisherName = publisherName;
        this.illustratorName = illustratorName;
        this.editorName = editorName;
        this.coverUrl = coverUrl;

        this.summary = summary;
        this.subtitle = subtitle;
        this.downloadStatus = downloadStatus;
        this.isbn = isbn;
        this.edition = edition;
        this.publishDate = publishDate;

        this.startTime = startTime;
        this.endTime = endTime;
        this.expireTime = expireTime;

        this.areaRestriction = areaRestriction;
        this.sampleUrl = sampleUrl;

        this.isHidden = isHidden;
        this.isNew = isNew;
        this.isHot = isHot;
        this.isRecommended = isRecommended;
        this.isLimited = isLimited;
        this.isOnShelf = isOnShelf;

        this.isRead = isRead;
        this.isFavorite = isFavorite;
        this.isLocked = isLocked;
        this.isPreview = isPreview;
        this.isAudio = isAudio;
        this.isComic = isComic;
        this.isSerial = isSerial;
        this.isFinished = isFinished;
        this.isVip = isVip;
        this.isPromoted = isPromoted;
        this.isBundled = isBundled;
        this.isExclusive = isExclusive;

        this.coverThumbUrl = coverThumbUrl;
        this.coverLargeUrl = coverLargeUrl;

        this.category = category;

        this.copyrightNote = copyrightNote;
        this.language = language;
        this.fileSize = fileSize;
        this.pageTotal = pageTotal;

        this.downloadCount = downloadCount;
        this.viewCount = viewCount;
        this.tagLine = tagLine;

        this.rankValue = rankValue;
        this.rankPosition = rankPosition;
        this.rankChange = rankChange;

        this.seriesName = seriesName;
        this.chapterCount = chapterCount;
        this.volumeNumber = volumeNumber;

        this.genreName = genreName;
        this.ratingText = ratingText;
        this.keywordText = keywordText;
        this.licenseName = licenseName;
        this.providerName = providerName;

        // Auto-unboxing happens here, so a null hasUpdate throws NullPointerException.
        this.hasUpdate = hasUpdate;
    }

    /**
     * Rebuilds a BookVO from a parcel written by writeToParcel. Each read must match the written
     * order and width exactly, because a Parcel has no field names, and one skipped or reordered
     * read shifts every later value.
     */
    public BookVO(Parcel in) {
        this.bookId = in.readString();
        // id is not in the stream; it is restored from bookId.
        this.id = this.bookId;
        // validUntil and lastPosition were written as primitives, so any defaults the other
        // constructor applied come back here as plain numbers.
        this.validUntil = in.readLong();
        this.lastPosition = in.readLong();

        // Booleans travel as one byte each, and any nonzero byte reads as true.
        this.isFree = in.readByte() != 0;
        this.isPurchased = in.readByte() != 0;

        this.authorName = in.readString();
        this.translatorName = in.readString();
        // Enum fields come back through readSerializable and are cast to their enum type.
        this.contentFormat = (BookLayout) in.readSerializable();
        this.publisherName = in.readString();
        this.illustratorName = in.readString();
        this.editorName = in.readString();
        this.coverUrl = in.readString();

        this.summary = in.readString();
        this.subtitle = in.readString();
        this.downloadStatus = (DownloadStatus) in.readSerializable();
        this.isbn = in.readString();
        this.edition = in.readString();
        this.publishDate = in.readString();

        // A flag byte of 0 means the value was null and no long follows; any other flag means the
        // long comes next.
        this.startTime = in.readByte() == 0 ? null : in.readLong();
        this.endTime = in.readByte() == 0 ? null : in.readLong();
        this.expireTime = in.readByte() == 0 ? null : in.readLong();

        this.areaRestriction = (AreaRestriction) in.readSerializable();
        this.sampleUrl = in.readString();

        this.isHidden = in.readByte() != 0;
        this.isNew = in.readByte() != 0;
        this.isHot = in.readByte() != 0;
        this.isRecommended = in.readByte() != 0;
        this.isLimited = in.readByte() != 0;
        this.isOnShelf = in.readByte() != 0;

        this.isRead = in.readByte() != 0;
        this.isFavorite = in.readByte() != 0;
        this.isLocked = in.readByte() != 0;
        this.isPreview = in.readByte() != 0;
        this.isAudio = in.readByte() != 0;
        this.isComic = in.readByte() != 0;
        this.isSerial = in.readByte() != 0;
        this.isFinished = in.readByte() != 0;
        this.isVip = in.readByte() != 0;
        this.isPromoted = in.readByte() != 0;
        this.isBundled = in.readByte() != 0;
        this.isExclusive = in.readByte() != 0;

        this.coverThumbUrl = in.readString();
        this.coverLargeUrl = in.readString();

        this.category = (MediaType) in.readSerializable();

        this.copyrightNote = in.readString();
        this.language = in.readString();
        this.fileSize = in.readByte() == 0 ? null : in.readLong();
        this.pageTotal = in.readByte() == 0 ? null : in.readInt();

        this.downloadCount = in.readByte() == 0 ? null : in.readLong();
        this.viewCount = in.readByte() == 0 ? null : in.readLong();
        this.tagLine = in.readString();

        this.rankValue = in.readByte() == 0 ? null : in.readLong();
        this.rankPosition = in.readByte() == 0 ? null : in.readInt();
        this.rankChange = in.readByte() == 0 ? null : in.readInt();

        this.seriesName = in.readString();
        this.chapterCount = in.readByte() == 0 ? null : in.readLong();
        this.volumeNumber = in.readByte() == 0 ? null : in.readLong();

        this.genreName = in.readString();
        this.ratingText = in.readString();
        this.keywordText = in.readString();
        this.licenseName = in.readString();
        this.providerName = in.readString();

        // hasUpdate is one plain byte with no presence flag, unlike the boxed fields above.
        this.hasUpdate = in.readByte() != 0;
    }

    /**
     * Builds one VO from a Book, using the Context only for string lookups. bookUpdateStatus is
     * matched by ordinal, so the order of its constants matters: 0 gives NOT_DOWNLOADED, 1
     * UP_TO_DATE, 2 UPDATE_AVAILABLE, 3 UPDATE_REQUIRED, and a null status or any other ordinal
     * gives null. purchaseAreaLimit is reduced by one before matching: 1 gives
     * OPEN_SPECIFIC_AREAS, 2 RESTRICT_SPECIFIC_AREAS, 3 UNLIMITED, and 0 or any other value gives
     * null.
     */
    public static BookVO fromRecord(Context context, Book book) {
        //書籍ID
        String bookId = book.id;
        //閱讀格式.
        BookLayout contentFormat = BookLayout.from(book.bookFormat);
        //下載狀態.
        DownloadStatus downloadStatus = book.bookUpdateStatus != null ? (
                book.bookUpdateStatus.ordinal() == 0 ? DownloadStatus.NOT_DOWNLOADED :
                        book.bookUpdateStatus.ordinal() == 1 ? DownloadStatus.UP_TO_DATE :
                                book.bookUpdateStatus.ordinal() == 2 ? DownloadStatus.UPDATE_AVAILABLE :
                                        book.bookUpdateStatus.ordinal() == 3 ? DownloadStatus.UPDATE_REQUIRED :
                                                null) : null;
        //地區限制.
        AreaRestriction areaRestriction = book.purchaseAreaLimit != 0 ? (
                (book.purchaseAreaLimit - 1) == 0 ? AreaRestriction
                        .OPEN_SPECIFIC_AREAS :
                        (book.purchaseAreaLimit - 1)
                                == 1 ? AreaRestriction.RESTRICT_SPECIFIC_AREAS :
                                (book.purchaseAreaLimit - 1)
                                        == 2 ? AreaRestriction.UNLIMITED : null) : null;

        //分類.
        MediaType category = book.itemType;
        Integer pageTotal = book.readPercentage;
        // Only non-media books get a note: the mobile note when isForMobile is set, otherwise the
        // tablet note; media books get null.
        String mediaBookNote = !book.isMediaBook ?
                (book.isForMobile ? context.getString(R.string.book_note_for_mobile) : context
                        .getString(R.string.book_note_for_tablet)) : null;
        // Each value binds to the constructor by position alone, so this list must follow the
        // constructor's 63-parameter order exactly. Adding or moving one parameter shifts every
        // later value into a different field without any compile error wherever the types still
        // line up.
        return new BookVO(bookId, book.allowReadEndTime, book.allowReadStartTime, book.allowShareNote, book.allowTTS, book.bookAuthor, book.bookEditor, contentFormat, book.bookName, book.bookOriginalAuthor, book.bookPainter, book.bookReader, book.bookSpeaker, book.bookTranslator, downloadStatus, book.categoryId, book.categoryName, book.coverUrl, book.fileSize, book.freeReadEndTime, book.freeReceiveEndTime, areaRestriction, book.purchaseAreaNames, book.isAdultContent, book.isArchive, book.isBuyout, book.isDownloaded, book.isForMobile, book.isForTablet, book.isFree, book.isLimitedAreaReceive, book.isLimitedTimeAllowRead, book.isLimitedTimeFreeRead, book.isLimitedTimeReceive, book.isMediaBook, book.isNew, book.isPrivate, book.isRead, book.isReceived, book.isRemoteProgressUpdated, book.isTrial, book.bookISBN, book.itemId, category, book.language, book.cfi, book.length, book.localChapterIndex, book.localMediaPosition, book.publicationDate, book.bookPublisher, book.readFinishTime, pageTotal, book.remoteChapterIndex, book.remoteCfi, book.remoteLastReadTime, book.remoteMediaPosition, mediaBookNote, getAuthorLabel(context, book), getBookSizeText(context, book), getBookTimeText(context, book), book.bookVersion, book.isComic);
    }

    // 依序取第一個非空的名稱, 套入對應的字串資源
    private static String getAuthorLabel(Context context, Book book) {
        // Stays null when all six names are empty; TextUtils.isEmpty treats null and the empty
        // string alike, so an empty-string name is skipped just as a null one is.
        String authorLabel = null;
        // The first match wins even when later names are set. For example, a book with both an
        // author and a translator shows only the author label.
        if (!TextUtils.isEmpty(book.bookAuthor)) {
            authorLabel = context.getString(R.string.book_author_label, book.bookAuthor);
        } else if (!TextUtils.isEmpty(book.bookEditor)) {
            authorLabel = context.getString(R.string.book_editor_label, book.bookEditor);
        } else if (!TextUtils.isEmpty(book.bookOriginalAuthor)) {
            authorLabel = context.getString(R.string.book_original_author_label, book.bookOriginalAuthor);
        } else if (!TextUtils.isEmpty(book.bookPainter)) {
            authorLabel = context.getString(R.string.book_painter_label, book.bookPainter);
        } else if (!TextUtils.isEmpty(book.bookTranslator)) {
            authorLabel = context.getString(R.string.book_translator_label, book.bookTranslator);
        } else if (!TextUtils.isEmpty(book.bookSpeaker)) {
            authorLabel = context.getString(R.string.book_speaker_label, book.bookSpeaker);
        }
        return authorLabel;
    }

    /**
     * Builds a label with book_size_format, passing the type word for bookFormat and the formatted
     * size as its two arguments. It returns null when the formatted size is null, when bookFormat
     * is 0, or when bookFormat is above 4.
     */
    private static String getBookSizeText(Context context, Book book) {
        // 大小
        String sizeNum = DateFormatter.format(book.fileSize);
        String size = null;
        if (sizeNum != null) {
            // A bookFormat of 0 has no type word, so it gives a null label.
            if (book.bookFormat == 0) {
                return null;
            }
            // Turns the 1-based format code into a 0-based index: 1 is audio, 2 fixed layout, 3
            // reflowable, 4 video. For example, bookFormat 3 gives index 2 and the reflowable
            // word.
            int typeIndex = (book.bookFormat - 1);
            if (typeIndex == 0) {
                size = context.getString(R.string.book_size_format, new Object[] { context.getString(
                        R.string.book_format_audio),sizeNum});
            } else if (typeIndex == 1) {
                size = context.getString(R.string.book_size_format, new Object[] { context.getString(
                        R.string.book_format_fixed_layout),sizeNum});
            } else if (typeIndex == 2) {
                size = context.getString(R.string.book_size_format, new Object[] { context.getString(
                        R.string.book_format_reflowable),sizeNum});
            } else if (typeIndex == 3) {
                size = context.getString(R.string.book_size_format, new Object[] { context.getString(
                        R.string.book_format_video),sizeNum});
            }
        }
        return size;
    }

    /**
     * Reads book.length as milliseconds and formats it with the hours resource or the minutes
     * resource; a null length gives null.
     */
    private static String getBookTimeText(Context context, Book book) {
        Long length = book.length;
        String bookTimeText = null;
        if (length != null) {
            // getSeconds drops the sub-second part, so 3,725,999 ms gives 3725 s.
            long   seconds = Duration.ofMillis(length).getSeconds();
            // min and sec are remainders within the hour and the minute. For example, 3725 s gives
            // hour 1, min 2 and sec 5, which uses the hours format.
            int    min  = (int) (seconds / 60 % 60);
            int    sec  = (int) (seconds % 60);
            long    hour = seconds / 3600;
            if (hour > 0) {
                bookTimeText = context.getString(R.string.book_time_hours_format, hour, min, sec);
            } else {
                // Under an hour, seconds / 60 is the total number of minutes; for example, 754 s
                // gives 12 minutes and sec 34, and min is not used here.
                bookTimeText = context.getString(R.string.book_time_minutes_format, seconds / 60, sec);
            }
        }
        return bookTimeText;
    }

    /**
     * 0 tells Android that the parcel holds no file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Writes every field except id in the same order the Parcel constructor reads them, so a new
     * field needs its write and its read at the same position on both sides. Strings use
     * writeString, enums writeSerializable, booleans a single 0/1 byte, and boxed numbers a
     * presence byte before the value.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bookId);
        dest.writeLong(this.validUntil);
        dest.writeLong(this.lastPosition);

        dest.writeByte((byte) (this.isFree ? 1 : 0));
        dest.writeByte((byte) (this.isPurchased ? 1 : 0));

        dest.writeString(this.authorName);
        dest.writeString(this.translatorName);
        dest.writeSerializable(this.contentFormat);
        dest.writeString(this.publisherName);
        dest.writeString(this.illustratorName);
        dest.writeString(this.editorName);
        dest.writeString(this.coverUrl);

        dest.writeString(this.summary);
        dest.writeString(this.subtitle);
        dest.writeSerializable(this.downloadStatus);
        dest.writeString(this.isbn);
        dest.writeString(this.edition);
        dest.writeString(this.publishDate);

        // For example, a null startTime writes only byte 0, while a startTime of 5000 writes byte
        // 1 and then the long 5000.
        if (this.startTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.startTime);
        }
        if (this.endTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.endTime);
        }
        if (this.expireTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.expireTime);
        }

        dest.writeSerializable(this.areaRestriction);
        dest.writeString(this.sampleUrl);

        dest.writeByte((byte) (this.isHidden ? 1 : 0));
        dest.writeByte((byte) (this.isNew ? 1 : 0));
        dest.writeByte((byte) (this.isHot ? 1 : 0));
        dest.writeByte((byte) (this.isRecommended ? 1 : 0));
        dest.writeByte((byte) (this.isLimited ? 1 : 0));
        dest.writeByte((byte) (this.isOnShelf ? 1 : 0));

        dest.writeByte((byte) (this.isRead ? 1 : 0));
        dest.writeByte((byte) (this.isFavorite ? 1 : 0));
        dest.writeByte((byte) (this.isLocked ? 1 : 0));
        dest.writeByte((byte) (this.isPreview ? 1 : 0));
        dest.writeByte((byte) (this.isAudio ? 1 : 0));
        dest.writeByte((byte) (this.isComic ? 1 : 0));
        dest.writeByte((byte) (this.isSerial ? 1 : 0));
        dest.writeByte((byte) (this.isFinished ? 1 : 0));
        dest.writeByte((byte) (this.isVip ? 1 : 0));
        dest.writeByte((byte) (this.isPromoted ? 1 : 0));
        dest.writeByte((byte) (this.isBundled ? 1 : 0));
        dest.writeByte((byte) (this.isExclusive ? 1 : 0));

        dest.writeString(this.coverThumbUrl);
        dest.writeString(this.coverLargeUrl);

        dest.writeSerializable(this.category);

        dest.writeString(this.copyrightNote);
        dest.writeString(this.language);

        if (this.fileSize == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.fileSize);
        }
        // pageTotal and the three rank fields are Integers, so they go out as ints, and the reader
        // must use readInt for them, not readLong.
        if (this.pageTotal == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.pageTotal);
        }

        if (this.downloadCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.downloadCount);
        }
        if (this.viewCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.viewCount);
        }
        dest.writeString(this.tagLine);

        if (this.rankValue == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.rankValue);
        }
        if (this.rankPosition == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.rankPosition);
        }
        if (this.rankChange == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.rankChange);
        }

        dest.writeString(this.seriesName);

        if (this.chapterCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.chapterCount);
        }
        if (this.volumeNumber == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.volumeNumber);
        }

        dest.writeString(this.genreName);
        dest.writeString(this.ratingText);
        dest.writeString(this.keywordText);
        dest.writeString(this.licenseName);
        dest.writeString(this.providerName);

        // No presence byte is needed, since hasUpdate is primitive and always holds a value.
        dest.writeByte((byte) (this.hasUpdate ? 1 : 0));
    }

    /**
     * Android finds this class's unparceling entry point through the static field named CREATOR,
     * so that field must keep its name and stay public and static. newArray lets callers build a
     * BookVO array of a given size.
     */
    public static final Parcelable.Creator<BookVO> CREATOR = new Parcelable.Creator<BookVO>() {
        public BookVO createFromParcel(Parcel source) {
            return new BookVO(source);
        }

        public BookVO[] newArray(int size) {
            return new BookVO[size];
        }
    };

    /**
     * The book id ({@link #bookId}) under the name the EPUB 3 reader reads it by (book.id).
     */
    public final String getId() {
        return bookId;
    }
}
