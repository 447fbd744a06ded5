package app.source;

/**
 * The source that ServiceLocator.getSyncStore hands out; QueryByNameRepository implements it, and its users cast to
 * QueryByNameRepository for the calls.
 */
public interface QuerySource {
}
