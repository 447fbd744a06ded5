package app.util.sort;

import I8.n_2;

import java.util.Comparator;

/**
 * Orders by each element's own compareTo; an argument that is not Comparable fails the cast.
 */
public final class NaturalOrderComparator implements Comparator {
    public static final NaturalOrderComparator ASCENDING = new NaturalOrderComparator();

    @Override
    public final int compare(Object first, Object second) {
        Comparable a = (Comparable) first;
        Comparable b = (Comparable) second;
        n_2.f(a, "a");
        n_2.f(b, "b");
        return a.compareTo(b);
    }

    /**
     * Hands back the shared descending singleton rather than wrapping this one.
     */
    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) ReverseOrderComparator.DESCENDING;
    }
}
