/*
 * Holds one note as an immutable value and turns it into a NoteDO through toNoteRecord. The main
 * constructor rejects a null bookId or noteId; every other reference field may be null.
 * toNoteRecord fills defaults for null or zero fields. It also reads two millisecond numbers out
 * of the "/"-separated page string, using splitOnSlash and its two parsing helpers. equals and
 * hashCode both cover every field. toString turns the format, colour and action codes into
 * readable names. No state is shared and no call order is required.
 */
package app.book2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.book.model2.NoteDO;
import app.util.BookLayout;
import app.notes.model.AnnotationType;
import app.util.HighlightColor;
import support.LongHashes;
import util.HashUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.text.StringsKt;

public final class NoteEntity {
	public final boolean allowShare;
	public final String author;
	public final String bookId;
	public final String bookName;
	public final int bookFormat;
	public final String bookVersion;
	public final String cfi;
	public final String cfiEven;
	public final Integer chapterIndex;
	public final String chapterName;
	public final Float chapterPercentage;
	public final int color;
	public final String contentText;
	public final boolean isEdited;
	public final String itemId;
	public final long lastUpdatedTime;
	public final String lastUpdatedVersion;
	public final String noteId;
	public final String page;
	public final int queryAction;
	public final String referenceText;
	public final int rowId;
	public final AnnotationType type;

	/**
	 * Builds an entity with empty bookId and noteId, zero numbers, false flags and null for every
	 * other reference field.
	 */
	public NoteEntity() {
		this(0, "", "", false, null, null, 0, null, null, null, null, null, null, 0, null, false, null, 0, null, null, 0, null, null);
	}

    /**
     * bookId and noteId are checked first, so passing null for either throws before any field is
     * assigned.
     */
    public NoteEntity(int rowId, String bookId, String noteId, boolean allowShare, String author, String bookName, int bookFormat, String bookVersion, String cfi, String cfiEven, Integer chapterIndex, String chapterName, Float chapterPercentage, int color, String contentText, boolean isEdited, String itemId, long lastUpdatedTime, String lastUpdatedVersion, String page, int queryAction, String referenceText, AnnotationType type) {
		Intrinsics.checkNotNullParameter(bookId, "bookId");
		Intrinsics.checkNotNullParameter(noteId, "noteId");
		this.rowId = rowId;
		this.bookId = bookId;
		this.noteId = noteId;
		this.allowShare = allowShare;
		this.author = author;
		this.bookName = bookName;
		this.bookFormat = bookFormat;
		this.bookVersion = bookVersion;
		this.cfi = cfi;
		this.cfiEven = cfiEven;
		this.chapterIndex = chapterIndex;
		this.chapterName = chapterName;
		this.chapterPercentage = chapterPercentage;
		this.color = color;
		this.contentText = contentText;
		this.isEdited = isEdited;
		this.itemId = itemId;
		this.lastUpdatedTime = lastUpdatedTime;
		this.lastUpdatedVersion = lastUpdatedVersion;
		this.page = page;
		this.queryAction = queryAction;
		this.referenceText = referenceText;
		this.type = type;
	}

	// Splits on "/" keeping every part, trailing empty ones included.
	private static String[] splitOnSlash(String text) {
		Pattern pattern = Pattern.compile("/");
		StringsKt.requireNonNegativeLimit(0);
		Matcher matcher = pattern.matcher(text);
		Collection collection;
		// With no "/" at all, the result is a one-element array holding the whole text, so index 1
		// or 2 will not exist.
		if (!matcher.find()) {
			collection = CollectionsKt.listOf(text.toString());
		} else {
			ArrayList<String> list = new ArrayList<>(10);
			int start = 0;
			do {
				// Each part runs from the end of the previous match to the start of this one, so
				// "/x" yields an empty first part.
				list.add(text.subSequence(start, matcher.start()).toString());
				start = matcher.end();
			} while (matcher.find());
			// The text after the last "/" is always added, so "a/b/" gives three parts, the last
			// one empty.
			list.add(text.subSequence(start, text.length()).toString());
			collection = list;
		}
		return (String[]) collection.toArray(new String[0]);
	}

	// Third "/"-separated part of the page, read as seconds and returned in milliseconds.
	private static Long getSafeNumber(String page) {
		if (page == null || page.length() == 0) {
			return null;
		}
		// Example: "x/5/7" splits to ["x","5","7"] and returns 7000. Fewer than three parts or a
		// non-numeric part throws, and toNoteRecord catches that.
		return Long.parseLong(splitOnSlash(page)[2]) * 1000;
	}

	// Second "/"-separated part of the page, read as seconds and returned in milliseconds.
	private static Long getSecondSegmentNumber(String page) {
		if (page == null || page.length() == 0) {
			return null;
		}
		// Example: "x/5/7" returns 5000; a single-part page throws on the missing index.
		return Long.parseLong(splitOnSlash(page)[1]) * 1000;
	}

	/**
	 * Only these fields reach the NoteDO: noteId, allowShare, bookId, itemId, bookName,
	 * bookVersion, cfi, cfiEven, chapterIndex, chapterName, color, contentText, lastUpdatedTime,
	 * page, referenceText and type. author, chapterPercentage, isEdited, lastUpdatedVersion,
	 * queryAction and rowId are not passed on.
	 */
	public final NoteDO toNoteRecord() {
		Long thirdPartMillis;
		int format = this.bookFormat;
		// A zero format is sent as 3; any other value passes through unchanged.
		if (format == 0) {
			format = 3;
		}
		String itemIdOrEmpty = this.itemId;
		if (itemIdOrEmpty == null) {
			itemIdOrEmpty = "";
		}
		String bookNameOrEmpty = this.bookName;
		if (bookNameOrEmpty == null) {
			bookNameOrEmpty = "";
		}
		String bookVersionOrEmpty = this.bookVersion;
		if (bookVersionOrEmpty == null) {
			bookVersionOrEmpty = "";
		}
		String cfiValue = this.cfi;
		String cfiEvenValue = this.cfiEven;
		if (cfiEvenValue == null) {
			// A missing cfiEven copies cfi, so both positions are set whenever cfi is.
			cfiEvenValue = cfiValue;
		}
		String pageValue = this.page;
		// The two page parses are wrapped separately, so a page like "x/5" still gives 5000 for
		// the second part while the third stays null.
		try {
			thirdPartMillis = getSafeNumber(pageValue);
		} catch (Throwable ignored) {
			thirdPartMillis = null;
		}
		Long secondPartMillis = null;
		try {
			secondPartMillis = getSecondSegmentNumber(pageValue);
		} catch (Throwable ignored) {
		}
		AnnotationType annotationType = this.type;
		if (annotationType == null) {
			// A null type is sent as AnnotationType.FEEDBACK, so the record always carries a type.
			annotationType = AnnotationType.FEEDBACK;
		}
		String pageText = this.page;
		String reference = this.referenceText;
		String noteIdValue = this.noteId;
		boolean share = this.allowShare;
		String bookIdValue = this.bookId;
		Integer chapter = this.chapterIndex;
		String chapterTitle = this.chapterName;
		int colorValue = this.color;
		return new NoteDO(noteIdValue, share, format, bookIdValue, itemIdOrEmpty, bookNameOrEmpty, bookVersionOrEmpty, cfiValue, cfiEvenValue, chapter, chapterTitle, colorValue, this.contentText, this.lastUpdatedTime, thirdPartMillis, secondPartMillis, pageText, reference, annotationType);
	}

	public final String toString() {
		StringBuilder sb = new StringBuilder("NoteEntity(_id=");
		sb.append(this.rowId);
		sb.append(", bookId=");
		sb.append(this.bookId);
		sb.append(", noteId=");
		sb.append(this.noteId);
		sb.append(", allowShare=");
		sb.append(this.allowShare);
		sb.append(", author=");
		sb.append(this.author);
		sb.append(", bookName=");
		sb.append(this.bookName);
		sb.append(", bookFormat=");
		sb.append(BookLayout.fromValue(this.bookFormat));
		sb.append(", bookVersion=");
		sb.append(this.bookVersion);
		sb.append(", cfi=");
		sb.append(this.cfi);
		sb.append(", cfieven=");
		sb.append(this.cfiEven);
		sb.append(", chapterIndex=");
		sb.append(this.chapterIndex);
		sb.append(", chapterName=");
		sb.append(this.chapterName);
		sb.append(", chapterPercentage=");
		sb.append(this.chapterPercentage);
		sb.append(", color=");
		// The colour value itself is the index into HighlightColor.values(), so 1 picks index 1;
		// values outside 1 to 4 print as "null".
		sb.append(this.color >= 1 && this.color <= 4 ? HighlightColor.values()[this.color] : null);
		sb.append(", contentText=");
		sb.append(this.contentText);
		sb.append(", isEdited=");
		sb.append(this.isEdited);
		sb.append(", itemId=");
		sb.append(this.itemId);
		sb.append(", lastUpdatedTime=");
		sb.append(this.lastUpdatedTime);
		sb.append(", lastUpdatedVersion=");
		sb.append(this.lastUpdatedVersion);
		sb.append(", page=");
		sb.append(this.page);
		sb.append(", queryAction=");
		int action = this.queryAction;
		// queryAction 1, 2 and 3 print as ADD, DELETE and EDIT; any other value prints the text
		// "null".
		sb.append(action != 1 ? action != 2 ? action != 3 ? "null" : "EDIT" : "DELETE" : "ADD");
		sb.append(", referenceText=");
		sb.append(this.referenceText);
		sb.append(", type=");
		sb.append(this.type);
		sb.append(")");
		return sb.toString();
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof NoteEntity)) {
			return false;
		}
		NoteEntity noteEntity = (NoteEntity) obj;
		// All 23 fields are compared. Nullable ones go through Intrinsics.areEqual, so two nulls
		// count as equal, and type is compared by reference as an enum.
		return this.rowId == noteEntity.rowId && Intrinsics.areEqual(this.bookId, noteEntity.bookId) && Intrinsics.areEqual(this.noteId, noteEntity.noteId) && this.allowShare == noteEntity.allowShare && Intrinsics.areEqual(this.author, noteEntity.author) && Intrinsics.areEqual(this.bookName, noteEntity.bookName) && this.bookFormat == noteEntity.bookFormat && Intrinsics.areEqual(this.bookVersion, noteEntity.bookVersion) && Intrinsics.areEqual(this.cfi, noteEntity.cfi) && Intrinsics.areEqual(this.cfiEven, noteEntity.cfiEven) && Intrinsics.areEqual(this.chapterIndex, noteEntity.chapterIndex) && Intrinsics.areEqual(this.chapterName, noteEntity.chapterName) && Intrinsics.areEqual(this.chapterPercentage, noteEntity.chapterPercentage) && this.color == noteEntity.color && Intrinsics.areEqual(this.contentText, noteEntity.contentText) && this.isEdited == noteEntity.isEdited && Intrinsics.areEqual(this.itemId, noteEntity.itemId) && this.lastUpdatedTime == noteEntity.lastUpdatedTime && Intrinsics.areEqual(this.lastUpdatedVersion, noteEntity.lastUpdatedVersion) && Intrinsics.areEqual(this.page, noteEntity.page) && this.queryAction == noteEntity.queryAction && Intrinsics.areEqual(this.referenceText, noteEntity.referenceText) && this.type == noteEntity.type;
	}

	public final int hashCode() {
		// Fields are folded in the same order equals checks them, each step multiplying the
		// running value by 31.
		int noteIdHash = HashUtil.combineWithString(HashUtil.combineWithString(Integer.hashCode(this.rowId) * 31, this.bookId, 31), this.noteId, 31);
		int referenceHash = 0;
		boolean shared = this.allowShare;
		int authorHash = (((noteIdHash + (shared ? 1 : shared ? 1 : 0)) * 31) + (this.author == null ? 0 : this.author.hashCode())) * 31;
		String name = this.bookName;
		int bookNameHash = (authorHash + (name == null ? 0 : name.hashCode())) * 31;
		int format = this.bookFormat;
		// bookFormat, color and queryAction add their value minus one, with 0 adding 0, so values
		// 0 and 1 add the same amount. A color of 3, for example, adds 2 before the next multiply
		// by 31.
		int formatHash = (bookNameHash + (format == 0 ? 0 : (format - 1))) * 31;
		String version = this.bookVersion;
		int versionHash = (formatHash + (version == null ? 0 : version.hashCode())) * 31;
		String cfiValue = this.cfi;
		int cfiHash = (versionHash + (cfiValue == null ? 0 : cfiValue.hashCode())) * 31;
		String cfiEvenValue = this.cfiEven;
		int cfiEvenHash = (cfiHash + (cfiEvenValue == null ? 0 : cfiEvenValue.hashCode())) * 31;
		Integer chapter = this.chapterIndex;
		int chapterIndexHash = (cfiEvenHash + (chapter == null ? 0 : chapter.hashCode())) * 31;
		String chapterTitle = this.chapterName;
		int chapterNameHash = (chapterIndexHash + (chapterTitle == null ? 0 : chapterTitle.hashCode())) * 31;
		Float percentage = this.chapterPercentage;
		int percentageHash = (chapterNameHash + (percentage == null ? 0 : percentage.hashCode())) * 31;
		int colorValue = this.color;
		int colorHash = (percentageHash + (colorValue == 0 ? 0 : (colorValue - 1))) * 31;
		String content = this.contentText;
		int contentHash = (colorHash + (content == null ? 0 : content.hashCode())) * 31;
		boolean edited = this.isEdited;
		int timeHash = LongHashes.combineWithLong((((contentHash + (edited ? 1 : edited ? 1 : 0)) * 31) + (this.itemId == null ? 0 : this.itemId.hashCode())) * 31, this.lastUpdatedTime, 31);
		String updatedVersion = this.lastUpdatedVersion;
		int updatedVersionHash = (timeHash + (updatedVersion == null ? 0 : updatedVersion.hashCode())) * 31;
		String pageValue = this.page;
		int pageHash = (updatedVersionHash + (pageValue == null ? 0 : pageValue.hashCode())) * 31;
		int action = this.queryAction;
		int actionHash = (pageHash + (action == 0 ? 0 : (action - 1))) * 31;
		String reference = this.referenceText;
		if (reference != null) {
			referenceHash = reference.hashCode();
		}
		int withReference = (actionHash + referenceHash) * 31;
		AnnotationType annotationType = this.type;
		// type is added last without a further multiply. Since only compared fields are used,
		// equal entities always give equal hashes.
		return withReference + (annotationType != null ? annotationType.hashCode() : 0);
	}
}
