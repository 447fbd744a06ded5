/*
 * Orders Comparable values in descending order by calling compareTo on the second argument with
 * the first, so compare(1, 2) is positive; nulls are rejected by Kotlin's parameter check, and
 * reversed returns NaturalOrderComparator.ASCENDING.
 */
package app.util.sort;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class ReverseOrderComparator implements Comparator {
    public static final ReverseOrderComparator DESCENDING = new ReverseOrderComparator();

    @Override
    public final int compare(Object first, Object second) {
        Comparable a = (Comparable) first;
        Comparable b = (Comparable) second;
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        return b.compareTo(a);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) NaturalOrderComparator.ASCENDING;
    }
}
