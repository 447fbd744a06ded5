package app.book;

import android.database.Cursor;

import app.book2.BookEntity;
import app.book2.CompatBookEntity;
import app.converter.BookConverters;

import D0.a_2;
import D0.b_2;

import y0.r_2;

import java.util.concurrent.Callable;

/**
 * Reads at most one row from the query into a CompatBookEntity. Columns with the bookcase, drm,
 * free, local and trial prefixes become nested objects, and the rest go onto top-level fields.
 */
public final class BookDetailQuery implements Callable<CompatBookEntity> {
	public final BookDao database;
	/**
	 * call() never releases the query, so the same instance can run call() again. Only finalize()
	 * releases it.
	 */
	public final r_2 query;

	public BookDetailQuery(BookDao bookDao, r_2 sqlQuery) {
		this.database = bookDao;
		this.query = sqlQuery;
	}

	@Override
	public final CompatBookEntity call() {
		BookEntity.HighlightEntity highlightEntity;
		BookEntity.ReadingSetting readingSetting;
		// The finally block below closes the cursor on every path, including when a column read
		// throws.
		Cursor cursor = b_2.b(BookDao.database(this.database), this.query, false);
		try {
			// Each index is looked up by column name once per call, before any row is read.
			int bookIdIndex = a_2.b(cursor, "bookId");
			int allowTtsIndex = a_2.b(cursor, "allowTTS");
			int bookAuthorIndex = a_2.b(cursor, "bookAuthor");
			int bookContentIndex = a_2.b(cursor, "bookContent");
			int bookEditorIndex = a_2.b(cursor, "bookEditor");
			int bookFormatIndex = a_2.b(cursor, "bookFormat");
			int bookNameIndex = a_2.b(cursor, "bookName");
			int bookOriginalAuthorIndex = a_2.b(cursor, "bookOriginalAuthor");
			int bookPainterIndex = a_2.b(cursor, "bookPainter");
			int bookReaderIndex = a_2.b(cursor, "bookReader");
			int bookSpeakerIndex = a_2.b(cursor, "bookSpeaker");
			int bookTranslatorIndex = a_2.b(cursor, "bookTranslator");
			int bookUpdateToVersionByAskingIndex = a_2.b(cursor, "bookUpdateToVersionByAsking");
			int bookBookVersionIndex = a_2.b(cursor, "bookBookVersion");
			int categoryIdIndex = a_2.b(cursor, "categoryId");
			int coverThumbnailUrlIndex = a_2.b(cursor, "coverThumbnailUrl");
			int fileSizeIndex = a_2.b(cursor, "fileSize");
			int isbnIndex = a_2.b(cursor, "isbn");
			int itemIdIndex = a_2.b(cursor, "itemId");
			int itemTypeIndex = a_2.b(cursor, "itemType");
			int bookTypeIndex = a_2.b(cursor, "bookType");
			int bookSortIndex = a_2.b(cursor, "bookSort");
			int languageIndex = a_2.b(cursor, "language");
			int lengthIndex = a_2.b(cursor, "length");
			int publicationDateIndex = a_2.b(cursor, "publicationDate");
			int publisherIdIndex = a_2.b(cursor, "publisherId");
			int publisherNameIndex = a_2.b(cursor, "publisherName");
			int rankIndex = a_2.b(cursor, "rank");
			int isComicIndex = a_2.b(cursor, "isComic");
			int topIndex = a_2.b(cursor, "top");
			int catIndex = a_2.b(cursor, "cat");
			int subIndex = a_2.b(cursor, "sub");
			int idIndex = a_2.b(cursor, "_id");
			int bookcaseAuthStartTimeIndex = a_2.b(cursor, "bookcaseAuthStartTime");
			int bookcaseIsArchiveIndex = a_2.b(cursor, "bookcaseIsArchive");
			int bookcaseIsPrivateIndex = a_2.b(cursor, "bookcaseIsPrivate");
			int bookcaseIsBuyOutIndex = a_2.b(cursor, "bookcaseIsBuyOut");
			int bookcaseLastCfiIndex = a_2.b(cursor, "bookcaseLastCfi");
			int bookcaseLastReadTimeIndex = a_2.b(cursor, "bookcaseLastReadTime");
			int bookcaseReadFinishTimeIndex = a_2.b(cursor, "bookcaseReadFinishTime");
			int bookcaseReadPercentageIndex = a_2.b(cursor, "bookcaseReadPercentage");
			int bookcaseStartReadTimeIndex = a_2.b(cursor, "bookcaseStartReadTime");
			int isEditedIndex = a_2.b(cursor, "isEdited");
			int lastUpdatedTimeIndex = a_2.b(cursor, "lastUpdatedTime");
			int queryActionIndex = a_2.b(cursor, "queryAction");
			int drmAllowAnnotationIndex = a_2.b(cursor, "drmAllowAnnotation");
			int drmAllowBookMarkIndex = a_2.b(cursor, "drmAllowBookMark");
			int drmAllowLikeIndex = a_2.b(cursor, "drmAllowLike");
			int drmAllowNoteIndex = a_2.b(cursor, "drmAllowNote");
			int drmAllowPublicIndex = a_2.b(cursor, "drmAllowPublic");
			int drmAllowReadEndTimeIndex = a_2.b(cursor, "drmAllowReadEndTime");
			int drmAllowReadStartTimeIndex = a_2.b(cursor, "drmAllowReadStartTime");
			int drmAllowShareIndex = a_2.b(cursor, "drmAllowShare");
			int drmTypeIndex = a_2.b(cursor, "drmType");
			int freePurchaseAreaLimitIndex = a_2.b(cursor, "freePurchaseAreaLimit");
			int freePurchaseAreaNamesIndex = a_2.b(cursor, "freePurchaseAreaNames");
			int freeReadDaysIndex = a_2.b(cursor, "freeReadDays");
			int freeReadEndTimeIndex = a_2.b(cursor, "freeReadEndTime");
			int freeReceiveEndTimeIndex = a_2.b(cursor, "freeReceiveEndTime");
			int freeReceiveStartTimeIndex = a_2.b(cursor, "freeReceiveStartTime");
			int freeTypeIndex = a_2.b(cursor, "freeType");
			int freeLastUpdatedTimeIndex = a_2.b(cursor, "freeLastUpdatedTime");
			int freeOnlineDateIndex = a_2.b(cursor, "freeOnlineDate");
			int localBookVersionIndex = a_2.b(cursor, "localBookVersion");
			int localFilePathIndex = a_2.b(cursor, "localFilePath");
			int localIgnoredBookVersionIndex = a_2.b(cursor, "localIgnoredBookVersion");
			int localIsForHomePageIndex = a_2.b(cursor, "localIsForHomePage");
			int localIsFromGuestIndex = a_2.b(cursor, "localIsFromGuest");
			int localIsIgnoredBookVersionEditedIndex = a_2.b(cursor, "localIsIgnoredBookVersionEdited");
			int localIsReadFinishTimeEditedIndex = a_2.b(cursor, "localIsReadFinishTimeEdited");
			int localLastCfiIndex = a_2.b(cursor, "localLastCfi");
			int localLastReadTimeIndex = a_2.b(cursor, "localLastReadTime");
			int localReadFinishTimeIndex = a_2.b(cursor, "localReadFinishTime");
			int localReadPercentageIndex = a_2.b(cursor, "localReadPercentage");
			int trialLastUpdatedTimeIndex = a_2.b(cursor, "trialLastUpdatedTime");
			int trialOnlineDateIndex = a_2.b(cursor, "trialOnlineDate");
			int categoryNameIndex = a_2.b(cursor, "categoryName");
			// This stays null when the query returns no row, so callers get null rather than an
			// empty entity. Only the first row is read and any later rows are ignored.
			CompatBookEntity compatBookEntity = null;
			if (cursor.moveToFirst()) {
				BookEntity.ProgressEntity progressEntity;
				BookEntity.NoteEntity noteEntity;
				BookEntity.TimeRange timeRange;
				// categoryName is the only value passed to the constructor. A null column passes
				// null.
				if (!cursor.isNull(categoryNameIndex)) {
					compatBookEntity = new CompatBookEntity(cursor.getString(categoryNameIndex));
				} else {
					compatBookEntity = new CompatBookEntity(null);
				}
				// Each embedded group stays null when all of its columns are null.
				if (cursor.isNull(bookcaseAuthStartTimeIndex) && cursor.isNull(bookcaseIsArchiveIndex) && cursor.isNull(bookcaseIsPrivateIndex) && cursor.isNull(bookcaseIsBuyOutIndex) && cursor.isNull(bookcaseLastCfiIndex) && cursor.isNull(bookcaseLastReadTimeIndex) && cursor.isNull(bookcaseReadFinishTimeIndex) && cursor.isNull(bookcaseReadPercentageIndex) && cursor.isNull(bookcaseStartReadTimeIndex) && cursor.isNull(isEditedIndex) && cursor.isNull(lastUpdatedTimeIndex) && cursor.isNull(queryActionIndex)) {
					progressEntity = null;
				} else {
					progressEntity = new BookEntity.ProgressEntity();
					if (cursor.isNull(bookcaseAuthStartTimeIndex)) {
						progressEntity.authStartTime = null;
					} else {
						progressEntity.authStartTime = Long.valueOf(cursor.getLong(bookcaseAuthStartTimeIndex));
					}
					// Boolean columns in a group that exists are read with getInt and no null
					// check. Any nonzero int means true, so 2 or -1 gives true and only 0 gives
					// false.
					progressEntity.isArchive = cursor.getInt(bookcaseIsArchiveIndex) != 0;
					progressEntity.isPrivate = cursor.getInt(bookcaseIsPrivateIndex) != 0;
					progressEntity.isBuyOut = cursor.getInt(bookcaseIsBuyOutIndex) != 0;
					if (cursor.isNull(bookcaseLastCfiIndex)) {
						progressEntity.lastCfi = null;
					} else {
						progressEntity.lastCfi = cursor.getString(bookcaseLastCfiIndex);
					}
					if (cursor.isNull(bookcaseLastReadTimeIndex)) {
						progressEntity.lastReadTime = null;
					} else {
						progressEntity.lastReadTime = Long.valueOf(cursor.getLong(bookcaseLastReadTimeIndex));
					}
					if (cursor.isNull(bookcaseReadFinishTimeIndex)) {
						progressEntity.readFinishTime = null;
					} else {
						progressEntity.readFinishTime = Long.valueOf(cursor.getLong(bookcaseReadFinishTimeIndex));
					}
					if (cursor.isNull(bookcaseReadPercentageIndex)) {
						progressEntity.readPercentage = null;
					} else {
						progressEntity.readPercentage = Integer.valueOf(cursor.getInt(bookcaseReadPercentageIndex));
					}
					if (cursor.isNull(bookcaseStartReadTimeIndex)) {
						progressEntity.startReadTime = null;
					} else {
						progressEntity.startReadTime = Long.valueOf(cursor.getLong(bookcaseStartReadTimeIndex));
					}
					progressEntity.isEdited = cursor.getInt(isEditedIndex) != 0;
					// lastUpdatedTime is a primitive long here, unlike the nullable Long with the
					// same name in the free and trial groups.
					progressEntity.lastUpdatedTime = cursor.getLong(lastUpdatedTimeIndex);
					// A null queryAction column reaches the converter as a null Integer rather
					// than being skipped.
					Integer queryAction = cursor.isNull(queryActionIndex) ? null : Integer.valueOf(cursor.getInt(queryActionIndex));
					progressEntity.queryAction = BookConverters.toQueryAction(queryAction);
				}
				if (cursor.isNull(drmAllowAnnotationIndex) && cursor.isNull(drmAllowBookMarkIndex) && cursor.isNull(drmAllowLikeIndex) && cursor.isNull(drmAllowNoteIndex) && cursor.isNull(drmAllowPublicIndex) && cursor.isNull(drmAllowReadEndTimeIndex) && cursor.isNull(drmAllowReadStartTimeIndex) && cursor.isNull(drmAllowShareIndex) && cursor.isNull(drmTypeIndex)) {
					readingSetting = null;
				} else {
					readingSetting = new BookEntity.ReadingSetting();
					readingSetting.allowAnnotation = cursor.getInt(drmAllowAnnotationIndex) != 0;
					readingSetting.allowBookMark = cursor.getInt(drmAllowBookMarkIndex) != 0;
					readingSetting.allowLike = cursor.getInt(drmAllowLikeIndex) != 0;
					readingSetting.allowNote = cursor.getInt(drmAllowNoteIndex) != 0;
					readingSetting.allowPublic = cursor.getInt(drmAllowPublicIndex) != 0;
					if (cursor.isNull(drmAllowReadEndTimeIndex)) {
						readingSetting.allowReadEndTime = null;
					} else {
						readingSetting.allowReadEndTime = Long.valueOf(cursor.getLong(drmAllowReadEndTimeIndex));
					}
					if (cursor.isNull(drmAllowReadStartTimeIndex)) {
						readingSetting.allowReadStartTime = null;
					} else {
						readingSetting.allowReadStartTime = Long.valueOf(cursor.getLong(drmAllowReadStartTimeIndex));
					}
					readingSetting.allowShare = cursor.getInt(drmAllowShareIndex) != 0;
					if (cursor.isNull(drmTypeIndex)) {
						readingSetting.type = null;
					} else {
						readingSetting.type = cursor.getString(drmTypeIndex);
					}
				}
				if (cursor.isNull(freePurchaseAreaLimitIndex) && cursor.isNull(freePurchaseAreaNamesIndex) && cursor.isNull(freeReadDaysIndex) && cursor.isNull(freeReadEndTimeIndex) && cursor.isNull(freeReceiveEndTimeIndex) && cursor.isNull(freeReceiveStartTimeIndex) && cursor.isNull(freeTypeIndex) && cursor.isNull(freeLastUpdatedTimeIndex) && cursor.isNull(freeOnlineDateIndex)) {
					highlightEntity = null;
				} else {
					highlightEntity = new BookEntity.HighlightEntity();
					// A null purchaseAreaLimit column reaches the converter as a null Integer, the
					// same as queryAction.
					Integer purchaseAreaLimit = cursor.isNull(freePurchaseAreaLimitIndex) ? null : Integer.valueOf(cursor.getInt(freePurchaseAreaLimitIndex));
					highlightEntity.purchaseAreaLimit = BookConverters.toPurchaseAreaLimit(purchaseAreaLimit);
					if (cursor.isNull(freePurchaseAreaNamesIndex)) {
						highlightEntity.purchaseAreaNames = null;
					} else {
						highlightEntity.purchaseAreaNames = cursor.getString(freePurchaseAreaNamesIndex);
					}
					if (cursor.isNull(freeReadDaysIndex)) {
						highlightEntity.readDays = null;
					} else {
						highlightEntity.readDays = Integer.valueOf(cursor.getInt(freeReadDaysIndex));
					}
					if (cursor.isNull(freeReadEndTimeIndex)) {
						highlightEntity.readEndTime = null;
					} else {
						highlightEntity.readEndTime = Long.valueOf(cursor.getLong(freeReadEndTimeIndex));
					}
					if (cursor.isNull(freeReceiveEndTimeIndex)) {
						highlightEntity.receiveEndTime = null;
					} else {
						highlightEntity.receiveEndTime = Long.valueOf(cursor.getLong(freeReceiveEndTimeIndex));
					}
					if (cursor.isNull(freeReceiveStartTimeIndex)) {
						highlightEntity.receiveStartTime = null;
					} else {
						highlightEntity.receiveStartTime = Long.valueOf(cursor.getLong(freeReceiveStartTimeIndex));
					}
					if (cursor.isNull(freeTypeIndex)) {
						highlightEntity.type = null;
					} else {
						highlightEntity.type = cursor.getString(freeTypeIndex);
					}
					if (cursor.isNull(freeLastUpdatedTimeIndex)) {
						highlightEntity.lastUpdatedTime = null;
					} else {
						highlightEntity.lastUpdatedTime = Long.valueOf(cursor.getLong(freeLastUpdatedTimeIndex));
					}
					if (cursor.isNull(freeOnlineDateIndex)) {
						highlightEntity.onlineDate = null;
					} else {
						highlightEntity.onlineDate = Long.valueOf(cursor.getLong(freeOnlineDateIndex));
					}
				}
				if (cursor.isNull(localBookVersionIndex) && cursor.isNull(localFilePathIndex) && cursor.isNull(localIgnoredBookVersionIndex) && cursor.isNull(localIsForHomePageIndex) && cursor.isNull(localIsFromGuestIndex) && cursor.isNull(localIsIgnoredBookVersionEditedIndex) && cursor.isNull(localIsReadFinishTimeEditedIndex) && cursor.isNull(localLastCfiIndex) && cursor.isNull(localLastReadTimeIndex) && cursor.isNull(localReadFinishTimeIndex) && cursor.isNull(localReadPercentageIndex)) {
					noteEntity = null;
				} else {
					BookEntity.NoteEntity localEntity = new BookEntity.NoteEntity();
					if (cursor.isNull(localBookVersionIndex)) {
						localEntity.bookVersion = null;
					} else {
						localEntity.bookVersion = cursor.getString(localBookVersionIndex);
					}
					if (cursor.isNull(localFilePathIndex)) {
						localEntity.filePath = null;
					} else {
						localEntity.filePath = cursor.getString(localFilePathIndex);
					}
					if (cursor.isNull(localIgnoredBookVersionIndex)) {
						localEntity.ignoredBookVersion = null;
					} else {
						localEntity.ignoredBookVersion = cursor.getString(localIgnoredBookVersionIndex);
					}
					localEntity.isForHomePage = cursor.getInt(localIsForHomePageIndex) != 0;
					localEntity.isFromGuest = cursor.getInt(localIsFromGuestIndex) != 0;
					localEntity.isIgnoredBookVersionEdited = cursor.getInt(localIsIgnoredBookVersionEditedIndex) != 0;
					localEntity.isReadFinishTimeEdited = cursor.getInt(localIsReadFinishTimeEditedIndex) != 0;
					if (cursor.isNull(localLastCfiIndex)) {
						localEntity.lastCfi = null;
					} else {
						localEntity.lastCfi = cursor.getString(localLastCfiIndex);
					}
					if (cursor.isNull(localLastReadTimeIndex)) {
						localEntity.lastReadTime = null;
					} else {
						localEntity.lastReadTime = Long.valueOf(cursor.getLong(localLastReadTimeIndex));
					}
					if (cursor.isNull(localReadFinishTimeIndex)) {
						localEntity.readFinishTime = null;
					} else {
						localEntity.readFinishTime = Long.valueOf(cursor.getLong(localReadFinishTimeIndex));
					}
					if (cursor.isNull(localReadPercentageIndex)) {
						localEntity.readPercentage = null;
					} else {
						localEntity.readPercentage = Integer.valueOf(cursor.getInt(localReadPercentageIndex));
					}
					noteEntity = localEntity;
				}
				// A row with only one of the two trial columns set still builds the object, and
				// the other field stays null.
				if (cursor.isNull(trialLastUpdatedTimeIndex) && cursor.isNull(trialOnlineDateIndex)) {
					timeRange = null;
				} else {
					timeRange = new BookEntity.TimeRange();
					if (cursor.isNull(trialLastUpdatedTimeIndex)) {
						timeRange.lastUpdatedTime = null;
					} else {
						timeRange.lastUpdatedTime = Long.valueOf(cursor.getLong(trialLastUpdatedTimeIndex));
					}
					if (cursor.isNull(trialOnlineDateIndex)) {
						timeRange.onlineDate = null;
					} else {
						timeRange.onlineDate = Long.valueOf(cursor.getLong(trialOnlineDateIndex));
					}
				}
				// Columns are copied onto fields in the fixed pairs below, and the field names
				// differ from the column names. A rename on either side needs the matching pair
				// updated, because nothing here checks that they agree.
				if (!cursor.isNull(bookIdIndex)) {
					compatBookEntity.rawContent = cursor.getString(bookIdIndex);
				} else {
					compatBookEntity.rawContent = null;
				}
				// isbn starts true and is cleared only when bookUpdateToVersionByAsking reads
				// exactly 0. Values such as 1 or -1 leave it true.
				boolean isbn = true;
				compatBookEntity.isSynced = cursor.getInt(allowTtsIndex) != 0;
				if (!cursor.isNull(bookAuthorIndex)) {
					compatBookEntity.title = cursor.getString(bookAuthorIndex);
				} else {
					compatBookEntity.title = null;
				}
				// bookContent, bookFormat and itemType pass through converters. A null column
				// reaches each converter as a null Integer.
				Integer bookContent = cursor.isNull(bookContentIndex) ? null : Integer.valueOf(cursor.getInt(bookContentIndex));
				compatBookEntity.pageCount = BookConverters.toBookContent(bookContent);
				if (!cursor.isNull(bookEditorIndex)) {
					compatBookEntity.author = cursor.getString(bookEditorIndex);
				} else {
					compatBookEntity.author = null;
				}
				Integer bookFormat = cursor.isNull(bookFormatIndex) ? null : Integer.valueOf(cursor.getInt(bookFormatIndex));
				compatBookEntity.currentPage = BookConverters.toBookFormat(bookFormat);
				if (!cursor.isNull(bookNameIndex)) {
					compatBookEntity.cover = cursor.getString(bookNameIndex);
				} else {
					compatBookEntity.cover = null;
				}
				if (!cursor.isNull(bookOriginalAuthorIndex)) {
					compatBookEntity.publisher = cursor.getString(bookOriginalAuthorIndex);
				} else {
					compatBookEntity.publisher = null;
				}
				if (!cursor.isNull(bookPainterIndex)) {
					compatBookEntity.description = cursor.getString(bookPainterIndex);
				} else {
					compatBookEntity.description = null;
				}
				if (!cursor.isNull(bookReaderIndex)) {
					compatBookEntity.category = cursor.getString(bookReaderIndex);
				} else {
					compatBookEntity.category = null;
				}
				if (!cursor.isNull(bookSpeakerIndex)) {
					compatBookEntity.isFavorite = cursor.getString(bookSpeakerIndex);
				} else {
					compatBookEntity.isFavorite = null;
				}
				if (!cursor.isNull(bookTranslatorIndex)) {
					compatBookEntity.filePath = cursor.getString(bookTranslatorIndex);
				} else {
					compatBookEntity.filePath = null;
				}
				if (cursor.getInt(bookUpdateToVersionByAskingIndex) == 0) {
					isbn = false;
				}
				compatBookEntity.isbn = isbn;
				if (!cursor.isNull(bookBookVersionIndex)) {
					compatBookEntity.fileName = cursor.getString(bookBookVersionIndex);
				} else {
					compatBookEntity.fileName = null;
				}
				if (!cursor.isNull(categoryIdIndex)) {
					compatBookEntity.fileHash = cursor.getString(categoryIdIndex);
				} else {
					compatBookEntity.fileHash = null;
				}
				if (!cursor.isNull(coverThumbnailUrlIndex)) {
					compatBookEntity.createdAt = cursor.getString(coverThumbnailUrlIndex);
				} else {
					compatBookEntity.createdAt = null;
				}
				if (!cursor.isNull(fileSizeIndex)) {
					compatBookEntity.updatedAt = Long.valueOf(cursor.getLong(fileSizeIndex));
				} else {
					compatBookEntity.updatedAt = null;
				}
				if (!cursor.isNull(isbnIndex)) {
					compatBookEntity.deviceId = cursor.getString(isbnIndex);
				} else {
					compatBookEntity.deviceId = null;
				}
				if (!cursor.isNull(itemIdIndex)) {
					compatBookEntity.itemType = cursor.getString(itemIdIndex);
				} else {
					compatBookEntity.itemType = null;
				}
				Integer itemType = cursor.isNull(itemTypeIndex) ? null : Integer.valueOf(cursor.getInt(itemTypeIndex));
				compatBookEntity.remoteId = BookConverters.toItemType(itemType);
				if (!cursor.isNull(bookTypeIndex)) {
					compatBookEntity.coverUrl = cursor.getString(bookTypeIndex);
				} else {
					compatBookEntity.coverUrl = null;
				}
				if (!cursor.isNull(bookSortIndex)) {
					compatBookEntity.sourceUrl = cursor.getString(bookSortIndex);
				} else {
					compatBookEntity.sourceUrl = null;
				}
				if (!cursor.isNull(languageIndex)) {
					compatBookEntity.startTime = cursor.getString(languageIndex);
				} else {
					compatBookEntity.startTime = null;
				}
				if (!cursor.isNull(lengthIndex)) {
					compatBookEntity.endTime = Long.valueOf(cursor.getLong(lengthIndex));
				} else {
					compatBookEntity.endTime = null;
				}
				if (!cursor.isNull(publicationDateIndex)) {
					compatBookEntity.note = Long.valueOf(cursor.getLong(publicationDateIndex));
				} else {
					compatBookEntity.note = null;
				}
				if (!cursor.isNull(publisherIdIndex)) {
					compatBookEntity.tag = cursor.getString(publisherIdIndex);
				} else {
					compatBookEntity.tag = null;
				}
				if (!cursor.isNull(publisherNameIndex)) {
					compatBookEntity.version = cursor.getString(publisherNameIndex);
				} else {
					compatBookEntity.version = null;
				}
				if (!cursor.isNull(rankIndex)) {
					compatBookEntity.status = Integer.valueOf(cursor.getInt(rankIndex));
				} else {
					compatBookEntity.status = null;
				}
				// isComic keeps three states: a null column gives null, 0 gives FALSE, and any
				// other value, such as 2, gives TRUE.
				Integer isComic = cursor.isNull(isComicIndex) ? null : Integer.valueOf(cursor.getInt(isComicIndex));
				compatBookEntity.isDeleted = isComic == null ? null : Boolean.valueOf(isComic.intValue() != 0);
				if (!cursor.isNull(topIndex)) {
					compatBookEntity.subtitle = Integer.valueOf(cursor.getInt(topIndex));
				} else {
					compatBookEntity.subtitle = null;
				}
				if (!cursor.isNull(catIndex)) {
					compatBookEntity.series = cursor.getString(catIndex);
				} else {
					compatBookEntity.series = null;
				}
				if (!cursor.isNull(subIndex)) {
					compatBookEntity.bookInfo = cursor.getString(subIndex);
				} else {
					compatBookEntity.bookInfo = null;
				}
				// _id is read as a primitive int with no null check.
				compatBookEntity.id = cursor.getInt(idIndex);
				// The nested groups are attached only after every top-level column is copied. Each
				// one may be null under the all-null rule above.
				compatBookEntity.progress = progressEntity;
				compatBookEntity.readingSetting = readingSetting;
				compatBookEntity.highlightEntity = highlightEntity;
				compatBookEntity.noteEntity = noteEntity;
				compatBookEntity.timeRange = timeRange;
			}
			// The result is null when the cursor had no row.
			return compatBookEntity;
		} finally {
			cursor.close();
		}
	}

	// Releases the query once this callable is collected.
	@Override
	public final void finalize() {
		this.query.d();
	}
}
