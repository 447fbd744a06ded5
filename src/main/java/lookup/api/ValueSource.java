/*
 * Extends ValueHolder and adds no members of its own.
 */
package lookup.api;

public interface ValueSource<V> extends ValueHolder<V> {
}
