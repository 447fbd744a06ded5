/*
 * Two-key lookup, callable as a Kotlin two-argument function, with flush.
 */
package lookup.api;

import kotlin.jvm.functions.Function2;

/** @noinspection ALL*/
public interface BiResolver<K1,K2, V> extends ValueSource<V>, Function2<K1,K2,V> {
     void flush();
}
