/*
 * One-key lookup, also callable as a Kotlin one-argument function, with refresh.
 */
package lookup.api;

import kotlin.jvm.functions.Function1;

public interface Resolver<K, V> extends ValueSource<V>, Function1<K, V> {
    V get(K key);

    void refresh();
}
