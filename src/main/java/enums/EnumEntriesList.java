/*
 * Read-only List view over an array of enum constants, with size and get read straight from the
 * array. Membership and position use the element's ordinal instead of a scan: an element counts
 * only if the array holds that same constant at its ordinal index. Serialization writes an
 * EnumEntriesSerialized in place of this list.
 */
package enums;

import kotlin.collections.AbstractList;
import kotlin.collections.ArraysKt;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class EnumEntriesList<T extends Enum<T>> extends AbstractList<T> implements Serializable {
    public final T[] entries;

    public EnumEntriesList(T[] entries) {
        this.entries = entries;
    }

    private final Object writeReplace() {
        // Only the enum's class is written; the array is rebuilt when the object is read back.
        return new EnumEntriesSerialized<>(this.entries);
    }

    @Override
    public final boolean contains(Object o) {
        T element;
        if ((o instanceof Enum)) {
            element = (T) o;
            Intrinsics.checkNotNullParameter(element, "element");
            // bool is true when the entry at the element's ordinal is a different object or
            // absent. getOrNull gives null for an ordinal past the end, so such an element is
            // reported as not contained, as is any non-enum object.
            boolean bool = element != (Enum) ArraysKt.getOrNull(this.entries, element.ordinal());
            if (!bool) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int getSize() {
        return this.entries.length;
    }

    @Override
    public final T get(final int index) {
        final T[] tArr = this.entries;
        final int sizeValue = tArr.length;
        // For example, index 5 on three entries throws with the message "index: 5, size: 3".
        if (index < 0 || index >= sizeValue) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + sizeValue);
        } else {
            return tArr[index];
        }
    }

    @Override
    public final int indexOf(final Object element) {
        if ((element instanceof Enum)) {
            final Enum enumElement = (Enum) element;
            Intrinsics.checkNotNullParameter(enumElement, "element");
            final int ordinal = enumElement.ordinal();
            final Enum found = (Enum) ArraysKt.getOrNull(this.entries, ordinal);
            boolean bool = found == enumElement;
            if (bool) {
                return ordinal;
            }
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(final Object element) {
        // indexOf only ever returns the ordinal or -1, so the last index equals the first.
        if (!(element instanceof Enum)) {
            return -1;
        } else {
            return indexOf((Enum) element);
        }
    }
}
