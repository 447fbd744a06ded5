/*
 * Immutable value for one session of an item within a book, with its start and end times, edited
 * and trial flags, an item type and a session id. equals, hashCode and toString each cover all
 * eight fields. The constructor refuses null for bookId, itemType and sessionId, so the hash code
 * can call itemType.hashCode() without a null guard.
 */
package app.book2;

import kotlin.jvm.internal.Intrinsics;
import app.notes.model.MediaType;
import support.LongHashes;
import util.HashUtil;

public final class PrivaDexEntity {
	public final String bookId;
	public final long endTime;
	public final boolean isEdited;
	public final boolean isTrial;
	public final MediaType itemType;
	public final String sessionId;
	public final long startTime;
	public final int rowId;

    public PrivaDexEntity(int rowId, String bookId, long endTime, boolean isEdited, boolean isTrial, MediaType itemType, String sessionId, long startTime) {
		Intrinsics.checkNotNullParameter(bookId, "bookId");
		Intrinsics.checkNotNullParameter(itemType, "itemType");
		Intrinsics.checkNotNullParameter(sessionId, "sessionId");
		this.rowId = rowId;
		this.bookId = bookId;
		this.endTime = endTime;
		this.isEdited = isEdited;
		this.isTrial = isTrial;
		this.itemType = itemType;
		this.sessionId = sessionId;
		this.startTime = startTime;
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof PrivaDexEntity)) {
			return false;
		}
		PrivaDexEntity privaDexEntity = (PrivaDexEntity) obj;
		// Times and flags are compared as primitives and itemType by enum reference; only bookId
		// and sessionId need Intrinsics.areEqual.
		return this.rowId == privaDexEntity.rowId && Intrinsics.areEqual(this.bookId, privaDexEntity.bookId) && this.endTime == privaDexEntity.endTime && this.isEdited == privaDexEntity.isEdited && this.isTrial == privaDexEntity.isTrial && this.itemType == privaDexEntity.itemType && Intrinsics.areEqual(this.sessionId, privaDexEntity.sessionId) && this.startTime == privaDexEntity.startTime;
	}

    public final int hashCode() {
		int endTimeHash = LongHashes.combineWithLong(HashUtil.combineWithString(Integer.hashCode(this.rowId) * 31, this.bookId, 31), this.endTime, 31);
		int edited = this.isEdited ? 1 : 0;
		int editedHash = (endTimeHash + edited) * 31;
		boolean trial = this.isTrial;
		// The chain folds rowId, bookId, endTime, isEdited, isTrial (1 or 0), itemType and
		// sessionId, each step times 31. startTime is then added without a final multiply, so it
		// shifts the hash least.
		return Long.hashCode(this.startTime) + HashUtil.combineWithString((this.itemType.hashCode() + ((editedHash + (trial ? 1 : trial ? 1 : 0)) * 31)) * 31, this.sessionId, 31);
	}

	public final String toString() {
		StringBuilder sb = new StringBuilder("PrivaDexEntity(_id=");
		sb.append(this.rowId);
		sb.append(", bookId=");
		sb.append(this.bookId);
		sb.append(", endTime=");
		sb.append(this.endTime);
		sb.append(", isEdited=");
		sb.append(this.isEdited);
		sb.append(", isTrial=");
		sb.append(this.isTrial);
		sb.append(", itemType=");
		sb.append(this.itemType);
		sb.append(", sessionId=");
		sb.append(this.sessionId);
		sb.append(", startTime=");
		return sb.append(this.startTime).append(")").toString();
	}
}
