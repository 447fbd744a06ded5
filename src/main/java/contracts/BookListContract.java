package contracts;

/**
 * The source that ServiceLocator.getLogStore hands out; ServiceHolder implements it, and its users cast to
 * ServiceHolder for the calls.
 */
public interface BookListContract {
}
