/*
 * Stores a book's metadata, access flags and local and remote reading-progress values in public
 * final fields, each filled once by the constructor. The constructor runs its null and int-code
 * checks before it assigns anything, and it fixes one flag instead of taking it as a parameter.
 * toString turns the two int codes into readable text. equals and hashCode walk the fields in
 * declaration order. Any new field must therefore be added to the constructor, equals, hashCode
 * and toString together, so that equal books keep hashing alike.
 */
package app.book.model2;

import util.HashUtil;

import convert.BookTypeConverter;

import runtime.IntPreconditions;
import kotlin.jvm.internal.Intrinsics;

import app.notes.model.MediaType;
import app.util.DownloadStatus;


import app.util.BookLayout;

/**
 * Immutable snapshot of one book. The constructor enforces that id, bookName and itemId are
 * non-null. Every other reference field may be null. Equality and hashing cover every field.
 */
public final class Book {
  /**
   * Set from the _id parameter. hashCode calls id.hashCode() with no guard and relies on the
   * constructor having rejected null.
   */
  public final String id;
  public final Long allowReadEndTime;
  public final Long allowReadStartTime;
  public final boolean allowShareNote;
  public final boolean allowTTS;
  public final String bookAuthor;
  public final String bookEditor;
  /**
   * An int code that the constructor passes to IntPreconditions.requireValid. toString prints it
   * through BookLayout.fromValue, and hashCode adds bookFormat minus one.
   */
  public final int bookFormat;
  public final String bookISBN;
  public final String bookName;
  public final String bookOriginalAuthor;
  public final String bookPainter;
  public final String bookPublisher;
  public final String bookReader;
  public final String bookSpeaker;
  public final String bookTranslator;
  /**
   * Compared by reference identity in equals. hashCode guards it for null.
   */
  public final DownloadStatus bookUpdateStatus;
  public final String bookVersion;
  public final String categoryId;
  public final String categoryName;
  public final String cfi;
  public final String coverUrl;
  public final Long fileSize;
  public final Long freeReadEndTime;
  public final Long freeReceiveEndTime;
  public final boolean isAdultContent;
  public final boolean isArchive;
  public final boolean isBuyout;
  public final boolean isDownloaded;
  public final boolean isForMobile;
  public final boolean isForTablet;
  public final boolean isFree;
  public final boolean isLimitedAreaReceive;
  public final boolean isLimitedTimeAllowRead;
  public final boolean isLimitedTimeFreeRead;
  public final boolean isLimitedTimeReceive;
  public final boolean isMediaBook;
  public final boolean isNew;
  public final boolean isPrivate;
  public final boolean isRead;
  public final boolean isReceived;
  public final boolean isRemoteProgressUpdated;
  public final boolean isTrial;
  public final String itemId;
  /**
   * May be null here. equals compares it by reference identity, and hashCode adds 0 when it is
   * null.
   */
  public final MediaType itemType;
  /**
   * Filled from the constructor parameter named mediaType. equals, hashCode and toString all refer
   * to it as bookType.
   */
  public final String bookType;
  public final String language;
  public final Long length;
  public final Integer localChapterIndex;
  public final Long localMediaPosition;
  public final Long publicationDate;
  /**
   * An int code. toString names the values 1, 2 and 3 and prints the text null for 0 or any other
   * value. hashCode adds the code minus one.
   */
  public final int purchaseAreaLimit;
  public final String purchaseAreaNames;
  public final Long readFinishTime;
  /**
   * A plain int with no range check in this class. hashCode folds it in through
   * BookTypeConverter.combineWithInt.
   */
  public final int readPercentage;
  public final String remoteCfi;
  public final Integer remoteChapterIndex;
  public final Long remoteLastReadTime;
  public final Long remoteMediaPosition;
  /**
   * A boxed Boolean, so it can be true, false or null. equals treats two nulls as equal, and
   * hashCode adds 0 for null.
   */
  public final Boolean isComic;

  /**
   * Parameters follow field declaration order, except that isForTablet has none. Many neighbours
   * share a type, with long runs of booleans, Strings and Longs. A call that swaps two of them
   * still compiles and silently stores the wrong values.
   */
  public Book(String _id, Long allowReadEndTime, Long allowReadStartTime, boolean allowShareNote, boolean allowTTS, String bookAuthor, String bookEditor, int bookFormat, String bookISBN, String bookName, String bookOriginalAuthor, String bookPainter, String bookPublisher, String bookReader, String bookSpeaker, String bookTranslator, DownloadStatus bookUpdateStatus, String bookVersion, String categoryId, String categoryName, String cfi, String coverUrl, Long fileSize, Long freeReadEndTime, Long freeReceiveEndTime, boolean isAdultContent, boolean isArchive, boolean isBuyout, boolean isDownloaded, boolean isForMobile, boolean isFree, boolean isLimitedAreaReceive, boolean isLimitedTimeAllowRead, boolean isLimitedTimeFreeRead, boolean isLimitedTimeReceive, boolean isMediaBook, boolean isNew, boolean isPrivate, boolean isRead, boolean isReceived, boolean isRemoteProgressUpdated, boolean isTrial, String itemId, MediaType itemType, String mediaType, String language, Long length, Integer localChapterIndex, Long localMediaPosition, Long publicationDate, int purchaseAreaLimit, String purchaseAreaNames, Long readFinishTime, int readPercentage, String remoteCfi, Integer remoteChapterIndex, Long remoteLastReadTime, Long remoteMediaPosition, Boolean isComic) {
    super();
    // Every check runs before the first assignment, so a rejected argument leaves no half-filled
    // Book. The checks run in the order _id, bookFormat, bookName, itemId, purchaseAreaLimit, so a
    // null _id fails before the later ones are looked at.
    Intrinsics.checkNotNullParameter(_id, "_id");
    // bookFormat and purchaseAreaLimit are the only int parameters handed to
    // IntPreconditions.requireValid. readPercentage gets no such check.
    IntPreconditions.requireValid(bookFormat, "bookFormat");
    Intrinsics.checkNotNullParameter(bookName, "bookName");
    Intrinsics.checkNotNullParameter(itemId, "itemId");
    IntPreconditions.requireValid(purchaseAreaLimit, "purchaseAreaLimit");
    this.id = _id;
    this.allowReadEndTime = allowReadEndTime;
    this.allowReadStartTime = allowReadStartTime;
    this.allowShareNote = allowShareNote;
    this.allowTTS = allowTTS;
    this.bookAuthor = bookAuthor;
    this.bookEditor = bookEditor;
    this.bookFormat = bookFormat;
    this.bookISBN = bookISBN;
    this.bookName = bookName;
    this.bookOriginalAuthor = bookOriginalAuthor;
    this.bookPainter = bookPainter;
    this.bookPublisher = bookPublisher;
    this.bookReader = bookReader;
    this.bookSpeaker = bookSpeaker;
    this.bookTranslator = bookTranslator;
    this.bookUpdateStatus = bookUpdateStatus;
    this.bookVersion = bookVersion;
    this.categoryId = categoryId;
    this.categoryName = categoryName;
    this.cfi = cfi;
    this.coverUrl = coverUrl;
    this.fileSize = fileSize;
    this.freeReadEndTime = freeReadEndTime;
    this.freeReceiveEndTime = freeReceiveEndTime;
    this.isAdultContent = isAdultContent;
    this.isArchive = isArchive;
    this.isBuyout = isBuyout;
    this.isDownloaded = isDownloaded;
    this.isForMobile = isForMobile;
    // always true; there is no constructor parameter for it
    this.isForTablet = true;
    this.isFree = isFree;
    this.isLimitedAreaReceive = isLimitedAreaReceive;
    this.isLimitedTimeAllowRead = isLimitedTimeAllowRead;
    this.isLimitedTimeFreeRead = isLimitedTimeFreeRead;
    this.isLimitedTimeReceive = isLimitedTimeReceive;
    this.isMediaBook = isMediaBook;
    this.isNew = isNew;
    this.isPrivate = isPrivate;
    this.isRead = isRead;
    this.isReceived = isReceived;
    this.isRemoteProgressUpdated = isRemoteProgressUpdated;
    this.isTrial = isTrial;
    this.itemId = itemId;
    this.itemType = itemType;
    // The mediaType argument lands in bookType. Keep this mapping in mind when reading call sites.
    this.bookType = mediaType;
    this.language = language;
    this.length = length;
    this.localChapterIndex = localChapterIndex;
    this.localMediaPosition = localMediaPosition;
    this.publicationDate = publicationDate;
    this.purchaseAreaLimit = purchaseAreaLimit;
    this.purchaseAreaNames = purchaseAreaNames;
    this.readFinishTime = readFinishTime;
    this.readPercentage = readPercentage;
    this.remoteCfi = remoteCfi;
    this.remoteChapterIndex = remoteChapterIndex;
    this.remoteLastReadTime = remoteLastReadTime;
    this.remoteMediaPosition = remoteMediaPosition;
    this.isComic = isComic;
  }

  @Override
  public String toString() {
    // bookFormat goes through BookLayout.fromValue instead of printing the raw int.
    // purchaseAreaLimit is mapped inline: 1 prints OPEN_SPECIFIC_AREAS, 2 prints
    // RESTRICT_SPECIFIC_AREAS, 3 prints UNLIMITED, and 0 or any other value prints the text null.
    // The output starts with BookDO( and labels id as _id.
    return "BookDO(_id=" + this.id + ", allowReadEndTime=" + this.allowReadEndTime + ", allowReadStartTime=" + this.allowReadStartTime + ", allowShareNote=" + this.allowShareNote + ", allowTTS=" + this.allowTTS + ", bookAuthor=" + this.bookAuthor + ", bookEditor=" + this.bookEditor + ", bookFormat=" + BookLayout.fromValue(this.bookFormat) + ", bookISBN=" + this.bookISBN + ", bookName=" + this.bookName + ", bookOriginalAuthor=" + this.bookOriginalAuthor + ", bookPainter=" + this.bookPainter + ", bookPublisher=" + this.bookPublisher + ", bookReader=" + this.bookReader + ", bookSpeaker=" + this.bookSpeaker + ", bookTranslator=" + this.bookTranslator + ", bookUpdateStatus=" + this.bookUpdateStatus + ", bookVersion=" + this.bookVersion + ", categoryId=" + this.categoryId + ", categoryName=" + this.categoryName + ", cfi=" + this.cfi + ", coverUrl=" + this.coverUrl + ", fileSize=" + this.fileSize + ", freeReadEndTime=" + this.freeReadEndTime + ", freeReceiveEndTime=" + this.freeReceiveEndTime + ", isAdultContent=" + this.isAdultContent + ", isArchive=" + this.isArchive + ", isBuyout=" + this.isBuyout + ", isDownloaded=" + this.isDownloaded + ", isForMobile=" + this.isForMobile + ", isForTablet=" + this.isForTablet + ", isFree=" + this.isFree + ", isLimitedAreaReceive=" + this.isLimitedAreaReceive + ", isLimitedTimeAllowRead=" + this.isLimitedTimeAllowRead + ", isLimitedTimeFreeRead=" + this.isLimitedTimeFreeRead + ", isLimitedTimeReceive=" + this.isLimitedTimeReceive + ", isMediaBook=" + this.isMediaBook + ", isNew=" + this.isNew + ", isPrivate=" + this.isPrivate + ", isRead=" + this.isRead + ", isReceived=" + this.isReceived + ", isRemoteProgressUpdated=" + this.isRemoteProgressUpdated + ", isTrial=" + this.isTrial + ", itemId=" + this.itemId + ", itemType=" + this.itemType + ", bookType=" + this.bookType + ", language=" + this.language + ", length=" + this.length + ", localChapterIndex=" + this.localChapterIndex + ", localMediaPosition=" + this.localMediaPosition + ", publicationDate=" + this.publicationDate + ", purchaseAreaLimit=" + (this.purchaseAreaLimit == 0 ? "null" : (this.purchaseAreaLimit == 1 ? "OPEN_SPECIFIC_AREAS" : (this.purchaseAreaLimit == 2 ? "RESTRICT_SPECIFIC_AREAS" : (this.purchaseAreaLimit == 3 ? "UNLIMITED" : "null")))) + ", purchaseAreaNames=" + this.purchaseAreaNames + ", readFinishTime=" + this.readFinishTime + ", readPercentage=" + this.readPercentage + ", remoteCfi=" + this.remoteCfi + ", remoteChapterIndex=" + this.remoteChapterIndex + ", remoteLastReadTime=" + this.remoteLastReadTime + ", remoteMediaPosition=" + this.remoteMediaPosition + ", isComic=" + this.isComic + ")";
  }

  @Override
  public boolean equals(Object object) {
    // The same reference returns true at once. Otherwise the fields are compared in declaration
    // order, and the method returns false at the first one that differs. Nullable references and
    // wrappers go through Intrinsics.areEqual, where null equals null. Booleans and ints use !=.
    if (this != object) {
      if (!(object instanceof Book)) {
        return false;
      } else {
        // Book is final, so the instanceof test admits only Book instances and equality stays
        // symmetric.
        Book that = (Book)object;
        if (!Intrinsics.areEqual(this.id, that.id)) {
          return false;
        } else if (!Intrinsics.areEqual(this.allowReadEndTime, that.allowReadEndTime)) {
          return false;
        } else if (!Intrinsics.areEqual(this.allowReadStartTime, that.allowReadStartTime)) {
          return false;
        } else if (this.allowShareNote != that.allowShareNote) {
          return false;
        } else if (this.allowTTS != that.allowTTS) {
          return false;
        } else if (!Intrinsics.areEqual(this.bookAuthor, that.bookAuthor)) {
          return false;
        } else if (!Intrinsics.areEqual(this.bookEditor, that.bookEditor)) {
          return false;
        } else if (this.bookFormat != that.bookFormat) {
          return false;
        } else if (!Intrinsics.areEqual(this.bookISBN, that.bookISBN)) {
          return false;
        } else if (!Intrinsics.areEqual(this.bookName, that.bookName)) {
          return false;
        } else if (!Intrinsics.areEqual(this.bookOriginalAuthor, that.bookOriginalAuthor)) {
          return false;
        } else if (!Intrinsics.areEqual(this.bookPainter, that.bookPainter)) {
          return false;
        } else if (!Intrinsics.areEqual(this.bookPublisher, that.bookPublisher)) {
          return false;
        } else if (!Intrinsics.areEqual(this.bookReader, that.bookReader)) {
          return false;
        } else if (!Intrinsics.areEqual(this.bookSpeaker, that.bookSpeaker)) {
          return false;
        } else if (!Intrinsics.areEqual(this.bookTranslator, that.bookTranslator)) {
          return false;
        } else if (this.bookUpdateStatus != that.bookUpdateStatus) {
          return false;
        } else if (!Intrinsics.areEqual(this.bookVersion, that.bookVersion)) {
          return false;
        } else if (!Intrinsics.areEqual(this.categoryId, that.categoryId)) {
          return false;
        } else if (!Intrinsics.areEqual(this.categoryName, that.categoryName)) {
          return false;
        } else if (!Intrinsics.areEqual(this.cfi, that.cfi)) {
          return false;
        } else if (!Intrinsics.areEqual(this.coverUrl, that.coverUrl)) {
          return false;
        } else if (!Intrinsics.areEqual(this.fileSize, that.fileSize)) {
          return false;
        } else if (!Intrinsics.areEqual(this.freeReadEndTime, that.freeReadEndTime)) {
          return false;
        } else if (!Intrinsics.areEqual(this.freeReceiveEndTime, that.freeReceiveEndTime)) {
          return false;
        } else if (this.isAdultContent != that.isAdultContent) {
          return false;
        } else if (this.isArchive != that.isArchive) {
          return false;
        } else if (this.isBuyout != that.isBuyout) {
          return false;
        } else if (this.isDownloaded != that.isDownloaded) {
          return false;
        } else if (this.isForMobile != that.isForMobile) {
          return false;
        } else if (this.isForTablet != that.isForTablet) {
          return false;
        } else if (this.isFree != that.isFree) {
          return false;
        } else if (this.isLimitedAreaReceive != that.isLimitedAreaReceive) {
          return false;
        } else if (this.isLimitedTimeAllowRead != that.isLimitedTimeAllowRead) {
          return false;
        } else if (this.isLimitedTimeFreeRead != that.isLimitedTimeFreeRead) {
          return false;
        } else if (this.isLimitedTimeReceive != that.isLimitedTimeReceive) {
          return false;
        } else if (this.isMediaBook != that.isMediaBook) {
          return false;
        } else if (this.isNew != that.isNew) {
          return false;
        } else if (this.isPrivate != that.isPrivate) {
          return false;
        } else if (this.isRead != that.isRead) {
          return false;
        } else if (this.isReceived != that.isReceived) {
          return false;
        } else if (this.isRemoteProgressUpdated != that.isRemoteProgressUpdated) {
          return false;
        } else if (this.isTrial != that.isTrial) {
          return false;
        } else if (!Intrinsics.areEqual(this.itemId, that.itemId)) {
          return false;
        } else if (this.itemType != that.itemType) {
          return false;
        } else if (!Intrinsics.areEqual(this.bookType, that.bookType)) {
          return false;
        } else if (!Intrinsics.areEqual(this.language, that.language)) {
          return false;
        } else if (!Intrinsics.areEqual(this.length, that.length)) {
          return false;
        } else if (!Intrinsics.areEqual(this.localChapterIndex, that.localChapterIndex)) {
          return false;
        } else if (!Intrinsics.areEqual(this.localMediaPosition, that.localMediaPosition)) {
          return false;
        } else if (!Intrinsics.areEqual(this.publicationDate, that.publicationDate)) {
          return false;
        } else if (this.purchaseAreaLimit != that.purchaseAreaLimit) {
          return false;
        } else if (!Intrinsics.areEqual(this.purchaseAreaNames, that.purchaseAreaNames)) {
          return false;
        } else if (!Intrinsics.areEqual(this.readFinishTime, that.readFinishTime)) {
          return false;
        } else if (this.readPercentage != that.readPercentage) {
          return false;
        } else if (!Intrinsics.areEqual(this.remoteCfi, that.remoteCfi)) {
          return false;
        } else if (!Intrinsics.areEqual(this.remoteChapterIndex, that.remoteChapterIndex)) {
          return false;
        } else if (!Intrinsics.areEqual(this.remoteLastReadTime, that.remoteLastReadTime)) {
          return false;
        } else if (!Intrinsics.areEqual(this.remoteMediaPosition, that.remoteMediaPosition)) {
          return false;
        } else {
          // isComic is the last field. Boolean.TRUE against Boolean.FALSE is unequal, and null
          // against null is equal.
          return Intrinsics.areEqual(this.isComic, that.isComic);
        }
      }
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // Starts from id's hash with no null guard. This relies on the constructor's check on _id.
    int result = this.id.hashCode();
    result *= 31;
    Long longValue = this.allowReadEndTime;
    // comicHash holds isComic's contribution and stays 0 when isComic is null. It is added at the
    // very end, without the usual multiply by 31.
    int comicHash = 0;
    result = (result + (longValue == null ? 0 : longValue.hashCode())) * 31;
    longValue = this.allowReadStartTime;
    result = (result + (longValue == null ? 0 : longValue.hashCode())) * 31;
    // Each boolean adds 1 when true and 0 when false before the multiply. For example,
    // allowShareNote true turns a running total of 10 into (10 + 1) * 31 = 341.
    result = (result + (this.allowShareNote ? 1 : 0)) * 31;
    result = (result + (this.allowTTS ? 1 : 0)) * 31;
    String stringValue = this.bookAuthor;
    result = (result + (stringValue == null ? 0 : stringValue.hashCode())) * 31;
    stringValue = this.bookEditor;
    result = (result + (stringValue == null ? 0 : stringValue.hashCode())) * 31;
    // bookFormat adds its value minus one rather than the raw value, so a bookFormat of 1 adds 0.
    // purchaseAreaLimit uses the same shift further down.
    result = ((this.bookFormat - 1) + result) * 31;
    stringValue = this.bookISBN;
    // bookISBN is folded in first. The total, bookName and 31 then go to
    // HashUtil.combineWithString, and its return value becomes the running total. bookName has no
    // null guard because the constructor rejects null.
    result = HashUtil.combineWithString((result + (stringValue == null ? 0 : stringValue.hashCode())) * 31, this.bookName, 31);
    stringValue = this.bookOriginalAuthor;
    result = (result + (stringValue == null ? 0 : stringValue.hashCode())) * 31;
    stringValue = this.bookPainter;
    result = (result + (stringValue == null ? 0 : stringValue.hashCode())) * 31;
    stringValue = this.bookPublisher;
    result = (result + (stringValue == null ? 0 : stringValue.hashCode())) * 31;
    stringValue = this.bookReader;
    result = (result + (stringValue == null ? 0 : stringValue.hashCode())) * 31;
    stringValue = this.bookSpeaker;
    result = (result + (stringValue == null ? 0 : stringValue.hashCode())) * 31;
    stringValue = this.bookTranslator;
    result = (result + (stringValue == null ? 0 : stringValue.hashCode())) * 31;
    result = (result + (this.bookUpdateStatus == null ? 0 : this.bookUpdateStatus.hashCode())) * 31;
    stringValue = this.bookVersion;
    result = (result + (stringValue == null ? 0 : stringValue.hashCode())) * 31;
    stringValue = this.categoryId;
    result = (result + (stringValue == null ? 0 : stringValue.hashCode())) * 31;
    stringValue = this.categoryName;
    result = (result + (stringValue == null ? 0 : stringValue.hashCode())) * 31;
    stringValue = this.cfi;
    result = (result + (stringValue == null ? 0 : stringValue.hashCode())) * 31;
    stringValue = this.coverUrl;
    result = (result + (stringValue == null ? 0 : stringValue.hashCode())) * 31;
    // Long wrappers add Long.hashCode, which for small non-negative values is the value itself. A
    // fileSize of 1024 adds 1024, and null adds 0.
    longValue = this.fileSize;
    result = (result + (longValue == null ? 0 : longValue.hashCode())) * 31;
    longValue = this.freeReadEndTime;
    result = (result + (longValue == null ? 0 : longValue.hashCode())) * 31;
    longValue = this.freeReceiveEndTime;
    result = (result + (longValue == null ? 0 : longValue.hashCode())) * 31;
    result = (result + (this.isAdultContent ? 1 : 0)) * 31;
    result = (result + (this.isArchive ? 1 : 0)) * 31;
    result = (result + (this.isBuyout ? 1 : 0)) * 31;
    result = (result + (this.isDownloaded ? 1 : 0)) * 31;
    result = (result + (this.isForMobile ? 1 : 0)) * 31;
    // isForTablet is always true, so it adds 1 for every instance.
    result = (result + (this.isForTablet ? 1 : 0)) * 31;
    result = (result + (this.isFree ? 1 : 0)) * 31;
    result = (result + (this.isLimitedAreaReceive ? 1 : 0)) * 31;
    result = (result + (this.isLimitedTimeAllowRead ? 1 : 0)) * 31;
    result = (result + (this.isLimitedTimeFreeRead ? 1 : 0)) * 31;
    result = (result + (this.isLimitedTimeReceive ? 1 : 0)) * 31;
    result = (result + (this.isMediaBook ? 1 : 0)) * 31;
    result = (result + (this.isNew ? 1 : 0)) * 31;
    result = (result + (this.isPrivate ? 1 : 0)) * 31;
    result = (result + (this.isRead ? 1 : 0)) * 31;
    result = (result + (this.isReceived ? 1 : 0)) * 31;
    result = (result + (this.isRemoteProgressUpdated ? 1 : 0)) * 31;
    // isTrial is added and multiplied first. The result then goes with itemId to
    // HashUtil.combineWithString, which the constructor's non-null check on itemId makes possible.
    result = HashUtil.combineWithString((result + (this.isTrial ? 1 : 0)) * 31, this.itemId, 31);
    MediaType itemTypeValue = this.itemType;
    result = (result + (itemTypeValue == null ? 0 : itemTypeValue.hashCode())) * 31;
    stringValue = this.bookType;
    result = (result + (stringValue == null ? 0 : stringValue.hashCode())) * 31;
    stringValue = this.language;
    result = (result + (stringValue == null ? 0 : stringValue.hashCode())) * 31;
    longValue = this.length;
    result = (result + (longValue == null ? 0 : longValue.hashCode())) * 31;
    // Integer wrappers add their int value, so a localChapterIndex of 5 adds 5. Null adds 0.
    Integer intValue = this.localChapterIndex;
    result = (result + (intValue == null ? 0 : intValue.hashCode())) * 31;
    longValue = this.localMediaPosition;
    result = (result + (longValue == null ? 0 : longValue.hashCode())) * 31;
    longValue = this.publicationDate;
    result = (result + (longValue == null ? 0 : longValue.hashCode())) * 31;
    // purchaseAreaLimit adds its value minus one, so 2 adds 1 and 0 adds -1.
    result = ((this.purchaseAreaLimit - 1) + result) * 31;
    stringValue = this.purchaseAreaNames;
    result = (result + (stringValue == null ? 0 : stringValue.hashCode())) * 31;
    longValue = this.readFinishTime;
    result = (result + (longValue == null ? 0 : longValue.hashCode())) * 31;
    // readPercentage goes through BookTypeConverter.combineWithInt. That call takes the value
    // first and the running total second, the reverse of the HashUtil calls, and its return
    // replaces the total.
    result = BookTypeConverter.combineWithInt(this.readPercentage, result, 31);
    stringValue = this.remoteCfi;
    result = (result + (stringValue == null ? 0 : stringValue.hashCode())) * 31;
    intValue = this.remoteChapterIndex;
    result = (result + (intValue == null ? 0 : intValue.hashCode())) * 31;
    longValue = this.remoteLastReadTime;
    result = (result + (longValue == null ? 0 : longValue.hashCode())) * 31;
    longValue = this.remoteMediaPosition;
    result = (result + (longValue == null ? 0 : longValue.hashCode())) * 31;
    Boolean comicValue = this.isComic;
    if (comicValue != null) {
      comicHash = comicValue.hashCode();
    }

    // The final field is added without a trailing multiply, which matches the chain's pattern of
    // multiplying only between fields.
    return result + comicHash;
  }
}
