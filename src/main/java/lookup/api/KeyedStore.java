/*
 * Joins one-key resolving with ValueSource; declares no members itself.
 */
package lookup.api;

public interface KeyedStore<K, V> extends Resolver<K, V>, ValueSource<V> {
}
