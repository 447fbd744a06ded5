package app.contract;

/**
 * The source that ServiceLocator.getPaymentStore hands out; BookRepository implements it, and its users cast to
 * BookRepository for the calls.
 */
public interface AnnotationRepository {
}
