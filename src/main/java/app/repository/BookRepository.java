package app.repository;

/**
 * The source that ServiceLocator.getFileStore hands out; BookRepository2 implements it, and its users cast to
 * BookRepository2 for the calls.
 */
public interface BookRepository {
}
