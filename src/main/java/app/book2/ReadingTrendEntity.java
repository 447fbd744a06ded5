/*
 * Immutable pair of a non-null label and an int value, equal when both match.
 */
package app.book2;

import kotlin.jvm.internal.Intrinsics;

public final class ReadingTrendEntity {
	public final String label;
	public final int value;

	public ReadingTrendEntity(String label, int value) {
		Intrinsics.checkNotNullParameter(label, "label");
		this.label = label;
		this.value = value;
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ReadingTrendEntity)) {
			return false;
		}
		ReadingTrendEntity readingTrendEntity = (ReadingTrendEntity) obj;
		return Intrinsics.areEqual(this.label, readingTrendEntity.label) && this.value == readingTrendEntity.value;
	}

	public final int hashCode() {
		// Example: label "a" (hash 97) with value 2 gives 97 * 31 + 2 = 3009.
		return Integer.hashCode(this.value) + (this.label.hashCode() * 31);
	}

	public final String toString() {
		return "ReadingTrendEntity(label=" + this.label + ", value=" + this.value + ")";
	}
}
