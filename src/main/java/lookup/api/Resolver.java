package lookup.api;

import functions.Converter;

/**
 * Also a Converter from K to V, so it can be passed wherever one is expected.
 */
public interface Resolver<K, V> extends ValueSource<V>, Converter<K, V> {
    V get(K key);

    void refresh();
}
