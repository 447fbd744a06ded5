package lookup.api;

/**
 * Root of the lookup types: something that holds values of type V.
 */
public interface ValueHolder<V> {
}
