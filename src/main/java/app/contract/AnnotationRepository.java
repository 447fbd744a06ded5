package app.contract;

/**
 * The source that ServiceLocator.getPaymentStore hands out; BookRepository implements it, and its users cast to
 * BookRepository for the calls.
 */
public interface AnnotationRepository {
    /** Loads one page (100 records from offset) of the member's notes of type into the local store; emits the page's offset and the server's total. */
    io.reactivex.rxjava3.core.Single<app.stream.Size> refreshUserAnnotation(int offset, app.notes.model.AnnotationType type);

    /** Stores serverTime as the notes' last query time, when it is later than the stored one. */
    io.reactivex.rxjava3.core.Completable resetForNewUser(long serverTime);

    /** Clears the note prefs and deletes every stored note, bookmark and highlight (at logout). */
    io.reactivex.rxjava3.core.Completable clearBooks();
}
