/*
 * Loads one book row through a Room query and turns it into a CompatBookEntity with five optional
 * nested groups. call() resolves every column index by name and reads only the first row. It
 * builds each nested group (bookcase, drm, free, local, trial) on its own, then fills the flat
 * book fields and attaches the groups at the end. Several integer columns pass through
 * BookConverters before they are stored. The RoomSQLiteQuery is kept across calls and released
 * only from finalize(), so call() can run the same bound query more than once.
 */
package app.book;

import android.database.Cursor;

import app.book2.BookEntity;
import app.book2.CompatBookEntity;
import converter.BookConverters;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

/**
 * Implements Callable, so the whole read happens inside call() on whatever thread the caller runs
 * it; the result is null when the query returns no rows.
 */
public final class BookDetailQuery implements Callable<CompatBookEntity> {
	/**
	 * Not queried directly; it is only passed to BookDao.databaseOf to get the database the query
	 * runs against.
	 */
	public final BookDao database;
	/**
	 * Arrives already bound by the caller; call() runs it without changing or releasing it, so
	 * each call re-executes the same SQL with the same arguments.
	 */
	public final RoomSQLiteQuery query;

	/**
	 * Stores both references without checks; a null query fails only when call() or finalize()
	 * uses it.
	 */
	public BookDetailQuery(BookDao bookDao, RoomSQLiteQuery sqlQuery) {
		this.database = bookDao;
		this.query = sqlQuery;
	}

	/**
	 * Opens a cursor, maps at most one row and closes the cursor in finally, so the cursor is
	 * closed whether mapping returns or throws. Any rows after the first are ignored.
	 */
	@Override
	public final CompatBookEntity call() {
		BookEntity.HighlightEntity highlightEntity;
		BookEntity.ReadingSetting readingSetting;
		// The false flag leaves the cursor uncopied, so rows are read straight from the cursor
		// opened here.
		Cursor cursor = DBUtil.query(BookDao.databaseOf(this.database), this.query, false);
		try {
			// Every index is looked up before any row is read. getColumnIndexOrThrow throws if the
			// result lacks the column, so the query must select all of these names even when most
			// values are NULL; a renamed column fails here rather than during mapping, and the
			// finally block still closes the cursor.
			int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
			int allowTtsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "allowTTS");
			int bookAuthorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookAuthor");
			int bookContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookContent");
			int bookEditorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookEditor");
			int bookFormatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookFormat");
			int bookNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookName");
			int bookOriginalAuthorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookOriginalAuthor");
			int bookPainterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookPainter");
			int bookReaderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookReader");
			int bookSpeakerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookSpeaker");
			int bookTranslatorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookTranslator");
			int bookUpdateToVersionByAskingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateToVersionByAsking");
			int bookBookVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookBookVersion");
			int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
			int coverThumbnailUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coverThumbnailUrl");
			int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
			int isbnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isbn");
			int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
			int itemTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemType");
			int bookTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookType");
			int bookSortIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookSort");
			int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
			int lengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "length");
			int publicationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publicationDate");
			int publisherIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publisherId");
			int publisherNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publisherName");
			int rankIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rank");
			int isComicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isComic");
			int topIndex = CursorUtil.getColumnIndexOrThrow(cursor, "top");
			int catIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cat");
			int subIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sub");
			int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
			int bookcaseAuthStartTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseAuthStartTime");
			int bookcaseIsArchiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseIsArchive");
			int bookcaseIsPrivateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseIsPrivate");
			int bookcaseIsBuyOutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseIsBuyOut");
			int bookcaseLastCfiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseLastCfi");
			int bookcaseLastReadTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseLastReadTime");
			int bookcaseReadFinishTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseReadFinishTime");
			int bookcaseReadPercentageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseReadPercentage");
			int bookcaseStartReadTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookcaseStartReadTime");
			int isEditedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isEdited");
			int lastUpdatedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdatedTime");
			int queryActionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "queryAction");
			int drmAllowAnnotationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowAnnotation");
			int drmAllowBookMarkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowBookMark");
			int drmAllowLikeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowLike");
			int drmAllowNoteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowNote");
			int drmAllowPublicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowPublic");
			int drmAllowReadEndTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowReadEndTime");
			int drmAllowReadStartTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowReadStartTime");
			int drmAllowShareIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drmAllowShare");
			int drmTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "drmType");
			int freePurchaseAreaLimitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freePurchaseAreaLimit");
			int freePurchaseAreaNamesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freePurchaseAreaNames");
			int freeReadDaysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freeReadDays");
			int freeReadEndTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freeReadEndTime");
			int freeReceiveEndTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freeReceiveEndTime");
			int freeReceiveStartTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freeReceiveStartTime");
			int freeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freeType");
			int freeLastUpdatedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freeLastUpdatedTime");
			int freeOnlineDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freeOnlineDate");
			int localBookVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localBookVersion");
			int localFilePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localFilePath");
			int localIgnoredBookVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localIgnoredBookVersion");
			int localIsForHomePageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localIsForHomePage");
			int localIsFromGuestIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localIsFromGuest");
			int localIsIgnoredBookVersionEditedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localIsIgnoredBookVersionEdited");
			int localIsReadFinishTimeEditedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localIsReadFinishTimeEdited");
			int localLastCfiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localLastCfi");
			int localLastReadTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localLastReadTime");
			int localReadFinishTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localReadFinishTime");
			int localReadPercentageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localReadPercentage");
			int trialLastUpdatedTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trialLastUpdatedTime");
			int trialOnlineDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trialOnlineDate");
			// categoryNameIndex is looked up last but used first, because categoryName is the
			// constructor argument of CompatBookEntity.
			int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
			// Stays null unless a first row exists, which makes null the value returned for an
			// empty result.
			CompatBookEntity compatBookEntity = null;
			// moveToFirst() returns false for an empty cursor, which skips all mapping and goes
			// straight to the return.
			if (cursor.moveToFirst()) {
				BookEntity.ProgressEntity progressEntity;
				BookEntity.NoteEntity noteEntity;
				BookEntity.TimeRange timeRange;
				// categoryName is the only column passed to the constructor; every other field is
				// assigned afterwards.
				if (!cursor.isNull(categoryNameIndex)) {
					compatBookEntity = new CompatBookEntity(cursor.getString(categoryNameIndex));
				} else {
					compatBookEntity = new CompatBookEntity(null);
				}
				// Each embedded group stays null when all of its columns are null.
				if (cursor.isNull(bookcaseAuthStartTimeIndex) && cursor.isNull(bookcaseIsArchiveIndex) && cursor.isNull(bookcaseIsPrivateIndex) && cursor.isNull(bookcaseIsBuyOutIndex) && cursor.isNull(bookcaseLastCfiIndex) && cursor.isNull(bookcaseLastReadTimeIndex) && cursor.isNull(bookcaseReadFinishTimeIndex) && cursor.isNull(bookcaseReadPercentageIndex) && cursor.isNull(bookcaseStartReadTimeIndex) && cursor.isNull(isEditedIndex) && cursor.isNull(lastUpdatedTimeIndex) && cursor.isNull(queryActionIndex)) {
					progressEntity = null;
				} else {
					// Reached when at least one of the twelve bookcase columns is non-null.
					// Example: only bookcaseLastCfi holds a string; the group is built,
					// bookcaseLastCfi gets that string, and the nullable Long and Integer fields
					// become null.
					progressEntity = new BookEntity.ProgressEntity();
					if (cursor.isNull(bookcaseAuthStartTimeIndex)) {
						progressEntity.bookcaseAuthStartTime = null;
					} else {
						progressEntity.bookcaseAuthStartTime = Long.valueOf(cursor.getLong(bookcaseAuthStartTimeIndex));
					}
					// The three flags are read with getInt without a null check and become true
					// for any non-zero value, so 1 or 5 both give true and 0 gives false.
					progressEntity.bookcaseIsArchive = cursor.getInt(bookcaseIsArchiveIndex) != 0;
					progressEntity.bookcaseIsPrivate = cursor.getInt(bookcaseIsPrivateIndex) != 0;
					progressEntity.bookcaseIsBuyOut = cursor.getInt(bookcaseIsBuyOutIndex) != 0;
					if (cursor.isNull(bookcaseLastCfiIndex)) {
						progressEntity.bookcaseLastCfi = null;
					} else {
						progressEntity.bookcaseLastCfi = cursor.getString(bookcaseLastCfiIndex);
					}
					if (cursor.isNull(bookcaseLastReadTimeIndex)) {
						progressEntity.bookcaseLastReadTime = null;
					} else {
						progressEntity.bookcaseLastReadTime = Long.valueOf(cursor.getLong(bookcaseLastReadTimeIndex));
					}
					if (cursor.isNull(bookcaseReadFinishTimeIndex)) {
						progressEntity.bookcaseReadFinishTime = null;
					} else {
						progressEntity.bookcaseReadFinishTime = Long.valueOf(cursor.getLong(bookcaseReadFinishTimeIndex));
					}
					if (cursor.isNull(bookcaseReadPercentageIndex)) {
						progressEntity.bookcaseReadPercentage = null;
					} else {
						// bookcaseReadPercentage is boxed, so a stored 42 becomes Integer 42 and a
						// NULL stays null rather than turning into 0.
						progressEntity.bookcaseReadPercentage = Integer.valueOf(cursor.getInt(bookcaseReadPercentageIndex));
					}
					if (cursor.isNull(bookcaseStartReadTimeIndex)) {
						progressEntity.bookcaseStartReadTime = null;
					} else {
						progressEntity.bookcaseStartReadTime = Long.valueOf(cursor.getLong(bookcaseStartReadTimeIndex));
					}
					progressEntity.isEdited = cursor.getInt(isEditedIndex) != 0;
					// lastUpdatedTime is read into a primitive long, unlike the nullable time
					// fields above, so it has no null branch.
					progressEntity.lastUpdatedTime = cursor.getLong(lastUpdatedTimeIndex);
					// The raw integer, or null for a NULL column, goes through
					// BookConverters.toQueryAction, and only the converted value is stored.
					Integer queryAction = cursor.isNull(queryActionIndex) ? null : Integer.valueOf(cursor.getInt(queryActionIndex));
					progressEntity.queryAction = BookConverters.toQueryAction(queryAction);
				}
				// The drm group is built only if one of its nine columns is non-null. Its six
				// allow flags are read as non-zero-is-true, while the two time bounds and drmType
				// keep NULL as null.
				if (cursor.isNull(drmAllowAnnotationIndex) && cursor.isNull(drmAllowBookMarkIndex) && cursor.isNull(drmAllowLikeIndex) && cursor.isNull(drmAllowNoteIndex) && cursor.isNull(drmAllowPublicIndex) && cursor.isNull(drmAllowReadEndTimeIndex) && cursor.isNull(drmAllowReadStartTimeIndex) && cursor.isNull(drmAllowShareIndex) && cursor.isNull(drmTypeIndex)) {
					readingSetting = null;
				} else {
					readingSetting = new BookEntity.ReadingSetting();
					readingSetting.drmAllowAnnotation = cursor.getInt(drmAllowAnnotationIndex) != 0;
					readingSetting.drmAllowBookMark = cursor.getInt(drmAllowBookMarkIndex) != 0;
					readingSetting.drmAllowLike = cursor.getInt(drmAllowLikeIndex) != 0;
					readingSetting.drmAllowNote = cursor.getInt(drmAllowNoteIndex) != 0;
					readingSetting.drmAllowPublic = cursor.getInt(drmAllowPublicIndex) != 0;
					if (cursor.isNull(drmAllowReadEndTimeIndex)) {
						readingSetting.drmAllowReadEndTime = null;
					} else {
						readingSetting.drmAllowReadEndTime = Long.valueOf(cursor.getLong(drmAllowReadEndTimeIndex));
					}
					if (cursor.isNull(drmAllowReadStartTimeIndex)) {
						readingSetting.drmAllowReadStartTime = null;
					} else {
						readingSetting.drmAllowReadStartTime = Long.valueOf(cursor.getLong(drmAllowReadStartTimeIndex));
					}
					readingSetting.drmAllowShare = cursor.getInt(drmAllowShareIndex) != 0;
					if (cursor.isNull(drmTypeIndex)) {
						readingSetting.drmType = null;
					} else {
						readingSetting.drmType = cursor.getString(drmTypeIndex);
					}
				}
				// All nine free columns map to nullable fields. Example: a row with only
				// freeReadDays = 7 yields a group with freeReadDays 7, the other plain fields
				// null, and freePurchaseAreaLimit set from the converter's result for a null
				// input.
				if (cursor.isNull(freePurchaseAreaLimitIndex) && cursor.isNull(freePurchaseAreaNamesIndex) && cursor.isNull(freeReadDaysIndex) && cursor.isNull(freeReadEndTimeIndex) && cursor.isNull(freeReceiveEndTimeIndex) && cursor.isNull(freeReceiveStartTimeIndex) && cursor.isNull(freeTypeIndex) && cursor.isNull(freeLastUpdatedTimeIndex) && cursor.isNull(freeOnlineDateIndex)) {
					highlightEntity = null;
				} else {
					highlightEntity = new BookEntity.HighlightEntity();
					// A null freePurchaseAreaLimit column reaches the converter as a null Integer, the
					// same as queryAction.
					Integer purchaseAreaLimit = cursor.isNull(freePurchaseAreaLimitIndex) ? null : Integer.valueOf(cursor.getInt(freePurchaseAreaLimitIndex));
					highlightEntity.freePurchaseAreaLimit = BookConverters.toPurchaseAreaLimit(purchaseAreaLimit);
					if (cursor.isNull(freePurchaseAreaNamesIndex)) {
						highlightEntity.freePurchaseAreaNames = null;
					} else {
						highlightEntity.freePurchaseAreaNames = cursor.getString(freePurchaseAreaNamesIndex);
					}
					if (cursor.isNull(freeReadDaysIndex)) {
						highlightEntity.freeReadDays = null;
					} else {
						highlightEntity.freeReadDays = Integer.valueOf(cursor.getInt(freeReadDaysIndex));
					}
					if (cursor.isNull(freeReadEndTimeIndex)) {
						highlightEntity.freeReadEndTime = null;
					} else {
						highlightEntity.freeReadEndTime = Long.valueOf(cursor.getLong(freeReadEndTimeIndex));
					}
					if (cursor.isNull(freeReceiveEndTimeIndex)) {
						highlightEntity.freeReceiveEndTime = null;
					} else {
						highlightEntity.freeReceiveEndTime = Long.valueOf(cursor.getLong(freeReceiveEndTimeIndex));
					}
					if (cursor.isNull(freeReceiveStartTimeIndex)) {
						highlightEntity.freeReceiveStartTime = null;
					} else {
						highlightEntity.freeReceiveStartTime = Long.valueOf(cursor.getLong(freeReceiveStartTimeIndex));
					}
					if (cursor.isNull(freeTypeIndex)) {
						highlightEntity.freeType = null;
					} else {
						highlightEntity.freeType = cursor.getString(freeTypeIndex);
					}
					if (cursor.isNull(freeLastUpdatedTimeIndex)) {
						highlightEntity.freeLastUpdatedTime = null;
					} else {
						highlightEntity.freeLastUpdatedTime = Long.valueOf(cursor.getLong(freeLastUpdatedTimeIndex));
					}
					if (cursor.isNull(freeOnlineDateIndex)) {
						highlightEntity.freeOnlineDate = null;
					} else {
						highlightEntity.freeOnlineDate = Long.valueOf(cursor.getLong(freeOnlineDateIndex));
					}
				}
				// The local group checks eleven columns. It is filled in a separate variable and
				// assigned to noteEntity only after every field is set.
				if (cursor.isNull(localBookVersionIndex) && cursor.isNull(localFilePathIndex) && cursor.isNull(localIgnoredBookVersionIndex) && cursor.isNull(localIsForHomePageIndex) && cursor.isNull(localIsFromGuestIndex) && cursor.isNull(localIsIgnoredBookVersionEditedIndex) && cursor.isNull(localIsReadFinishTimeEditedIndex) && cursor.isNull(localLastCfiIndex) && cursor.isNull(localLastReadTimeIndex) && cursor.isNull(localReadFinishTimeIndex) && cursor.isNull(localReadPercentageIndex)) {
					noteEntity = null;
				} else {
					BookEntity.NoteEntity localEntity = new BookEntity.NoteEntity();
					if (cursor.isNull(localBookVersionIndex)) {
						localEntity.localBookVersion = null;
					} else {
						localEntity.localBookVersion = cursor.getString(localBookVersionIndex);
					}
					if (cursor.isNull(localFilePathIndex)) {
						localEntity.localFilePath = null;
					} else {
						localEntity.localFilePath = cursor.getString(localFilePathIndex);
					}
					if (cursor.isNull(localIgnoredBookVersionIndex)) {
						localEntity.localIgnoredBookVersion = null;
					} else {
						localEntity.localIgnoredBookVersion = cursor.getString(localIgnoredBookVersionIndex);
					}
					// The four local flags are read as non-zero-is-true; the version strings,
					// path, CFI, times and percentage keep NULL as null.
					localEntity.localIsForHomePage = cursor.getInt(localIsForHomePageIndex) != 0;
					localEntity.localIsFromGuest = cursor.getInt(localIsFromGuestIndex) != 0;
					localEntity.localIsIgnoredBookVersionEdited = cursor.getInt(localIsIgnoredBookVersionEditedIndex) != 0;
					localEntity.localIsReadFinishTimeEdited = cursor.getInt(localIsReadFinishTimeEditedIndex) != 0;
					if (cursor.isNull(localLastCfiIndex)) {
						localEntity.localLastCfi = null;
					} else {
						localEntity.localLastCfi = cursor.getString(localLastCfiIndex);
					}
					if (cursor.isNull(localLastReadTimeIndex)) {
						localEntity.localLastReadTime = null;
					} else {
						localEntity.localLastReadTime = Long.valueOf(cursor.getLong(localLastReadTimeIndex));
					}
					if (cursor.isNull(localReadFinishTimeIndex)) {
						localEntity.localReadFinishTime = null;
					} else {
						localEntity.localReadFinishTime = Long.valueOf(cursor.getLong(localReadFinishTimeIndex));
					}
					if (cursor.isNull(localReadPercentageIndex)) {
						localEntity.localReadPercentage = null;
					} else {
						localEntity.localReadPercentage = Integer.valueOf(cursor.getInt(localReadPercentageIndex));
					}
					noteEntity = localEntity;
				}
				// The trial group has two columns; if either is non-null, both fields are set and
				// the NULL one stays null. Example: trialLastUpdatedTime NULL and trialOnlineDate
				// 1000 give a TimeRange holding null and 1000.
				if (cursor.isNull(trialLastUpdatedTimeIndex) && cursor.isNull(trialOnlineDateIndex)) {
					timeRange = null;
				} else {
					timeRange = new BookEntity.TimeRange();
					if (cursor.isNull(trialLastUpdatedTimeIndex)) {
						timeRange.trialLastUpdatedTime = null;
					} else {
						timeRange.trialLastUpdatedTime = Long.valueOf(cursor.getLong(trialLastUpdatedTimeIndex));
					}
					if (cursor.isNull(trialOnlineDateIndex)) {
						timeRange.trialOnlineDate = null;
					} else {
						timeRange.trialOnlineDate = Long.valueOf(cursor.getLong(trialOnlineDateIndex));
					}
				}
				// From here the flat book columns are copied one by one; string and boxed numeric
				// fields keep NULL as null, while allowTTS, bookUpdateToVersionByAsking and id
				// have no null case.
				if (!cursor.isNull(bookIdIndex)) {
					compatBookEntity.bookId = cursor.getString(bookIdIndex);
				} else {
					compatBookEntity.bookId = null;
				}
				// isbn only carries the bookUpdateToVersionByAsking flag: it starts true and is
				// cleared when that column reads 0, so any non-zero value leaves it true.
				boolean isbn = true;
				compatBookEntity.allowTTS = cursor.getInt(allowTtsIndex) != 0;
				if (!cursor.isNull(bookAuthorIndex)) {
					compatBookEntity.bookAuthor = cursor.getString(bookAuthorIndex);
				} else {
					compatBookEntity.bookAuthor = null;
				}
				// bookContent, bookFormat and itemType are each passed to their BookConverters
				// method as a nullable Integer, in the same way as queryAction.
				Integer bookContent = cursor.isNull(bookContentIndex) ? null : Integer.valueOf(cursor.getInt(bookContentIndex));
				compatBookEntity.bookContent = BookConverters.toBookContent(bookContent);
				if (!cursor.isNull(bookEditorIndex)) {
					compatBookEntity.bookEditor = cursor.getString(bookEditorIndex);
				} else {
					compatBookEntity.bookEditor = null;
				}
				Integer bookFormat = cursor.isNull(bookFormatIndex) ? null : Integer.valueOf(cursor.getInt(bookFormatIndex));
				compatBookEntity.bookFormat = BookConverters.toBookFormat(bookFormat);
				if (!cursor.isNull(bookNameIndex)) {
					compatBookEntity.bookName = cursor.getString(bookNameIndex);
				} else {
					compatBookEntity.bookName = null;
				}
				if (!cursor.isNull(bookOriginalAuthorIndex)) {
					compatBookEntity.bookOriginalAuthor = cursor.getString(bookOriginalAuthorIndex);
				} else {
					compatBookEntity.bookOriginalAuthor = null;
				}
				if (!cursor.isNull(bookPainterIndex)) {
					compatBookEntity.bookPainter = cursor.getString(bookPainterIndex);
				} else {
					compatBookEntity.bookPainter = null;
				}
				if (!cursor.isNull(bookReaderIndex)) {
					compatBookEntity.bookReader = cursor.getString(bookReaderIndex);
				} else {
					compatBookEntity.bookReader = null;
				}
				if (!cursor.isNull(bookSpeakerIndex)) {
					compatBookEntity.bookSpeaker = cursor.getString(bookSpeakerIndex);
				} else {
					compatBookEntity.bookSpeaker = null;
				}
				if (!cursor.isNull(bookTranslatorIndex)) {
					compatBookEntity.bookTranslator = cursor.getString(bookTranslatorIndex);
				} else {
					compatBookEntity.bookTranslator = null;
				}
				if (cursor.getInt(bookUpdateToVersionByAskingIndex) == 0) {
					isbn = false;
				}
				compatBookEntity.bookUpdateToVersionByAsking = isbn;
				if (!cursor.isNull(bookBookVersionIndex)) {
					compatBookEntity.bookBookVersion = cursor.getString(bookBookVersionIndex);
				} else {
					compatBookEntity.bookBookVersion = null;
				}
				if (!cursor.isNull(categoryIdIndex)) {
					compatBookEntity.categoryId = cursor.getString(categoryIdIndex);
				} else {
					compatBookEntity.categoryId = null;
				}
				if (!cursor.isNull(coverThumbnailUrlIndex)) {
					compatBookEntity.coverThumbnailUrl = cursor.getString(coverThumbnailUrlIndex);
				} else {
					compatBookEntity.coverThumbnailUrl = null;
				}
				// fileSize, length and publicationDate are boxed Longs, and rank and top are boxed
				// Integers, so a NULL column stays distinct from 0.
				if (!cursor.isNull(fileSizeIndex)) {
					compatBookEntity.fileSize = Long.valueOf(cursor.getLong(fileSizeIndex));
				} else {
					compatBookEntity.fileSize = null;
				}
				if (!cursor.isNull(isbnIndex)) {
					compatBookEntity.isbn = cursor.getString(isbnIndex);
				} else {
					compatBookEntity.isbn = null;
				}
				if (!cursor.isNull(itemIdIndex)) {
					compatBookEntity.itemId = cursor.getString(itemIdIndex);
				} else {
					compatBookEntity.itemId = null;
				}
				Integer itemType = cursor.isNull(itemTypeIndex) ? null : Integer.valueOf(cursor.getInt(itemTypeIndex));
				compatBookEntity.itemType = BookConverters.toItemType(itemType);
				if (!cursor.isNull(bookTypeIndex)) {
					compatBookEntity.bookType = cursor.getString(bookTypeIndex);
				} else {
					compatBookEntity.bookType = null;
				}
				if (!cursor.isNull(bookSortIndex)) {
					compatBookEntity.bookSort = cursor.getString(bookSortIndex);
				} else {
					compatBookEntity.bookSort = null;
				}
				if (!cursor.isNull(languageIndex)) {
					compatBookEntity.language = cursor.getString(languageIndex);
				} else {
					compatBookEntity.language = null;
				}
				if (!cursor.isNull(lengthIndex)) {
					compatBookEntity.length = Long.valueOf(cursor.getLong(lengthIndex));
				} else {
					compatBookEntity.length = null;
				}
				if (!cursor.isNull(publicationDateIndex)) {
					compatBookEntity.publicationDate = Long.valueOf(cursor.getLong(publicationDateIndex));
				} else {
					compatBookEntity.publicationDate = null;
				}
				if (!cursor.isNull(publisherIdIndex)) {
					compatBookEntity.publisherId = cursor.getString(publisherIdIndex);
				} else {
					compatBookEntity.publisherId = null;
				}
				if (!cursor.isNull(publisherNameIndex)) {
					compatBookEntity.publisherName = cursor.getString(publisherNameIndex);
				} else {
					compatBookEntity.publisherName = null;
				}
				if (!cursor.isNull(rankIndex)) {
					compatBookEntity.rank = Integer.valueOf(cursor.getInt(rankIndex));
				} else {
					compatBookEntity.rank = null;
				}
				// isComic keeps three states: NULL stays null, 0 becomes false, and any other
				// value such as 1 or 2 becomes true.
				Integer isComic = cursor.isNull(isComicIndex) ? null : Integer.valueOf(cursor.getInt(isComicIndex));
				compatBookEntity.isComic = isComic == null ? null : Boolean.valueOf(isComic.intValue() != 0);
				if (!cursor.isNull(topIndex)) {
					compatBookEntity.top = Integer.valueOf(cursor.getInt(topIndex));
				} else {
					compatBookEntity.top = null;
				}
				if (!cursor.isNull(catIndex)) {
					compatBookEntity.cat = cursor.getString(catIndex);
				} else {
					compatBookEntity.cat = null;
				}
				if (!cursor.isNull(subIndex)) {
					compatBookEntity.sub = cursor.getString(subIndex);
				} else {
					compatBookEntity.sub = null;
				}
				// id is read into a primitive int with no null check.
				compatBookEntity.id = cursor.getInt(idIndex);
				// The nested groups are attached last; each is null when its all-null check
				// matched above, so readers of bookcase, drm, free, local and trial must check for
				// null.
				compatBookEntity.bookcase = progressEntity;
				compatBookEntity.drm = readingSetting;
				compatBookEntity.free = highlightEntity;
				compatBookEntity.local = noteEntity;
				compatBookEntity.trial = timeRange;
			}
			// Returned after the finally block has closed the cursor; null here means the query
			// matched no row.
			return compatBookEntity;
		} finally {
			cursor.close();
		}
	}

	// Releases the query once this callable is collected.
	@Override
	public final void finalize() {
		// call() never releases the query, so this is its only release point; once released it
		// goes back to Room's shared pool and must not be bound or run through this object again.
		this.query.release();
	}
}
