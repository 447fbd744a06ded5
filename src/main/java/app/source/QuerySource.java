package app.source;

/**
 * The source that ServiceLocator.getSyncStore hands out; QueryByNameRepository implements it, and its users cast to
 * QueryByNameRepository for the calls.
 */
public interface QuerySource {
    /** The stored search records of the given name, on Schedulers.io(). */
    io.reactivex.rxjava3.core.Single queryByName(String name);
}
