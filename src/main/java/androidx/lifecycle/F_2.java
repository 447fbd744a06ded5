/*
 * Keeps a map from each added LiveData source to an a_2 wrapper, which filters values by version
 * before passing them to the caller's H_2. l adds a source once, and calls f on it at once only
 * while c is positive. g calls f on every stored source with its wrapper and h calls j on each, so
 * these two act on all sources together.
 */
package androidx.lifecycle;

import java.util.Iterator;
import java.util.Map;

/**
 * LiveData that observes other LiveData sources while it is active.
 */
public class F_2<T> extends G_2<T> {
    public final m.b_2<LiveData<?>, a_2<?>> l = new m.b_2<>();

    public final <S> void l(LiveData<S> source, H_2<? super S> onChanged) {
        if (source == null) {
            throw new NullPointerException("source cannot be null");
        }
        a_2<S> e = new a_2<>(source, onChanged);
        // existing is what g returns for this source; the checks below treat a non-null result as
        // an earlier registration.
        a_2<?> existing = l.g(source, e);
        // Re-adding a source with the same H_2 instance is a no-op, but a different instance
        // throws, so one source never feeds two callbacks.
        if (existing != null && existing.b != onChanged) {
            throw new IllegalArgumentException(
                    "This source was already added with the different observer");
        }
        if (existing != null) {
            return;
        }
        // When c is not positive the wrapper is only stored, and g later calls f with it.
        if (c > 0) {
            source.f(e);
        }
    }

    @Override
    public void g() {
        Iterator iterator = l.iterator();
        while (iterator.hasNext()) {
            a_2 source = (a_2) ((Map.Entry) iterator.next()).getValue();
            source.a.f(source);
        }
    }

    @Override
    public void h() {
        Iterator iterator = l.iterator();
        while (iterator.hasNext()) {
            a_2 source = (a_2) ((Map.Entry) iterator.next()).getValue();
            source.a.j(source);
        }
    }

    public static final class a_2<V> implements H_2<V> {
        /**
         * Starts at -1, so the first value is forwarded unless the source's g also reads -1; two
         * calls that both read version 3 forward only the first.
         */
        public int c = -1;
        public final LiveData<V> a;
        public final H_2<? super V> b;

        public a_2(LiveData<V> liveData, H_2<? super V> observer) {
            a = liveData;
            b = observer;
        }

        // forwards the value only when the source version has changed
        @Override
        public final void d(V v) {
            int version = a.g;
            if (c != version) {
                c = version;
                b.d(v);
            }
        }
    }
}
